/*
 * Hosts the sign-in screen. onCreate inflates the layout and binds views, then reuses the sign-in
 * fragment stored under a fixed tag or creates a new one. It builds a SignInPresenter around that
 * fragment and places the fragment into the llMain container. onStart sends a screen view to
 * Google Analytics and reports the activity start, and onStop reports the matching stop. Every
 * view it inflates picks up Calligraphy fonts.
 */
package com.zenveria.opinion.view.ui.signinup;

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
import com.zenveria.opinion.lifecycle.signin.SignInPresenter;
import com.zenveria.opinion.view.BaseActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SignInUpActivity extends BaseActivity {

    /*
   * UI
   * */
    @BindView(R.id.llMain)
    LinearLayout llMain;

     /*
   * Data Members
   * */
    private FragmentManager fragmentManager;
    private SignInUpFragment signInUpFragment;
    private Tracker tracker;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped here, before any layout is inflated, so that Calligraphy can
        // apply custom fonts to every view this activity creates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_signup_activity);
        /*
       * ButterKnife
       * */
        ButterKnife.bind(this);
        /*
       * Fragment Manager
       * */
        fragmentManager = getFragmentManager();
        // The lookup uses the same tag as the commit below. A fragment the framework restored
        // after recreation is therefore reused instead of being created a second time.
        signInUpFragment = (SignInUpFragment) fragmentManager.findFragmentByTag("signInUpFragment");
        /*
       * Sign In Up Fragment, unless one was restored
       * */
        if (signInUpFragment == null)
            signInUpFragment = SignInUpFragment.newInstance();
        /*
        * Sign In Presenter
        * */
        new SignInPresenter(signInUpFragment);
        // The fragment must hold a presenter before its onStart runs, because that method calls
        // presenter.start(). This is why the presenter is built before the transaction is
        // committed.
        fragmentManager.beginTransaction().replace(llMain.getId(), signInUpFragment, "signInUpFragment").commit();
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
    protected void onStart() {
        super.onStart();
        /*
        * Google Analytics
        * */
        tracker.setScreenName("SignUp Screen");
        // The screen name is set on the tracker first, so the screen-view hit sent next carries
        // it. The tracker is assigned in onCreate, which always runs before onStart.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        // This is paired with reportActivityStop in onStop, so analytics sees when the activity
        // starts and stops.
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
