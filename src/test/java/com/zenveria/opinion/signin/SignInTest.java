/*
 * Tests the sign-in screen. submit types a number and presses continue, and alertMessage waits for
 * the next real alert and returns its message. The tests check that a ten-digit number reaches the
 * backend and opens the OTP screen with that number, and that a shorter one is refused on the
 * field with no request sent. They also check that having no connection shows an alert instead,
 * and that the server's own refusal message is shown. submit and alertMessage are reused by the
 * OTP tests.
 */
package com.zenveria.opinion.signin;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenveria.opinion.AppRunner;
import com.zenveria.opinion.AppTest;
import com.zenveria.opinion.R;
import com.zenveria.opinion.view.ui.signinup.SignInUpActivity;
import com.zenveria.opinion.view.ui.verifyotp.VerifyOTPActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in by mobile number: the number goes to signin/ and the OTP screen opens. */
public class SignInTest extends AppTest {

    /** The sign-in screen, started by the intent `asked`, with the number submitted. */
    static Activity submit(Intent asked, String mobileNo) throws Exception {
        // The intent passed in is the one the screen is started with; callers that need the result
        // routed back pass the intent another screen started.
        Activity signIn = AppRunner.launch(SignInUpActivity.class, asked);
        ((EditText) signIn.findViewById(R.id.etMobileNo)).setText(mobileNo);
        signIn.findViewById(R.id.btnContinue).performClick();
        return signIn;
    }

    /** The message of the alert shown last (support or platform AlertDialog), once it shows. */
    static String alertMessage() throws Exception {
        AppRunner.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Progress dialogs are skipped, so the wait ends on the alert shown after the request
            // and not on the spinner shown during it.
            return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog);
        });
        // android.R.id.message is the message view of both the platform and the support alert
        // layouts, so either kind is read the same way.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aNumberOfTenDigitsIsSentAndTheOtpScreenOpens() throws Exception {
        submit(new Intent(), "9800000001");
        AppRunner.waitFor(() -> shadowOf(AppRunner.app()).peekNextStartedActivity() != null);

        Intent otp = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(VerifyOTPActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("9800000001", otp.getStringExtra("mobileNo"));
        // The seeded number is expected to arrive flagged as already signed in.
        assertTrue(otp.getBooleanExtra("isAlreadySignIn", false));
        // Exactly one SMS is sent by the backend for the submit.
        assertEquals(1, backend.sentSms.size());
    }

    @Test
    public void aNumberOfAnotherLengthIsRefusedOnTheField() throws Exception {
        Activity signIn = submit(new Intent(), "98000000");
        // idle lets any posted work run, so the empty SMS list shows that nothing was sent and not
        // merely that nothing was sent yet.
        AppRunner.idle();

        assertEquals("Invalid Mobile No", ((EditText) signIn.findViewById(R.id.etMobileNo)).getError().toString());
        assertTrue(backend.sentSms.isEmpty());
    }

    @Test
    public void offlineTheNoConnectionAlertShows() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) AppRunner.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the broadcast updates the app's view of connectivity before the
        // number is submitted.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppRunner.connectivityBroadcast();
        submit(new Intent(), "9800000001");

        assertEquals("No Internet Connection", alertMessage());
        assertTrue(backend.sentSms.isEmpty());
    }

    @Test
    public void theServersRefusalShowsItsMessage() throws Exception {
        // Ten characters get past the local length check, but the server refuses them with its own
        // message and no OTP screen starts.
        submit(new Intent(), "98000abcde");

        assertEquals("Enter a valid 10 digit mobile number", alertMessage());
        assertNull(shadowOf(AppRunner.app()).getNextStartedActivity());
    }
}
