package com.zenveria.opinion.view.ui.profile;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.R;
import com.zenveria.opinion.userprofile.UserProfilePresenterImpl;
import com.zenveria.opinion.view.BaseActivity;
import com.zenveria.opinion.view.ui.home.HomeActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Screen that hosts a ProfileFragment together with its presenter.
 */
public class ProfileActivity extends BaseActivity {

    /**
     * The fragment manager of this activity.
     */
    private FragmentManager fragmentManager;
    /**
     * A Google Analytics {@link Tracker} used to send screen views for the activity.
     */
    private Tracker tracker;
    private ProfileFragment fragment;

    @BindView(R.id.llMain) LinearLayout llMain;

    /**
     * Overrode in order to attach the Calligraphy library.
     *
     * @param base
     */
    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    /**
     * If the ProfileActivity is the root activity of the task, go back to the
     * HomeActivity by starting it in a new, cleared task. Otherwise simply
     * finish the activity.
     */
    @Override public void onBackPressed() {

        // If this activity is the first one in its task, finishing would leave no screen. Home is
        // started instead, and NEW_TASK with CLEAR_TASK removes everything else in the task.
        if (isTaskRoot()) {
            Intent intent = new Intent(ProfileActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            finish();
        }
    }

    /**
     * Set the layout, create the {@link ProfileFragment} together with its presenter
     * and get the Google Analytics tracker.
     *
     * @param savedInstanceState
     *         If the activity is being re-initialized after previously being shut down then this Bundle
     *         contains the data it most recently supplied in onSaveInstanceState(Bundle). Otherwise it is null
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);
        ButterKnife.bind(this);

        fragmentManager = getFragmentManager();

        // A fresh fragment and presenter are created on every onCreate, including recreation.
        // replace() swaps them in for whatever fragment occupies llMain.
        fragment = ProfileFragment.newInstance();
        new UserProfilePresenterImpl(fragment);

        fragmentManager.beginTransaction()
                .replace(llMain.getId(), fragment, "profileFragment")
                .commit();

        tracker = ((OpinionApplication) getApplication()).getTracker(OpinionApplication.TrackerId.APP_TRACKER);
    }

    /**
     * Start the tracker and send the screen view for Google Analytics.
     */
    @Override protected void onStart() {
        // tracker is set in onCreate, which always runs before onStart. The screen hit is sent on
        // every start.
        super.onStart();
        tracker.setScreenName("Profile Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    /**
     * Stop the tracker for Google Analytics.
     */
    @Override protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
