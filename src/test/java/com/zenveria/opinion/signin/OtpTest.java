/*
 * Drives the OTP screen end to end against the test backend. signIn and otpScreen reach it through
 * the sign-in screen, sentOtp reads the code from the backend's last SMS, and typeOtp puts one
 * digit in each box. The tests cover a new number, which needs names and passes its result up
 * through sign-in to home, and an existing number, whose account comes from the server. They also
 * cover refusals for missing names and wrong codes, and the resend countdown. The static helpers
 * are reused by the other sign-in tests.
 */
package com.zenveria.opinion.signin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.zenveria.opinion.AppRunner;
import com.zenveria.opinion.AppTest;
import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.R;
import com.zenveria.opinion.model.datasource.DataRepository;
import com.zenveria.opinion.view.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The OTP screen: the four boxes, names for a new number, verify_otp/ and resend. */
public class OtpTest extends AppTest {

    /**
     * This is the application's own repository, the one the screens write to, so the tests can
     * read the sign-in state directly.
     */
    private final DataRepository repository = OpinionApplication.getInstance().getRepository();

    /** The sign-in screen, started by the intent `asked`, once it has started the OTP screen. */
    private static Activity signIn(Intent asked, String mobileNo) throws Exception {
        Activity signIn = SignInTest.submit(asked, mobileNo);
        // peek leaves the OTP intent queued, so the caller can still take it with
        // followNextStarted or getNextStartedActivity.
        AppRunner.waitFor(() -> shadowOf(AppRunner.app()).peekNextStartedActivity() != null);
        return signIn;
    }

    static Activity otpScreen(String mobileNo) throws Exception {
        // An empty intent starts sign-in as if no screen had asked for a result; the sign-in
        // activity itself is not needed by callers here.
        signIn(new Intent(), mobileNo);
        return AppRunner.followNextStarted();
    }

    /** The code in the last SMS the backend sent. */
    private String sentOtp() {
        String sms = backend.sentSms.get(backend.sentSms.size() - 1);
        // The code is the last four characters, so a message ending in "4821" gives "4821".
        return sms.substring(sms.length() - 4);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void typeOtp(Activity otp, String code) {
        int[] boxes = {R.id.etNo1, R.id.etNo2, R.id.etNo3, R.id.etNo4};
        // Only code.length() boxes are filled, so a two-digit code leaves the last two boxes
        // empty; a code longer than four characters throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < code.length(); i++) {
            type(otp, boxes[i], code.substring(i, i + 1));
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theRightCodeSignsANewNumberInAndReturnsToTheScreenThatAsked() throws Exception {
        // The grant comes before home launches, and home then stores a user id in the repository;
        // that id is kept to show that signing in does not replace it.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        HomeActivity home = AppRunner.launch(HomeActivity.class, new Intent());
        AppRunner.waitFor(() -> repository.getUserId() != null);
        String deviceUser = repository.getUserId();
        while (shadowOf(AppRunner.app()).getNextStartedActivity() != null) ;
        ((NavigationView) home.findViewById(R.id.nvHome)).getHeaderView(0).performClick();
        Intent asked = shadowOf(AppRunner.app()).getNextStartedActivity();

        Activity signIn = signIn(asked, "9812345678");
        // The OTP intent is peeked before it is followed, because it is needed later to route the
        // OTP screen's result back to sign-in.
        Intent otpIntent = shadowOf(AppRunner.app()).peekNextStartedActivity();
        Activity otp = AppRunner.followNextStarted();
        // A number the backend does not know shows the name fields.
        assertTrue(otp.findViewById(R.id.llPersonalDetails).isShown());
        type(otp, R.id.etFirstName, "Meera");
        type(otp, R.id.etLastName, "Kapoor");
        typeOtp(otp, sentOtp());
        otp.findViewById(R.id.btnContinue).performClick();
        AppRunner.waitFor(otp::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        // Robolectric does not pass results between activities, so each is handed on by hand: OTP
        // to sign-in with the intent that started OTP, then sign-in to home with the intent home
        // started.
        shadowOf(signIn).receiveResult(otpIntent, Activity.RESULT_OK, shadowOf(otp).getResultIntent());
        assertTrue(signIn.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, shadowOf(signIn).getResultIntent());
        assertEquals("Meera Kapoor", text(home, R.id.tvLoginRegister));
        assertEquals("9812345678", text(home, R.id.tvMobileNumber));
        assertTrue(repository.isLoggedIn());
        // The user id stays the one home got at launch, so a new number's sign-in keeps the
        // existing id.
        assertEquals(deviceUser, repository.getUserId());
        assertEquals("Meera Kapoor", repository.getUserName());
        assertEquals("9812345678", repository.getMobileNumber());
    }

    @Test
    public void anExistingNumberTakesItsAccountFromTheServer() throws Exception {
        Activity otp = otpScreen("9800000001");
        // For a known number the name fields stay hidden, and the name is taken from the server
        // instead.
        assertFalse(otp.findViewById(R.id.llPersonalDetails).isShown());
        typeOtp(otp, sentOtp());
        otp.findViewById(R.id.btnContinue).performClick();
        AppRunner.waitFor(otp::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        assertEquals("u1", repository.getUserId());
        assertEquals("Asha Rao", repository.getUserName());
        assertEquals("9800000001", repository.getMobileNumber());
    }

    @Test
    public void missingNamesAndAShortOrWrongCodeAreRefused() throws Exception {
        Activity otp = otpScreen("9812345678");
        // With only two digits and no names, one click is expected to produce both field errors
        // and the invalid-code alert.
        typeOtp(otp, "12");
        otp.findViewById(R.id.btnContinue).performClick();
        assertEquals("Enter First Name", ((TextInputLayout) otp.findViewById(R.id.tilFirstName)).getError());
        assertEquals("Enter Last Name", ((TextInputLayout) otp.findViewById(R.id.tilLastName)).getError());
        assertEquals("Invalid OTP", SignInTest.alertMessage());
        // The alert is dismissed so the next alertMessage waits for a new one instead of reading
        // this one again.
        ShadowDialog.getLatestDialog().dismiss();

        type(otp, R.id.etFirstName, "Meera");
        type(otp, R.id.etLastName, "Kapoor");
        String code = sentOtp();
        // The last digit is raised by one modulo ten, so the code keeps four digits but is always
        // wrong: "4829" becomes "4820".
        typeOtp(otp, code.substring(0, 3) + (char) ('0' + (code.charAt(3) - '0' + 1) % 10));
        otp.findViewById(R.id.btnContinue).performClick();
        assertEquals("Invalid OTP", SignInTest.alertMessage());
        assertFalse(repository.isLoggedIn());
        assertFalse(otp.isFinishing());
    }

    @Test
    public void resendAsksForANewCodeAndRestartsTheCountdown() throws Exception {
        Activity otp = otpScreen("9800000001");
        // Thirty-one seconds of main-looper time are run so the countdown has ended and the resend
        // link shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(otp.findViewById(R.id.tvResendOTP).isShown());

        otp.findViewById(R.id.tvResendOTP).performClick();
        assertEquals("OTP sent to +91 9800000001", SignInTest.alertMessage());
        // Two messages exist: the one from sign-in and the one from the resend.
        assertEquals(2, backend.sentSms.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(otp.findViewById(R.id.tvTimer).isShown());
        // Two seconds after the resend, the timer is expected to read 27 sec, which shows the
        // countdown was restarted rather than left ended.
        assertEquals("27 sec", text(otp, R.id.tvTimer));
    }
}
