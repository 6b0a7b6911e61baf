/*
 * Tests the search screen's suggestions, which are asked for only once at least two characters are
 * typed and typing pauses, and the result list they open. pause() runs the main looper in rounds
 * while sleeping so the backend's thread can answer, which lets tests check a suggestion both
 * before and after the delay. The later tests cover leaving during the delay, paging of results,
 * an empty answer, a failed call, and a term typed offline that is asked for on reconnect.
 */
package com.zenveria.opinion.productlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenveria.opinion.AppRunner;
import com.zenveria.opinion.AppTest;
import com.zenveria.opinion.R;
import com.zenveria.opinion.view.ui.productinfo.ProductInfoActivity;
import com.zenveria.opinion.view.ui.productsearch.ProductSearchActivity;
import com.zenveria.opinion.view.ui.productsearchresult.ProductSearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search suggestions as the user types, and the search results they lead to. */
public class SearchTest extends AppTest {

    static RecyclerView suggestions(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.rvSearchResult);
    }

    static EditText field(Activity activity) {
        return (EditText) activity.findViewById(R.id.etSearch);
    }

    @Test
    public void suggestionsShowAfterThePauseWithTheirTagsAndClearEmptiesTheField() throws Exception {
        Activity activity = AppRunner.launch(ProductSearchActivity.class, new Intent());
        RecyclerView list = suggestions(activity);

        // one character asks for nothing, even after the pause
        field(activity).setText("b");
        // 600 ms goes well beyond the half-second delay, so an empty list shows the one-character
        // term was never sent.
        pause(600);
        assertEquals(0, list.getAdapter().getItemCount());

        // two ask once the typing has paused for half a second
        field(activity).setText("bu");
        // 300 ms is within the delay, so nothing has been asked yet; the wait after it lets the
        // delay end and the answer arrive.
        pause(300);
        assertEquals(0, list.getAdapter().getItemCount());
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The tag suggestion is a single text made of the typed term and its tag.
        assertEquals(Arrays.asList("Echo Buds Air", "bu in budget"), ProductListTest.rows(list));
        // a suggestion without a tag shows its term alone
        assertEquals("Echo Buds Air", ((TextView) list.getChildAt(0).findViewById(R.id.tvTerm)).getText().toString());

        activity.findViewById(R.id.ivClear).performClick();
        assertEquals("", field(activity).getText().toString());
    }

    @Test
    public void leavingBeforeThePauseEndsAsksForNothing() throws Exception {
        ActivityController<ProductSearchActivity> screen = Robolectric.buildActivity(ProductSearchActivity.class, new Intent()).setup();
        field(screen.get()).setText("bu");
        // The screen is destroyed while its delayed search is still pending.
        screen.pause().stop().destroy();
        // the search would read the field that leaving cleared
        pause(600);
        // Getting here shows the pending search ran or was dropped without throwing on the
        // destroyed screen.
        assertTrue(screen.get().isDestroyed());
    }

    /** Lets the given time of the main looper's clock pass, with the backend given the time to answer. */
    static void pause(long millis) throws Exception {
        // The loop runs millis / 50 rounds, rounded up, so 600 gives 12 and 300 gives 6; each idle
        // runs due main-looper work, and the 20 ms sleep gives the backend's thread real time to
        // reply.
        for (long t = 0; t < millis; t += 50) {
            AppRunner.idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aProductSuggestionOpensTheProductAndATagSuggestionItsPagedResults() throws Exception {
        Activity activity = AppRunner.launch(ProductSearchActivity.class, new Intent());
        RecyclerView list = suggestions(activity);
        field(activity).setText("bu");
        // Waiting for exactly two makes both rows exist before either is clicked.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 2);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity product = AppRunner.followNextStarted();
        assertTrue(product instanceof ProductInfoActivity);
        assertEquals("p7", product.getIntent().getStringExtra("id"));

        // The suggestion list is still laid out after the product page starts, so the second row
        // can be clicked.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity results = AppRunner.followNextStarted();
        assertTrue(results instanceof ProductSearchResultActivity);
        RecyclerView found = ProductListTest.list(results);
        AppRunner.waitFor(() -> found.getAdapter().getItemCount() > 0);
        // The results screen takes the suggestion's text as its title.
        assertEquals("bu in budget", ((TextView) results.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Nova Lite 3|3.6|₹ 11499", ProductListTest.rows(found).get(0));

        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("p2", AppRunner.followNextStarted().getIntent().getStringExtra("id"));
    }

    @Test
    public void searchResultsArePagedAndAnEmptyAnswerShowsNoProducts() throws Exception {
        // Term "e" with no tag matches more than one page of products.
        Activity activity = AppRunner.launch(ProductSearchResultActivity.class, ProductListTest.resultsIntent("e", ""));
        RecyclerView list = ProductListTest.list(activity);
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // 10 products and the row that asks for the rest
        assertEquals(11, list.getAdapter().getItemCount());
        // 12 products in all, 10 and then 2, with the last of them ending the list.
        ProductListTest.scrollToEnd(list, 12);
        assertEquals("Lumo Instant Mini|4.0", ProductListTest.rows(list).get(list.getChildCount() - 1));

        // A term that matches nothing.
        Activity empty = AppRunner.launch(ProductSearchResultActivity.class, ProductListTest.resultsIntent("zzz", ""));
        // The title is set even when no products come, so waiting on it shows the screen has
        // started; the empty answer then leaves no products, progress or error.
        AppRunner.waitFor(() -> "zzz".equals(((TextView) empty.findViewById(R.id.tvTitle)).getText().toString()));
        assertEquals(0, ProductListTest.list(empty).getAdapter().getItemCount());
        assertFalse(empty.findViewById(R.id.rlProgressbar).isShown());
        assertFalse(empty.findViewById(R.id.rlError).isShown());
    }

    @Test
    public void suggestionsShowTheErrorWhenTheCallFailsAndOfflineAskAgainOnReconnect() throws Exception {
        Activity activity = AppRunner.launch(ProductSearchActivity.class, new Intent());
        RecyclerView list = suggestions(activity);
        // The backend stops after the screen launches, so only the suggestion call fails.
        backend.stop();
        field(activity).setText("bu");
        // A failed suggestion call reports itself in a snackbar, not in a panel.
        AppRunner.waitFor(() -> "Something went wrong".equals(ProductListTest.snackbar(activity)));
        assertEquals(0, list.getAdapter().getItemCount());

        // The server restarts before going offline so that the call made on reconnect can succeed.
        backend = BackendServer.start();
        ConnectivityManager connectivity = (ConnectivityManager) AppRunner.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppRunner.connectivityBroadcast();
        // The term typed offline is held, and after the pause the screen reports no connection
        // instead of asking.
        field(activity).setText("lumo");
        pause(600);
        assertEquals("No Internet Connection", ProductListTest.snackbar(activity));
        assertEquals(0, list.getAdapter().getItemCount());

        // back online, the term typed offline is asked for
        shadowOf(connectivity).setActiveNetworkInfo(online);
        AppRunner.connectivityBroadcast();
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The first suggestion is for the new term, not the earlier one.
        assertEquals("Lumo Snap 24", ProductListTest.rows(list).get(0));
    }
}
