/*
 * Checks a mobile number and asks the server to start sign-in for it, moving to OTP entry on
 * success. start and stop register and unregister the connectivity listener, which only toggles a
 * snackbar. submitMobile checks the length and the network before sendOtpRequest calls the
 * repository's signInUp. The callback hides progress and then navigates or shows an alert.
 */
package com.zenveria.opinion.lifecycle.signin;

import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.device.DeviceUtil;
import com.zenveria.opinion.model.ResponseCallback;
import com.zenveria.opinion.model.pojo.ResSignInUp;

import java.util.HashMap;

public class SignInPresenter implements SignInContract.Presenter {
    private SignInContract.View view;


    public SignInPresenter(SignInContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        view.registerConnectivityReceiver(this);

    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected){
            view.dismissSnackbar();
        }else {
            view.showSnackbar("No Internet Connection");
        }
    }

    @Override
    public void stop() {
        view.unregisterConnectivityReceiver();
    }

    @Override
    public void submitMobile() {
        // Only the length is checked. Exactly 10 characters pass, so "12345" or an 11-character
        // entry shows the field error and sends no request.
        if (view.getMobileNumber().length() == 10){
            // Checking the network first means an offline tap shows an alert and never opens the
            // progress dialog.
            if (DeviceUtil.isNetworkAvailable()){
                sendOtpRequest();
            }else {
                view.showAlert("No Internet Connection");
            }
        }else {
            view.showMobileError("Invalid Mobile No");
        }
    }

    private void sendOtpRequest(){
        view.showProgress("Validating Mobile No");
        HashMap<String,String> map = new HashMap<>();
        map.put("mobile_no",view.getMobileNumber());
        // The country code is fixed. Only the number comes from the view.
        map.put("country_code","+91");
        map.put("user_id",OpinionApplication.getInstance().getRepository().getUserId());
        map.put("screen_density",OpinionApplication.getInstance().getRepository().getScreenDensity());
        OpinionApplication.getInstance().getRepository().signInUp(map, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // Responses are handled only while view.isActive() is true. Otherwise they are
                // dropped and progress is left as it is.
                if (view.isActive()){
                    ResSignInUp res = (ResSignInUp) o;
                    view.hideProgress();
                    if (res.getResult()){
                        // The number is read from the view again when the response arrives, so it
                        // is whatever the field holds at that moment.
                        view.navigateToOtp(res.getAlreadySignIn(),view.getMobileNumber());
                    }else {
                        view.showAlert(res.getMessage());
                    }

                }
            }

            @Override
            public void onFailure() {
                if (view.isActive()) {
                    {
                        view.showAlert("Something went wrong");
                        view.hideProgress();
                    }
                }
            }
        });
    }
}
