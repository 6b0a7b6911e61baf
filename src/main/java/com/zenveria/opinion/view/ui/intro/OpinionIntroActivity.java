package com.zenveria.opinion.view.ui.intro;

import android.content.Context;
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
    public void c() {
        super.c();
        openHome();
    }

    /**
     * The intro is marked as shown before HomeActivity starts. The NEW_TASK and CLEAR_TASK flags
     * empty the task, so Back from home cannot reach the intro.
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
        // The four slides are passed in this fixed order, one to four.
        a(new IntroOneFragment());
        a(new IntroTwoFragment());
        a(new IntroThreeFragment());
        a(new IntroFourFragment());

        OpinionApplication application = (OpinionApplication) getApplication();
        // tracker is set here because onStart always runs after onCreate and uses it.
        tracker = application.getTracker(OpinionApplication.TrackerId.APP_TRACKER);
    }

    @Override
    protected void onStart() {
        super.onStart();

        tracker.setScreenName("Intro Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        GoogleAnalytics.getInstance((Context) this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // This undoes the call made in onStart.
        GoogleAnalytics.getInstance((Context) this).reportActivityStop(this);
    }
}
