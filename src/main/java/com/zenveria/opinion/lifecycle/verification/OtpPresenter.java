/*
 * Drives the OTP step for a number whose isAlreadySignIn flag is fixed at construction. That flag
 * decides whether the name fields are shown, validated and sent. start sets up the fields, then
 * either requests the SMS read permission or registers for messages, and the permission result
 * completes that choice. submit validates the input and then verifies it, and resend asks the
 * server for a new code. A verified code saves the login into the repository before going home.
 */
package com.zenveria.opinion.lifecycle.verification;

import android.Manifest;
import android.content.pm.PackageManager;

import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.device.DeviceUtil;
import com.zenveria.opinion.model.ResponseCallback;
import com.zenveria.opinion.model.pojo.ResSignInUp;
import com.zenveria.opinion.model.pojo.ResVerifyOTP;
import com.zenveria.opinion.otp.OtpListener;

import java.util.HashMap;

/**
 * Verifies the OTP for one mobile number. It is also the SMS listener, so an OTP read from a
 * message fills the field and stops the resend timer.
 */
public class OtpPresenter implements OtpListener,OtpContract.Presenter {

    /**
     * True when the sign-in response reported the number as already signed in. In that case the
     * profile comes from the server instead of the name fields.
     */
    private boolean isAlreadySignIn;
    private OtpContract.View view;
    private String mobileNo;




    public OtpPresenter(boolean isAlreadySignIn, OtpContract.View view, String mobileNo) {
        this.isAlreadySignIn = isAlreadySignIn;
        this.view = view;
        this.mobileNo = mobileNo;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        if (isAlreadySignIn){
            view.hideNameFields();
        }else {
            view.showNameFields();
        }
        // The SMS listener waits for permission. Without it the request goes out, and
        // onRequestPermissionsResult registers the listener once permission is granted.
        if (!view.hasPermission(Manifest.permission.READ_SMS)) {
            // Request code 12 must match the case in onRequestPermissionsResult, or a grant is
            // ignored there.
            view.requestPermission(Manifest.permission.READ_SMS,12);
        }else {
            view.registerSmsListener(this);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 12:
                // An empty result array counts as a denial, as does a first entry that is not
                // granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    view.registerSmsListener(this);
                }else {
                    view.showPermissionRationale("Without this permission unable to read otp automatically..Are you sure you want to deny this permission? ");
                }
                break;
        }
    }


    @Override
    public void onOtpReceived(String otp) {
       // A null OTP is ignored, so the field and the timer stay as they are.
       if (otp != null){
           view.setOtp(otp);
           view.stopResendTimer();
       }
    }

    @Override
    public void stop() {

    }

    @Override
    public void submit() {
        if (validateInputs()){
            if (DeviceUtil.isNetworkAvailable()){
                verifyOtp();
            }else {
                view.showAlert("No Internet Connection");
            }
        }
    }

    @Override
    public void resend() {
        if (DeviceUtil.isNetworkAvailable()){
            resendOtp();
        }else {
            view.showAlert("No Internet Connection");
        }
    }

    /**
     * Every check runs before returning, so all errors appear together. For example, an empty
     * first name and a 3-digit OTP set the name error and also show the OTP alert. Fields that
     * pass get their error cleared with null.
     */
    private boolean validateInputs(){
        boolean isValid = true;
        if (!isAlreadySignIn){
            if (view.getFirstName().length() <= 0){
                isValid = false;
                view.setFirstNameError("Enter First Name");
            }else {
                view.setFirstNameError(null);
            }

            if (view.getLastName().length() <= 0){
                isValid = false;
                view.setLastNameError("Enter Last Name");
            }else {
                view.setLastNameError(null);
            }
        }

        // The OTP must be exactly 4 characters long. Its characters are not checked here.
        if (view.getOtp().length() != 4){
            isValid = false;
            view.showAlert("Invalid OTP");
        }

       return isValid;
    }

    private void verifyOtp(){
        view.showProgress("Verifying Details");
        HashMap<String,String> map = new HashMap<>();
        // Known users send empty names instead of the text in the hidden fields.
        if (isAlreadySignIn){
            map.put("first_name","");
            map.put("last_name","");
        }else {
            map.put("first_name",view.getFirstName());
            map.put("last_name",view.getLastName());
        }
        map.put("otp",view.getOtp());
        map.put("mobile_no",mobileNo);
        map.put("screen_density",OpinionApplication.getInstance().getRepository().getScreenDensity());
        map.put("user_id",OpinionApplication.getInstance().getRepository().getUserId());
        OpinionApplication.getInstance().getRepository().verifyOtp(map, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                if (view.isActive()){
                    view.hideProgress();
                    ResVerifyOTP res = (ResVerifyOTP) o;
                    if (res.getResult()){
                        // The login flag and the profile are stored only on a successful result. A
                        // failed result leaves the repository unchanged and shows the server
                        // message.
                        OpinionApplication.getInstance().getRepository().setLoggedIn(true);
                        // Existing users get their profile from the server response
                        if (isAlreadySignIn){
                            OpinionApplication.getInstance().getRepository().setFirstName(res.getFirstName());
                            OpinionApplication.getInstance().getRepository().setLastName(res.getLastName());
                            // Only the known-user path takes a user id from the response. New
                            // users keep the id already in the repository.
                            OpinionApplication.getInstance().getRepository().setUserId(res.getUserId());
                        }else {
                            OpinionApplication.getInstance().getRepository().setFirstName(view.getFirstName());
                            OpinionApplication.getInstance().getRepository().setLastName(view.getLastName());
                        }
                        OpinionApplication.getInstance().getRepository().setMobileNo(mobileNo);
                        view.navigateToHome();
                    }else {
                        view.showAlert(res.getMessage());
                    }

                }
            }

            @Override
            public void onFailure() {
                if (view.isActive()){
                    view.hideProgress();
                    view.showAlert("Something went wrong");
                }
            }
        });
    }

    /**
     * Resend reuses the repository's signInUp request with the stored number, so the response is
     * the same ResSignInUp type as the first sign-in.
     */
    private void resendOtp(){
        view.showProgress("Resending OTP");
        HashMap<String,String> map = new HashMap<>();
        map.put("mobile_no",mobileNo);
        map.put("country_code","+91");
        map.put("screen_density",OpinionApplication.getInstance().getRepository().getScreenDensity());
        map.put("user_id",OpinionApplication.getInstance().getRepository().getUserId());
        OpinionApplication.getInstance().getRepository().signInUp(map, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                if (view.isActive()){
                    ResSignInUp res = (ResSignInUp) o;
                    view.hideProgress();
                    // Both outcomes show the server message. Only success restarts the resend
                    // timer.
                    if (res.getResult()){
                        view.showAlert(res.getMessage());
                        view.startResendTimer();
                    }else {
                        view.showAlert(res.getMessage());
                    }
                }
            }

            @Override
            public void onFailure() {
                if (view.isActive()){
                    view.showAlert("Something went wrong");
                    view.hideProgress();
                }
            }
        });
    }
}
