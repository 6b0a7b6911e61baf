// Stand-in for Fabric, which no registry serves: starting it with its kits does nothing here.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    /**
     * This does nothing, while Fabric starts the kits it is given.
     */
    public static void with(Context context, Crashlytics... kits) {
    }
}
