/*
 * Declares how the OTP screen and its presenter interact. The view handles the name fields, the
 * SMS permission and listener, the resend timer, progress and alerts, and returns the typed
 * values. The presenter submits, resends and receives permission results.
 */
package com.zenveria.opinion.lifecycle.verification;

import com.zenveria.opinion.lifecycle.PresenterLifecycle;
import com.zenveria.opinion.otp.OtpListener;
import com.zenveria.opinion.view.ResultCallback;

public interface OtpContract {
    interface View extends ResultCallback<Presenter> {

        void showNameFields();

        /**
         * The presenter passes Android permission names such as Manifest.permission.READ_SMS.
         */
        boolean hasPermission(String permission);
        void requestPermission(String permission, int requestCode);
        void registerSmsListener(OtpListener listener);
        void hideNameFields();
        void showPermissionRationale(String msg);
        void showProgress(String msg);
        void startResendTimer();
        void stopResendTimer();
        void hideProgress();
        void showAlert(String msg);
        void setOtp(String otp);
        String getFirstName();
        String getLastName();
        String getOtp();
        void setFirstNameError(String msg);
        void setLastNameError(String msg);
        void navigateToHome();
    }

    interface Presenter extends PresenterLifecycle{
        void submit();
        void resend();
        /**
         * The view forwards the system's permission result here. The request code is the one given
         * to requestPermission.
         */
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
