/*
 * Declares how the sign-in screen and its presenter talk. The view supplies the typed mobile
 * number and shows field errors, alerts and progress. The presenter submits the number.
 */
package com.zenveria.opinion.lifecycle.signin;

import com.zenveria.opinion.lifecycle.PresenterLifecycle;
import com.zenveria.opinion.otp.ConnectivityListener;
import com.zenveria.opinion.view.OpinionView;
import com.zenveria.opinion.view.ResultCallback;

public interface SignInContract {
    interface View extends ResultCallback<Presenter>,OpinionView {
        String getMobileNumber();
        void showMobileError(String msg);
        void showProgress(String msg);

        void showAlert(String msg);

        /**
         * isAlreadySignIn is taken from the server's sign-in response.
         */
        void navigateToOtp(boolean isAlreadySignIn,String mobileNo);
        void hideProgress();

    }

    interface Presenter extends ConnectivityListener, PresenterLifecycle{
        void submitMobile();
    }
}
