package com.zenveria.opinion.view;

import com.zenveria.opinion.otp.ConnectivityListener;

/**
 * Screen contract for connectivity changes and snackbar messages.
 */
public interface OpinionView {

    void dismissSnackbar();
    void unregisterConnectivityReceiver();
    void registerConnectivityReceiver(ConnectivityListener listener);
    void showSnackbar(String error);
}
