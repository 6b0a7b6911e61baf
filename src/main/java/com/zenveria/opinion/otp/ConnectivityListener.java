package com.zenveria.opinion.otp;

public interface ConnectivityListener {
    void onConnectivityChanged(boolean isConnected);
}
