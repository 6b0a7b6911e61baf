/*
 * Tests the write-opinion screen opened from a product's page. openWriteOpinion waits for the
 * page's write button and follows the started activity, and rate sets each feature's bar.
 * awaitDialog and okDialog read and close the alerts that submit shows. The tests cover a full
 * write whose result updates the page, and the order of submit's checks: sign-in, then each
 * rating, then recommend. They also cover the server's refusal, followed by a failed call with the
 * backend stopped.
 */
package com.zenveria.opinion.writeopinion;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenveria.opinion.AppRunner;
import com.zenveria.opinion.AppTest;
import com.zenveria.opinion.R;
import com.zenveria.opinion.view.ui.productinfo.ProductInfoActivity;
import com.zenveria.opinion.view.ui.signinup.SignInUpActivity;
import com.zenveria.opinion.view.ui.writeopinion.WriteOpinionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing an opinion from a product's page (u1 has none on p3, whose features are Battery and
 * Value for Money), and the rules submit checks in order.
 */
public class WriteOpinionTest extends AppTest {

    @Test
    public void writesAnOpinionFromTheProductPage() throws Exception {
        AppRunner.signedIn("u1", "Asha", "Rao", "9800000001");
        // setup takes the page through create, start and resume, and the controller keeps it
        // reachable through get() for the result delivered later.
        ActivityController<ProductInfoActivity> page = Robolectric.buildActivity(ProductInfoActivity.class,
                new Intent().putExtra("id", "p3")).setup();
        Activity write = openWriteOpinion(page.get());
        String form = AppRunner.visibleText(write.getWindow().getDecorView());
        // The form text is passed as the assertion message, so a failure shows what was visible.
        assertTrue(form, form.contains("Pebble M2\nBattery\nValue for Money"));

        // The first feature is rated 5 and the second 3.
        rate(write, 5, 3);
        ((EditText) write.findViewById(R.id.etPros)).setText("Lasts two days");
        write.findViewById(R.id.ivRecommend).performClick();
        write.findViewById(R.id.btnWriteOpinion).performClick();
        assertEquals("Thanks! Your opinion will show to others once it is approved", awaitDialog());
        okDialog();
        assertTrue(write.isFinishing());

        // Back on the product page, which now shows the user's opinion.
        shadowOf(page.get()).receiveResult(write.getIntent(), shadowOf(write).getResultCode(), null);
        AppRunner.waitFor(() -> page.get().findViewById(R.id.rlUserOpinion).isShown());
        assertFalse(page.get().findViewById(R.id.rlWriteOpinion).isShown());
        assertEquals("Lasts two days", ((TextView) page.get().findViewById(R.id.tvPros)).getText().toString());
        // Ratings of 5 and 3 are expected to show as 4 on the page's user rating.
        assertEquals(4f, ((RatingBar) page.get().findViewById(R.id.rbUser)).getRating(), 0);
    }

    @Test
    public void submitChecksSignInThenRatingsThenRecommend() throws Exception {
        // No one is signed in here, so sign-in is the first check to fail.
        Activity write = openWriteOpinion("p3");
        write.findViewById(R.id.btnWriteOpinion).performClick();
        assertTrue(awaitDialog().contains("login"));
        okDialog();
        // OK on the login alert starts the sign-in screen for result.
        Intent signIn = shadowOf(write).getNextStartedActivityForResult().intent;
        assertEquals(SignInUpActivity.class.getName(), signIn.getComponent().getClassName());

        // Signed in, the screen submits again: the first rule now failing is the ratings'.
        AppRunner.signedIn("u1", "Asha", "Rao", "9800000001");
        // Delivering RESULT_OK makes the screen submit again without a click; with nothing rated,
        // the first feature's check fails.
        shadowOf(write).receiveResult(signIn, Activity.RESULT_OK, null);
        assertTrue(awaitDialog().contains("Battery"));
        okDialog();

        // Only the first feature is rated, so the second feature's message follows.
        rate(write, 4, 0);
        write.findViewById(R.id.btnWriteOpinion).performClick();
        assertTrue(awaitDialog().contains("Value for Money"));
        okDialog();

        // Both features are now rated but neither recommend choice is picked, so that check fails
        // next.
        rate(write, 4, 2);
        write.findViewById(R.id.btnWriteOpinion).performClick();
        assertTrue(awaitDialog().contains("recommend"));
        okDialog();
        assertFalse(write.isFinishing());
    }

    @Test
    public void showsTheServersRefusalAndAFailedCall() throws Exception {
        // A signed-in state the backend does not know: it refuses the opinion.
        AppRunner.signedIn("u99", "Nobody", "Known", "9800000099");
        Activity write = openWriteOpinion("p3");
        // Both features are rated and not-recommend is picked, so every local check passes and the
        // request goes to the server.
        rate(write, 4, 4);
        write.findViewById(R.id.ivNotRecommend).performClick();
        write.findViewById(R.id.btnWriteOpinion).performClick();
        assertEquals("Sign in to write an opinion", awaitDialog());
        okDialog();
        assertFalse(write.isFinishing());

        // With the backend stopped the call fails, the generic message shows and the screen stays
        // open.
        backend.stop();
        write.findViewById(R.id.btnWriteOpinion).performClick();
        assertEquals("Something went wrong", awaitDialog());
        okDialog();
        assertFalse(write.isFinishing());
    }

    private static Activity openWriteOpinion(String productId) throws Exception {
        return openWriteOpinion(AppRunner.launch(ProductInfoActivity.class, new Intent().putExtra("id", productId)));
    }

    private static Activity openWriteOpinion(Activity page) throws Exception {
        AppRunner.waitFor(() -> page.findViewById(R.id.rlWriteOpinion).isShown());
        page.findViewById(R.id.btnWriteOpinion).performClick();
        Activity write = AppRunner.followNextStarted();
        assertTrue(write instanceof WriteOpinionActivity);
        return write;
    }

    /** Sets each feature's rating bar as a user's touch would (0 leaves it unrated). */
    private static void rate(Activity write, float... stars) {
        RecyclerView list = (RecyclerView) write.findViewById(R.id.rvInputRating);
        // One bar per feature, so the row count must match the number of values given, with every
        // row laid out.
        assertEquals(stars.length, list.getChildCount());
        for (int i = 0; i < stars.length; i++) {
            ((RatingBar) list.getChildAt(i).findViewById(R.id.rbInput)).setRating(stars[i]);
        }
    }

    /** Waits for a shown alert dialog and answers its message. */
    private static String awaitDialog() throws Exception {
        // A ProgressDialog is not a support AlertDialog, so the wait skips any spinner and ends on
        // the alert.
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void okDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs what the button posts, such as finishing the screen or starting sign-in,
        // before the next assertion.
        AppRunner.idle();
    }
}
