/*
 * Routes app start to the intro screen when the user prefs report no login, and to the home screen
 * otherwise, after printing the stored Firebase token.
 */
package com.zenveria.opinion.view;

import android.content.Intent;
import android.os.Bundle;

import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.view.ui.home.HomeActivity;
import com.zenveria.opinion.view.ui.intro.OpinionIntroActivity;

public class LauncherActivity extends BaseActivity{

    private Intent nextIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        System.out.println("GCM:  "+OpinionApplication.getInstance().getRepository().getFcmId());
       nextIntent=! OpinionApplication.getInstance().getUserPrefs().isLoggedIn()?new Intent(this, OpinionIntroActivity.class)
                :new Intent(this, HomeActivity.class);
        // Clearing the task leaves the chosen screen as the only activity, so Back does not return
        // here.
        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(nextIntent);
    }
}
