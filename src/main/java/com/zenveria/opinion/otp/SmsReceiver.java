package com.zenveria.opinion.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {

    private OtpListener listener;

    public SmsReceiver(OtpListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle extras = intent.getExtras();
        if (extras != null) {
            try {
                Object[] pdus = (Object[]) extras.get("pdus");
                for (int i = 0; i < pdus.length; i++) {
                    SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    if (smsMessage.getMessageBody().contains("Your OPINION OTP")) {
                        String body = smsMessage.getMessageBody();

                        // The OTP digits sit at a fixed position after the message prefix
                        String otp = body.substring(21, 25);
                        listener.onOtpReceived(otp);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onOtpReceived(null);
            }
        }
    }
}
