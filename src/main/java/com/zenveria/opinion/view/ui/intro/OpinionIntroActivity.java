/*
 * Shows the four intro slides in order and, when the user finishes them, records that the intro
 * was shown and opens the home screen as a new task. Each time the activity starts it sends a
 * screen view to the app tracker, and it reports start and stop to Google Analytics.
 */
package com.zenveria.opinion.view.ui.intro;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.view.ui.home.HomeActivity;

public class OpinionIntroActivity extends agency.tango.materialintroscreen.MaterialIntroActivity {

    private Intent intent;
    private Tracker tracker;

    @Override
    public void onFinish() {
        super.onFinish();
        openHome();
    }

    /**
     * The flag is saved before HomeActivity starts. NEW_TASK with CLEAR_TASK removes this activity
     * and everything below it, so pressing back on the home screen cannot return to the intro.
     */
    void openHome() {
        OpinionApplication.getInstance().getUserPrefs().setIntroShown(true);

        intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides are shown in the order they are added here.
        addSlide(new IntroOneFragment());
        addSlide(new IntroTwoFragment());
        addSlide(new IntroThreeFragment());
        addSlide(new IntroFourFragment());

        // The tracker is set here because onStart uses it, and onStart always runs after onCreate.
        tracker = ((OpinionApplication) getApplication()).getTracker(OpinionApplication.TrackerId.APP_TRACKER);
    }

    @Override
    protected void onStart() {
        super.onStart();

        tracker.setScreenName("Intro Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
