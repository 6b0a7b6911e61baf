/*
 * Checks that the OTP screen fills its four boxes from an incoming SMS, delivered as Android would
 * deliver it. receiveSms builds a GSM SMS-DELIVER PDU from the backend's last sent message and
 * broadcasts it as SMS_RECEIVED, so the screen's receiver handles it as it would on a device.
 * assertBoxesFilled then compares the boxes with the code in that same message. One test grants
 * READ_SMS before the screen opens. The other denies the screen's request, checks that the
 * rationale shows and that an SMS then fills nothing, and grants on the second request.
 */
package com.zenveria.opinion.signin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Telephony;

import com.android.internal.telephony.GsmAlphabet;
import com.zenveria.opinion.AppRunner;
import com.zenveria.opinion.AppTest;
import com.zenveria.opinion.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The OTP read from the SMS the backend sent, as Android delivers it (SMS_RECEIVED). */
public class OtpSmsTest extends AppTest {

    /** Delivers the backend's last SMS as the radio does: one GSM SMS-DELIVER PDU, sent to holders of RECEIVE_SMS. */
    private void receiveSms() throws Exception {
        // The last entry is the message sent for the current sign-in, so that is the one
        // delivered; an empty list throws here.
        String body = backend.sentSms.get(backend.sentSms.size() - 1);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // no SMSC; SMS-DELIVER; sender "123456" (international); PID; 7-bit default alphabet; timestamp
        byte[] head = {0x00, 0x04, 0x06, (byte) 0x91, 0x21, 0x43, 0x65, 0x00, 0x00, 0x52, (byte) 0x80, 0x10, 0x21, 0x43, 0x65, 0x00};
        pdu.write(head, 0, head.length);
        // The body is packed in the 7-bit GSM alphabet to match the coding scheme declared in
        // head, and becomes the PDU's user data.
        byte[] userData = GsmAlphabet.stringToGsm7BitPacked(body);
        pdu.write(userData, 0, userData.length);
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // An SMS_RECEIVED intent carries its PDUs in a "pdus" array and their encoding in
        // "format", which is where the platform's parsing of the intent reads them, so the app
        // decodes this as a real delivery.
        sms.putExtra("pdus", new Object[]{pdu.toByteArray()});
        sms.putExtra("format", "3gpp");
        // Passing RECEIVE_SMS as the receiver permission limits the broadcast to receivers that
        // hold it, as the platform does; idle then runs the receiver on the main looper before any
        // assertion.
        AppRunner.app().sendBroadcast(sms, Manifest.permission.RECEIVE_SMS);
        AppRunner.idle();
    }

    private void assertBoxesFilled(Activity otp) {
        // Everything from index 21 on is taken as the code, so this relies on the message having
        // exactly 21 characters before its code.
        String code = backend.sentSms.get(backend.sentSms.size() - 1).substring(21);
        String typed = "";
        for (int id : new int[]{R.id.etNo1, R.id.etNo2, R.id.etNo3, R.id.etNo4}) {
            typed += OtpTest.text(otp, id);
        }
        assertEquals(code, typed);
        // Once the code has been filled in, the resend link is also expected to be visible.
        assertTrue(otp.findViewById(R.id.tvResendOTP).isShown());
    }

    @Test
    public void withReadSmsTheIncomingOtpFillsTheBoxes() throws Exception {
        // The grant comes before the screen opens, so the screen never asks and no permission
        // result needs to be fed to it.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.READ_SMS);
        Activity otp = OtpTest.otpScreen("9800000001");

        receiveSms();

        assertBoxesFilled(otp);
    }

    /** The permission request the screen made last, as Android gets it: the request-permissions activity started for result. */
    private static ShadowActivity.IntentForResult askedPermission(Activity otp) {
        // Robolectric records requestPermissions as an activity started for result with the
        // platform's request-permissions action. Each call consumes one recorded start, so the
        // second call reads the request made after the rationale.
        ShadowActivity.IntentForResult asked = shadowOf(otp).getNextStartedActivityForResult();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.intent.getAction());
        assertArrayEquals(new String[]{Manifest.permission.READ_SMS},
                asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        return asked;
    }

    @Test
    public void withoutReadSmsItIsAskedAndADenialShowsTheRationale() throws Exception {
        Activity otp = OtpTest.otpScreen("9800000001");
        // The fragment is looked up by its tag because the permission result is delivered straight
        // to it rather than to the activity.
        Fragment fragment = otp.getFragmentManager().findFragmentByTag("verifyOTPFragment");
        String[] readSms = {Manifest.permission.READ_SMS};

        // Robolectric never answers a permission request itself, so the denial is fed in by hand
        // with the request code the screen chose.
        fragment.onRequestPermissionsResult(askedPermission(otp).requestCode, readSms, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission Denied", shadowOf(rationale).getTitle().toString());
        // With the permission denied, the broadcast must leave the first box empty.
        receiveSms();
        assertEquals("", OtpTest.text(otp, R.id.etNo1));

        // Pressing the rationale's positive button is expected to make the screen ask again, which
        // the second askedPermission call checks.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
        // The permission is granted before the granted result is delivered, so any check the
        // screen makes afterwards agrees with that result.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.READ_SMS);
        fragment.onRequestPermissionsResult(askedPermission(otp).requestCode, readSms, new int[]{PackageManager.PERMISSION_GRANTED});
        receiveSms();
        assertBoxesFilled(otp);
    }
}
