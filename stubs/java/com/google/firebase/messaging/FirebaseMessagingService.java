// Stand-in for Firebase's FirebaseMessagingService (the push service can't be had here): started
// with a message's data as string extras, it calls onMessageReceived off the main thread, as
// Firebase does.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final Map<String, String> data = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                data.put(key, extras.getString(key));
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                onMessageReceived(new RemoteMessage(data));
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
