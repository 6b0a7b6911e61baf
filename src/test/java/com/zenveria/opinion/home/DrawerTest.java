/*
 * Drives the home screen's navigation drawer. Items are chosen through the drawer menu, the drawer
 * is opened by clicking the toolbar's button, and the header is read back as the visible text of
 * its view. One test checks that choosing the profile while signed out prompts sign-in, and that a
 * returned result refreshes the header. The other test signs in first and checks the intent each
 * remaining item starts, taken from the application's queue of started activities.
 */
package com.zenveria.opinion.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenveria.opinion.AppRunner;
import com.zenveria.opinion.AppTest;
import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.R;
import com.zenveria.opinion.view.ui.home.HomeActivity;
import com.zenveria.opinion.view.ui.profile.ProfileActivity;
import com.zenveria.opinion.view.ui.signinup.SignInUpActivity;
import com.zenveria.opinion.view.ui.wishlist.WishListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.zenveria.opinion.AppRunner.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home drawer: its header by the login state, and where each of its items leads. */
public class DrawerTest extends AppTest {

    /**
     * Runs the menu item's action directly, as a tap on it would, then lets the main looper settle
     * so that any activity or dialog it starts exists before the caller checks for it.
     */
    private static void select(Activity home, int item) {
        ((NavigationView) home.findViewById(R.id.nvHome)).getMenu().performIdentifierAction(item, 0);
        AppRunner.idle();
    }

    /** Opens the drawer by the toolbar's drawer button; drawing the screen moves the sliding drawer. */
    private static void openDrawer(Activity home) throws Exception {
        Toolbar toolbar = home.findViewById(R.id.tbHomeFragment);
        // The drawer button is found by its type rather than by an id, so every ImageButton child
        // of the toolbar is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        final View screen = home.getWindow().getDecorView();
        // The bitmap is sized from the decor view, so the activity must already be laid out. Each
        // poll draws the whole window into it, which advances the drawer's slide until the drawer
        // reports open.
        final Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        final DrawerLayout drawer = home.findViewById(R.id.dlHome);
        AppRunner.waitFor(() -> {
            screen.draw(new Canvas(bitmap));
            return drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    private static String header(Activity home) {
        return AppRunner.visibleText(((NavigationView) home.findViewById(R.id.nvHome)).getHeaderView(0));
    }

    @Test
    public void profileOffersSignInWhenSignedOutAndTheHeaderShowsTheUserAfterIt() throws Exception {
        // A user id is stored without signing in, yet the header still reads as signed out. The
        // header therefore follows the sign-in state, not the mere presence of an id.
        OpinionApplication.getInstance().getRepository().setUserId("u5");
        HomeActivity home = AppRunner.launch(HomeActivity.class, null);
        openDrawer(home);
        assertEquals("Login / Register\nUse your mobile number", header(home));

        select(home, R.id.profile);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Log in to see your profile", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
        // The dialog's positive button starts sign-in for a result. The intent is captured here so
        // that the same intent can be answered after signing in.
        ShadowActivity.IntentForResult signIn = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SignInUpActivity.class.getName(), signIn.intent.getComponent().getClassName());

        AppRunner.signedIn("u1", "Asha", "Rao", "9800000001");
        // The header is reopened and read only after the result is delivered with RESULT_OK, which
        // is the point at which home shows the signed-in user.
        shadowOf(home).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        openDrawer(home);
        assertEquals("A\nAsha Rao\n9800000001", header(home));
        select(home, R.id.profile);
        assertTrue(AppRunner.followNextStarted() instanceof ProfileActivity);
    }

    @Test
    public void itemsOpenWishlistStoreShareAndPages() throws Exception {
        AppRunner.signedIn("u1", "Asha", "Rao", "9800000001");
        HomeActivity home = AppRunner.launch(HomeActivity.class, null);
        openDrawer(home);
        assertEquals("A\nAsha Rao\n9800000001", header(home));

        select(home, R.id.wishlist);
        assertTrue(AppRunner.followNextStarted() instanceof WishListActivity);

        select(home, R.id.rateus);
        // The intents for rating, sharing and the two pages are taken from the application's
        // queue. None of them is followed into a screen.
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zenveria.opinion", store.getDataString());

        select(home, R.id.shareapp);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser, so the send intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Download Opinion App"));

        select(home, R.id.aboutus);
        Intent about = shadowOf(app()).getNextStartedActivity();
        assertEquals("http://www.app-site.example/aboutus/", about.getDataString());
        // The session extra shows the page was opened as a Custom Tabs intent rather than a plain
        // view intent.
        assertTrue(about.hasExtra("android.support.customtabs.extra.SESSION"));

        select(home, R.id.termsconditions);
        Intent terms = shadowOf(app()).getNextStartedActivity();
        assertEquals("http://www.app-site.example/termsconditions/", terms.getDataString());
        assertTrue(terms.hasExtra("android.support.customtabs.extra.SESSION"));
    }
}
