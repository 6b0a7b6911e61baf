package com.zenveria.opinion.view;

import com.zenveria.opinion.otp.ConnectivityListener;

/**
 * Screen contract for loading state, product display and error messages.
 */
public interface OpinionView {

    void showLoading();
    void hideLoading();
    void showProduct(ConnectivityListener listener);
    void showError(String error);
}
