// Passes CONNECTIVITY_ACTION on to a ConnectivityListener.
package com.zenveria.opinion.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenveria.opinion.device.DeviceUtil;

/**
 * Registered for ConnectivityManager.CONNECTIVITY_ACTION; reports whether the active network is
 * connected.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Set once at construction and used on every broadcast, so it must not be null.
     */
    private ConnectivityListener listener;

    public ConnectivityReceiver(ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's extras are not read and the state is queried anew, so the sticky broadcast
        // delivered at registration already gives the present state.
        listener.onConnectivityChanged(DeviceUtil.isNetworkAvailable());
    }
}
