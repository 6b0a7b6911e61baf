/*
 * Drives the product page's "show more" link and the paged opinions screen it opens, against the
 * test backend held in AppTest's shared `backend` field. The first test follows the intent the
 * product page starts, checks its offset, and builds the next screen while the backend is held so
 * Android's lifecycle order can be kept before any answer arrives. The second grows the backend's
 * opinion list by reflection so that the screen must page, then scrolls to its loading row to
 * fetch the rest.
 */
package com.zenveria.opinion.product;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenveria.opinion.AppRunner;
import com.zenveria.opinion.AppTest;
import com.zenveria.opinion.R;
import com.zenveria.opinion.view.ui.productinfo.ProductInfoActivity;
import com.zenveria.opinion.view.ui.showmoreopinion.ShowMoreOpinionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "Show more" on the product page and the paged list of all opinions. */
public class ShowMoreOpinionTest extends AppTest {

    @Test
    public void showMoreOpensTheOpinionsAfterThoseShown() throws Exception {
        AppRunner.signedIn("u5", "Neha", "Gupta", "9800000005");
        ActivityController<ProductInfoActivity> page = Robolectric.buildActivity(ProductInfoActivity.class,
                new Intent().putExtra("id", "p1")).setup();
        // Waits until the page has loaded far enough to show the link, so the click acts on a
        // laid-out view.
        AppRunner.waitFor(() -> page.get().findViewById(R.id.tvShowMoreOpinion).isShown());
        ProductInfoTest.click(page.get(), R.id.tvShowMoreOpinion);

        // In Android's order: the page pauses, the next screen starts its request, then the page
        // stops, all before the answer is read (the backend answers only once its lock is free).
        Intent next = shadowOf(AppRunner.app()).getNextStartedActivity();
        // The offset is how many opinions the product page already showed, so the next screen
        // starts after them.
        assertEquals(6, next.getIntExtra("from", -1));
        Activity more;
        // Synchronizing on the backend object is what holds its reply back, so all three lifecycle
        // steps finish before the response can be read.
        synchronized (backend) {
            page.pause();
            more = Robolectric.buildActivity(ShowMoreOpinionActivity.class, next).setup().get();
            page.stop();
        }
        RecyclerView list = (RecyclerView) more.findViewById(R.id.rvOpinions);
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 0);
        String text = AppRunner.visibleText(list);
        // A single item, so no loading row follows the last opinion.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(text, text.startsWith("Asha Rao | Senior Reviewer\n04 Jan 2018\nBattery easily lasts two days"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Three times the seed's opinions: 24 on p1, of which the page shows 6.
        Field field = BackendServer.class.getDeclaredField("opinions");
        // The backend keeps its opinions in a private field, which setAccessible opens to the
        // test.
        field.setAccessible(true);
        List<Object> opinions = (List<Object>) field.get(backend);
        // A snapshot of the seed, so each addAll appends the original entries once: two appends
        // give three copies, 8 on p1 becoming 24.
        List<Object> seed = new ArrayList<>(opinions);
        opinions.addAll(seed);
        opinions.addAll(seed);

        Activity more = AppRunner.launch(ShowMoreOpinionActivity.class,
                new Intent().putExtra("from", 6).putExtra("productId", "p1"));
        RecyclerView list = (RecyclerView) more.findViewById(R.id.rvOpinions);
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // From offset 6 the first page holds 10 opinions, and position 10 is the extra loading
        // row, of type 1.
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(10));

        // Bringing the loading row into view is what asks for the next page.
        list.scrollToPosition(10);
        // Waits for any change from 11, since the loading row may go and opinions arrive in the
        // same update.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() != 11);
        // 24 - 6 = 18 opinions after the offset, all loaded as 10 and then 8, and the last is an
        // opinion (type 0), so no loading row remains.
        assertEquals(18, list.getAdapter().getItemCount());
        assertEquals(0, list.getAdapter().getItemViewType(17));
        assertFalse(more.findViewById(R.id.rlProgressbar).isShown());
    }
}
