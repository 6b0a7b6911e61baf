/*
 * Hosts the OTP verification screen. It takes isAlreadySignIn and mobileNo from the saved state
 * when there is one, otherwise from the launching intent. It creates a fresh VerifyOTPFragment on
 * every onCreate, hands the flag, fragment and number to an OtpPresenter, and puts the fragment
 * into llMain. onSaveInstanceState writes both values back under the same keys, so they survive
 * recreation. Analytics screen and start/stop reporting mirror the sign-in activity.
 */
package com.zenveria.opinion.view.ui.verifyotp;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.R;
import com.zenveria.opinion.lifecycle.verification.OtpPresenter;
import com.zenveria.opinion.view.BaseActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class VerifyOTPActivity extends BaseActivity {

    /*
   * UI
   * */
    @BindView(R.id.llMain)
    LinearLayout llMain;
     /*
   * Data Members
   * */
    private FragmentManager fragmentManager;
    private VerifyOTPFragment verifyOtpFragment;
    private boolean isAlreadySignIn;
    private String mobileNo;
    private Tracker tracker;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context for Calligraphy before inflation so that custom fonts apply to
        // this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_otp_activity);
        /*
       * ButterKnife
       * */
        ButterKnife.bind(this);
        /*
        * Data from saved state or intent
        * */
        isAlreadySignIn = savedInstanceState != null ? savedInstanceState.getBoolean("isAlreadySignIn")
                : getIntent().getBooleanExtra("isAlreadySignIn", false);
        // When the screen starts fresh and the intent lacks the extra, mobileNo is null. For the
        // flag, getBooleanExtra falls back to false.
        mobileNo = savedInstanceState != null ? savedInstanceState.getString("mobileNo")
                : getIntent().getStringExtra("mobileNo");
        /*
       * Fragment Manager
       * */
        fragmentManager = getFragmentManager();
        /*
       * Verify OTP Fragment
       * */
        verifyOtpFragment = VerifyOTPFragment.newInstance();
        /*
        * Verify OTP Presenter
        * */
        new OtpPresenter(isAlreadySignIn, verifyOtpFragment, mobileNo);

        // No tag lookup happens first. The replace swaps out any fragment the framework restored
        // into llMain for this new one, which is the one wired to the presenter.
        fragmentManager.beginTransaction().replace(llMain.getId(), verifyOtpFragment, "verifyOTPFragment").commit();
        /*
        * Google Analytics
        * */
        tracker = ((OpinionApplication) getApplication()).getTracker(OpinionApplication.TrackerId.APP_TRACKER);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones onCreate reads, or a recreated activity would get false and
        // null.
        outState.putBoolean("isAlreadySignIn", isAlreadySignIn);
        outState.putString("mobileNo", mobileNo);
    }

    @Override
    protected void onStart() {
        super.onStart();
        /*
        * Google Analytics
        * */
        tracker.setScreenName("OTP Verification Screen");
        // The tracker comes from onCreate, and the screen name is set just before the hit so this
        // screen view is labelled as the OTP screen.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Paired with reportActivityStop in onStop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        /*
        * Google Analytics
        * */
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
