// Stand-in for Fabric, which no registry serves: it only keeps the kits it is started with.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    private static Fabric instance;

    private final Crashlytics[] kits;

    private Fabric(Crashlytics[] kits) {
        this.kits = kits;
    }

    public static synchronized Fabric with(Context context, Crashlytics... kits) {
        if (instance == null) {
            instance = new Fabric(kits);
        }
        return instance;
    }
}
