/*
 * Tests the wishlist screen against the backend's seed data. Rows are read through the
 * RecyclerView's children, and dialogMessage and answerDialog drive the confirmation dialog. The
 * tests cover opening the screen from the drawer and then a product, and deleting only after
 * confirmation, which also clears the product's mark. They also cover paging with a delete in
 * between, the empty panel, the error panel with retry once the backend is back, and the
 * no-connection panel.
 */
package com.zenveria.opinion.wishlist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.opinion.AppRunner;
import com.zenveria.opinion.AppTest;
import com.zenveria.opinion.R;
import com.zenveria.opinion.view.ui.home.HomeActivity;
import com.zenveria.opinion.view.ui.productinfo.ProductInfoActivity;
import com.zenveria.opinion.view.ui.wishlist.WishListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wishlist screen from the drawer. Seed user u1 has one entry: p4, Aero Book 14 (54990).
 */
public class WishListTest extends AppTest {

    @Test
    public void showsTheWishlistFromTheDrawerAndOpensAProduct() throws Exception {
        AppRunner.signedIn("u1", "Asha", "Rao", "9800000001");
        Activity home = AppRunner.launch(HomeActivity.class, new Intent());
        ((NavigationView) home.findViewById(R.id.nvHome)).getMenu().performIdentifierAction(R.id.wishlist, 0);
        Activity wishlist = AppRunner.followNextStarted();
        assertTrue(wishlist instanceof WishListActivity);
        RecyclerView list = (RecyclerView) wishlist.findViewById(R.id.rvWishList);
        // The wait also covers the product image, so the row is fully bound before its text is
        // read.
        AppRunner.waitFor(() -> list.getChildCount() == 1
                && ((ImageView) list.getChildAt(0).findViewById(R.id.ivProduct)).getDrawable() != null);
        // The row's shown texts are read line by line: name, rating and price.
        assertEquals("Aero Book 14\n4.5\n₹ 54990", AppRunner.visibleText(list));

        list.getChildAt(0).performClick();
        Activity page = AppRunner.followNextStarted();
        assertTrue(page instanceof ProductInfoActivity);
        AppRunner.waitFor(() -> "Aero Book 14".equals(((TextView) page.findViewById(R.id.tvProductName)).getText().toString()));
    }

    @Test
    public void deleteAsksFirstAndRemovesTheRowAndTheMark() throws Exception {
        AppRunner.signedIn("u1", "Asha", "Rao", "9800000001");
        Activity wishlist = AppRunner.launch(WishListActivity.class, new Intent());
        RecyclerView list = (RecyclerView) wishlist.findViewById(R.id.rvWishList);
        AppRunner.waitFor(() -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        assertEquals(wishlist.getString(R.string.remove_wishlist_confirm_msg), dialogMessage());
        // Answering no must keep the row.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, list.getChildCount());

        list.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // After confirming, the adapter is empty and the empty panel shows.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(wishlist.findViewById(R.id.rlNoWishlisted).isShown());

        // Reopening the product's page checks that the delete also cleared its wishlist mark,
        // which then shows as the border icon.
        Activity page = AppRunner.launch(ProductInfoActivity.class, new Intent().putExtra("id", "p4"));
        ImageView mark = (ImageView) page.findViewById(R.id.ivWishlist);
        AppRunner.waitFor(() -> page.findViewById(R.id.rlProductInfo).isShown());
        // getCreatedFromResId tells which drawable resource the image was made from.
        assertEquals(R.drawable.wishlist_border_icn, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void loadsTheNextPageAtTheEndAndShowsTheEmptyPanel() throws Exception {
        for (int p = 1; p <= 12; p++) {
            // p4 is already on u1's list, and the count of eleven after one delete shows that
            // these twelve posts leave twelve entries, not thirteen.
            AppRunner.post("ihave_wishlist/", "{\"user_id\":\"u1\",\"product_id\":\"p" + p + "\",\"type\":\"WISHLIST\",\"value\":\"true\"}");
        }
        AppRunner.signedIn("u1", "Asha", "Rao", "9800000001");
        Activity wishlist = AppRunner.launch(WishListActivity.class, new Intent());
        RecyclerView list = (RecyclerView) wishlist.findViewById(R.id.rvWishList);
        // Ten products and the loading row; one is removed, then the other eleven, each once, at the end.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        list.scrollToPosition(9);
        // The wait holds until the count is eleven again with view type 0 at the last position,
        // that is, once the next page has replaced the loading row.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 11 && list.getAdapter().getItemViewType(10) == 0);
        Set<String> names = new HashSet<>();
        // Each position is scrolled in and bound before its name is read, and the set then shows
        // that no product appears twice after paging.
        for (int i = 0; i < 11; i++) {
            list.scrollToPosition(i);
            AppRunner.idle();
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvName)).getText().toString());
        }
        assertEquals(11, names.size());
        assertFalse(wishlist.findViewById(R.id.rlNoWishlisted).isShown());

        // u2 has no wishlist, so its screen shows the empty panel and hides the list.
        AppRunner.signedIn("u2", "Rahul", "Mehta", "9800000002");
        Activity empty = AppRunner.launch(WishListActivity.class, new Intent());
        AppRunner.waitFor(() -> empty.findViewById(R.id.rlNoWishlisted).isShown());
        assertFalse(empty.findViewById(R.id.rvWishList).isShown());
    }

    @Test
    public void showsTheErrorPanelWithRetryAndTheNoConnectionPanel() throws Exception {
        AppRunner.signedIn("u1", "Asha", "Rao", "9800000001");
        // With the backend stopped, the first load fails and the error panel shows.
        backend.stop();
        Activity wishlist = AppRunner.launch(WishListActivity.class, new Intent());
        View error = wishlist.findViewById(R.id.rlError);
        AppRunner.waitFor(error::isShown);

        // The new server is stored back in the inherited field, so the rest of the test works
        // against the running server.
        backend = BackendServer.start();
        // Clicking the error panel retries; the one row comes back and the panel hides.
        error.performClick();
        RecyclerView list = (RecyclerView) wishlist.findViewById(R.id.rvWishList);
        AppRunner.waitFor(() -> list.getChildCount() == 1);
        assertFalse(error.isShown());

        ConnectivityManager connectivity = (ConnectivityManager) AppRunner.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and the broadcast sent, a newly launched screen shows the
        // no-connection panel at once, with no wait.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppRunner.connectivityBroadcast();
        Activity offline = AppRunner.launch(WishListActivity.class, new Intent());
        assertTrue(offline.findViewById(R.id.rlNoConnection).isShown());
        assertFalse(offline.findViewById(R.id.rvWishList).isShown());
    }

    private static String dialogMessage() {
        AppRunner.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a support-library alert counts, since that is the type answerDialog casts to.
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // idle runs whatever the button's handler posts, such as the delete, so the list reflects
        // the answer before the next assertion.
        AppRunner.idle();
    }
}
