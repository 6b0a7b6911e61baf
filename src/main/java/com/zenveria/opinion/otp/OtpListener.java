package com.zenveria.opinion.otp;

public interface OtpListener {
    void onOtpReceived(String otp);
}
