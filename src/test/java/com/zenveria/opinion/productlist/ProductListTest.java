/*
 * Tests the product list screen for collections and for friends' opinions, and the error, offline
 * and recreate behaviour it shares with search results. Static helpers build the intents each list
 * reads (an action plus id, typeId and title, or term and tag), launch the right activity for an
 * intent, read row texts and scroll until paging is done; SearchTest reuses several of them. Tests
 * that loop over lists() run each screen in turn and destroy it before the next, so a stopped
 * backend or a lost connection applies to one screen at a time.
 */
package com.zenveria.opinion.productlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.opinion.AppRunner;
import com.zenveria.opinion.AppTest;
import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.R;
import com.zenveria.opinion.model.ResponseCallback;
import com.zenveria.opinion.model.pojo.ContactsDetail;
import com.zenveria.opinion.model.pojo.ReqContactSync;
import com.zenveria.opinion.view.ui.productinfo.ProductInfoActivity;
import com.zenveria.opinion.view.ui.productlist.ProductListActivity;
import com.zenveria.opinion.view.ui.productsearchresult.ProductSearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A collection's and the friends' product lists, and the panels every list (search results too) shows when it cannot load. */
public class ProductListTest extends AppTest {

    static Intent listIntent(String id, String typeId, String title) {
        // The tests pass typeId "2" with collection ids and "3" with FRIEND; the title extra
        // becomes the screen's title.
        return new Intent("com.zenveria.opinion.PRODUCT_LIST")
                .putExtra("id", id).putExtra("typeId", typeId).putExtra("title", title);
    }

    static Intent resultsIntent(String term, String tag) {
        // The id is left empty, since search results are chosen by term and tag; the action's
        // RESULT ending is what makes launch() build the search-result activity.
        return new Intent("com.zenveria.opinion.PRODUCT_SEARCH_RESULT")
                .putExtra("id", "").putExtra("term", term).putExtra("tag", tag);
    }

    static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.rvProduct);
    }

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A hidden view reads as an empty string, so assertions can tell a hidden panel from one
        // that shows text.
        return view.isShown() ? AppRunner.visibleText(view) : "";
    }

    /** The texts of the rows laid out, one string a row. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only children that are laid out are read, so rows off screen are missing, and tests
        // scroll before reading later rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Newlines between a row's texts become '|', giving one-line strings such as
            // name|rating|price.
            rows.add(AppRunner.visibleText(list.getChildAt(i)).replace('\n', '|'));
        }
        return rows;
    }

    /** Keeps scrolling to the end, as a user does, until the list ends with its last product at the given count. */
    static void scrollToEnd(final RecyclerView list, final int products) throws Exception {
        // Each poll scrolls to the current last item, which brings any loading row into view and
        // asks for the next page; the wait ends once the count equals the expected number and the
        // last item is a product (type 0), not a loading row.
        AppRunner.waitFor(() -> {
            // Scrolling again on every poll is needed because each new page moves the end further
            // down.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == products
                    && list.getAdapter().getItemViewType(products - 1) == 0;
        });
    }

    @Test
    public void collectionListShowsTitleAndProductsPagesOnAndOpensAProduct() throws Exception {
        Activity activity = AppRunner.launch(ProductListActivity.class, listIntent("col_new", "2", "New Arrivals"));
        RecyclerView list = list(activity);
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("New Arrivals", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // 10 products and the loading row that asks for the next page
        assertEquals(11, list.getAdapter().getItemCount());
        // a price of "0" is not shown
        assertEquals("Lumo Instant Mini|4.0", rows(list).get(0));
        // A 0.0 rating is still shown, and a price shows with the rupee sign.
        assertEquals("Lumo Action 4K|0.0|₹ 13990", rows(list).get(1));
        // the backend's 64-pixel image in place of the placeholder
        ImageView image = (ImageView) list.getChildAt(0).findViewById(R.id.ivProduct);
        // The width check waits for the loaded image itself, not just any bitmap already set on
        // the view.
        AppRunner.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64);

        // the second page's one product ends the list
        scrollToEnd(list, 11);
        // After scrollToEnd, the last laid-out child is the eleventh product, which is opened
        // below.
        assertEquals("Nova X5|3.9|₹ 18999", rows(list).get(list.getChildCount() - 1));

        // Position 10 is the last product, and clicking its view starts the product page with that
        // product's id.
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        Activity product = AppRunner.followNextStarted();
        assertTrue(product instanceof ProductInfoActivity);
        assertEquals("p1", product.getIntent().getStringExtra("id"));
    }

    /** Asha (u1) signed in, with Rahul's number synced through the app's repository. */
    static void signedInWithFriend() throws Exception {
        AppRunner.signedIn("u1", "Asha", "Rao", "9800000001");
        // The request carries u1's id and one contact, and the repository sends it to the backend.
        ReqContactSync request = new ReqContactSync();
        request.setUserId("u1");
        ArrayList<ContactsDetail> contacts = new ArrayList<>();
        contacts.add(new ContactsDetail("Rahul", "+91 98000 00002"));
        request.setContactsDetails(contacts);
        // A one-element array lets the anonymous callback set a flag that the lambda below reads,
        // since captured locals must be effectively final.
        final boolean[] synced = {false};
        OpinionApplication.getInstance().getRepository().syncContacts(request, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                synced[0] = true;
            }

            @Override
            public void onFailure() {
            }
        });
        AppRunner.waitFor(() -> synced[0]);
    }

    @Test
    public void friendsListShowsEachProductWithTheFriendsOpinion() throws Exception {
        signedInWithFriend();
        Activity activity = AppRunner.launch(ProductListActivity.class, listIntent("FRIEND", "3", "Friends' Opinions"));
        RecyclerView list = list(activity);
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("Friends' Opinions", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // Rahul's five approved opinions, newest first, and no row that asks for more
        assertEquals(5, list.getAdapter().getItemCount());
        // Friend rows add the friend's opinion as a fourth text after name, rating and price.
        assertEquals("Echo Buds Air|4.5|₹ 2999|Rahul: Fits well", rows(list).get(0));
        // Scrolling and idling lay out the fifth row so that its view holder exists, since
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        list.scrollToPosition(4);
        AppRunner.idle();
        View last = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("Nova X5\n4.0\n₹ 18999\nRahul: Bright display", AppRunner.visibleText(last));

        last.performClick();
        assertEquals("p1", AppRunner.followNextStarted().getIntent().getStringExtra("id"));
    }

    @Test
    public void aCollectionThatFitsOnOnePageAsksForNoMore() throws Exception {
        Activity activity = AppRunner.launch(ProductListActivity.class, listIntent("col_trending", "2", "Trending Now"));
        RecyclerView list = list(activity);
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // its five products and no loading row
        assertEquals(5, list.getAdapter().getItemCount());
        // Type 0 at the last position shows it is a product, not the loading row of type 1.
        assertEquals(0, list.getAdapter().getItemViewType(4));
    }

    @Test
    public void eachListShowsItsProductsAgainWhenItsScreenIsRecreated() throws Exception {
        // The contact is synced first so that the FRIEND list has products to show.
        signedInWithFriend();
        for (Intent intent : lists()) {
            ActivityController<? extends Activity> screen = launch(intent);
            // Five is the smallest count that each of the three lists reaches.
            AppRunner.waitFor(() -> list(screen.get()).getAdapter().getItemCount() >= 5);
            // as on rotation, with the fragment that the screen's state restores
            screen.recreate();
            // After recreate, screen.get() returns the new activity, which must show its products
            // again.
            AppRunner.waitFor(() -> list(screen.get()).getAdapter().getItemCount() >= 5);
            // The screen's lifecycle ends before the next intent launches.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aFalseResultShowsTheBackendsMessageInTheErrorPanel() throws Exception {
        // col_gone is an id the backend does not know, so it answers with a false result and a
        // message.
        Activity activity = AppRunner.launch(ProductListActivity.class, listIntent("col_gone", "2", "Gone"));
        AppRunner.waitFor(() -> activity.findViewById(R.id.rlError).isShown());
        assertEquals("No such collection\nTap to retry", text(activity, R.id.rlError));
        // The list stays empty after a false result.
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    /** The intents of the three lists: a collection, the friends' opinions and search results. */
    static Intent[] lists() {
        return new Intent[]{listIntent("col_trending", "2", "Trending Now"),
                listIntent("FRIEND", "3", "Friends' Opinions"), resultsIntent("budget", "")};
    }

    /** Launches the list's activity; the test closes it before the next, as a user leaves it. */
    static ActivityController<? extends Activity> launch(Intent intent) {
        // Search intents end their action with RESULT and get ProductSearchResultActivity; any
        // other action goes to ProductListActivity.
        ActivityController<? extends Activity> controller = intent.getAction().endsWith("RESULT")
                ? Robolectric.buildActivity(ProductSearchResultActivity.class, intent)
                : Robolectric.buildActivity(ProductListActivity.class, intent);
        controller.setup();
        // Idling runs queued main-looper work so that the screen's first request is under way
        // before the test asserts.
        AppRunner.idle();
        return controller;
    }

    @Test
    public void eachListShowsTheErrorPanelWhenItsCallFailsAndRetryLoadsIt() throws Exception {
        for (Intent intent : lists()) {
            // With the backend stopped, the screen's request fails at the connection.
            backend.stop();
            ActivityController<? extends Activity> screen = launch(intent);
            Activity activity = screen.get();
            AppRunner.waitFor(() -> activity.findViewById(R.id.rlError).isShown());
            // A failed call shows a generic message, unlike the backend's own message in the
            // false-result test, and no progress overlay.
            assertEquals("Something went wrong\nTap to retry", text(activity, R.id.rlError));
            assertEquals("", text(activity, R.id.rlProgressbar));

            // A new server replaces the shared field with fresh state, so the contact is synced
            // again for the FRIEND list to load.
            backend = BackendServer.start();
            signedInWithFriend();
            // Tapping the error panel repeats the request.
            activity.findViewById(R.id.rlError).performClick();
            AppRunner.waitFor(() -> list(activity).getAdapter().getItemCount() >= 5);
            assertFalse(activity.findViewById(R.id.rlError).isShown());
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void eachListShowsTheNoConnectionPanelOfflineAndLoadsOnReconnect() throws Exception {
        signedInWithFriend();
        ConnectivityManager connectivity = (ConnectivityManager) AppRunner.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network info present at the start is kept so that each pass can restore it.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        for (Intent intent : lists()) {
            // Clearing the active network and broadcasting the change makes the app see itself
            // offline before the screen launches.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            AppRunner.connectivityBroadcast();
            ActivityController<? extends Activity> screen = launch(intent);
            Activity activity = screen.get();
            // With no products loaded, the offline panel takes the list's place and a snackbar
            // reports the loss too.
            assertEquals("No internet connection", text(activity, R.id.rlNoConnection));
            assertFalse(list(activity).isShown());
            assertEquals("No Internet Connection", snackbar(activity));

            // Restoring the network and broadcasting is enough for the screen to load without a
            // tap.
            shadowOf(connectivity).setActiveNetworkInfo(online);
            AppRunner.connectivityBroadcast();
            AppRunner.waitFor(() -> list(activity).getAdapter().getItemCount() >= 5);
            assertEquals("", text(activity, R.id.rlNoConnection));

            // offline again with products on screen: they stay, with the message
            shadowOf(connectivity).setActiveNetworkInfo(null);
            AppRunner.connectivityBroadcast();
            AppRunner.idle();
            assertTrue(list(activity).isShown());
            // The offline panel stays hidden because products are already on screen, and only the
            // snackbar reports the loss.
            assertEquals("", text(activity, R.id.rlNoConnection));
            assertEquals("No Internet Connection", snackbar(activity));
            // The network is back online when the screen closes, so the shared connectivity state
            // is not left offline.
            shadowOf(connectivity).setActiveNetworkInfo(online);
            screen.pause().stop().destroy();
        }
    }

    static String snackbar(Activity activity) {
        // The snackbar's text view comes from the design library's ids; it is null when no
        // snackbar was made, and a hidden one reads as empty.
        TextView text = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null || !text.isShown() ? "" : text.getText().toString();
    }
}
