/*
 * Checks where the launcher sends the user and how the intro advances. The launcher is launched,
 * and the intent it starts is peeked to check its flags before being followed into a screen. The
 * intro is stepped by clicking its button four times. Each slide's background colour and button
 * text are checked, and nothing may be started until the last click.
 */
package com.zenveria.opinion.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.zenveria.opinion.AppRunner;
import com.zenveria.opinion.AppTest;
import com.zenveria.opinion.R;
import com.zenveria.opinion.view.LauncherActivity;
import com.zenveria.opinion.view.ui.home.HomeActivity;
import com.zenveria.opinion.view.ui.intro.OpinionIntroActivity;

import org.junit.Test;

import static com.zenveria.opinion.AppRunner.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's routing by the login flag, and the intro's four slides. */
public class LaunchAndIntroTest extends AppTest {
    /**
     * Both flags must be set together, so the next screen starts a fresh task with the launcher or
     * intro cleared from it.
     */
    private static final int NEW_TASK_CLEARED = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    /**
     * Peeks rather than takes the started intent, so that followNextStarted can still open it
     * afterwards.
     */
    private static Intent launchedFrom(Class<? extends Activity> activity) {
        AppRunner.launch(activity, null);
        return shadowOf(app()).peekNextStartedActivity();
    }

    @Test
    public void launchOpensTheIntroOnANewInstallAndHomeWhenSignedIn() throws Exception {
        Intent next = launchedFrom(LauncherActivity.class);
        assertEquals(NEW_TASK_CLEARED, next.getFlags() & NEW_TASK_CLEARED);
        assertTrue(AppRunner.followNextStarted() instanceof OpinionIntroActivity);

        // Signing in is what turns the second launch towards home instead of the intro.
        AppRunner.signedIn("u1", "Asha", "Rao", "9800000001");
        next = launchedFrom(LauncherActivity.class);
        assertEquals(NEW_TASK_CLEARED, next.getFlags() & NEW_TASK_CLEARED);
        assertTrue(AppRunner.followNextStarted() instanceof HomeActivity);
    }

    @Test
    public void introStepsThroughFourSlidesThenOpensHomeAndIsMarkedShown() throws Exception {
        final OpinionIntroActivity intro = AppRunner.launch(OpinionIntroActivity.class, null);
        // The slide's background view and the button are found by position: the first and second
        // children of the content root.
        ViewGroup root = (ViewGroup) ((ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0);
        Button next = (Button) root.getChildAt(1);
        int[] colours = {R.color.slideFirst, R.color.slideSecond, R.color.slideThird, R.color.slideFourth};
        for (int slide = 0; slide < 4; slide++) {
            assertEquals(ContextCompat.getColor(intro, colours[slide]), ((ColorDrawable) root.getChildAt(0).getBackground()).getColor());
            // From the second slide on, the image loads after the click, so its drawable is
            // awaited. The first slide's image is not checked.
            if (slide > 0) {
                final ImageView image = intro.findViewById(R.id.iv_intro);
                AppRunner.waitFor(() -> image.getDrawable() != null);
            }
            assertEquals(slide < 3 ? "Next" : "Done", next.getText().toString());
            // Nothing is started before the fourth click, so home is opened only by Done.
            assertNull(shadowOf(app()).peekNextStartedActivity());
            next.performClick();
            AppRunner.idle();
        }
        Intent home = shadowOf(app()).peekNextStartedActivity();
        assertEquals(NEW_TASK_CLEARED, home.getFlags() & NEW_TASK_CLEARED);
        assertTrue(AppRunner.followNextStarted() instanceof HomeActivity);
        // The intro_shown flag in opinion_pref must be true once the intro finishes. Its default
        // here is false, so a missing flag fails.
        assertTrue(app().getSharedPreferences("opinion_pref", Context.MODE_PRIVATE).getBoolean("intro_shown", false));
    }
}
