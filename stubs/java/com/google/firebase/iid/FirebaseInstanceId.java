// Stand-in for Firebase Instance ID, whose service no registry serves: one token for this install,
// the same on every call.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * This is never null here, while the library's can be null until a token is ready.
     */
    public String getToken() {
        return token;
    }
}
