/*
 * Opens the product page for seeded products and reads it back as visible text, toasts, dialogs
 * and icon resources. Every page is opened through open, which launches it with a product id and
 * waits until the product name or the error panel shows. Every tap goes through click, which idles
 * after the tap so its effect is in place. Marks the page sends to the backend finish
 * asynchronously, so they are confirmed by polling product_info until it reports them.
 */
package com.zenveria.opinion.product;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.opinion.AppRunner;
import com.zenveria.opinion.AppTest;
import com.zenveria.opinion.R;
import com.zenveria.opinion.model.pojo.ResProductFeature;
import com.zenveria.opinion.view.ui.productinfo.ProductInfoActivity;
import com.zenveria.opinion.view.ui.signinup.SignInUpActivity;
import com.zenveria.opinion.view.ui.writeopinion.WriteOpinionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page: its sections, its taps, its marks, its errors and the write-opinion section. */
public class ProductInfoTest extends AppTest {

    @Test
    public void pageShowsEverySectionAndItsTaps() throws Exception {
        AppRunner.signedIn("u5", "Neha", "Gupta", "9800000005");
        // Two contacts are synced for u5, one of them with a country code and spaces, so both
        // numbers must match for the friends count to read 2.
        AppRunner.post("sync_contacts/", "{\"user_id\":\"u5\",\"contact_details\":[{\"name\":\"A\",\"phone_number\":\"+91 98000 00001\"},"
                + "{\"name\":\"R\",\"phone_number\":\"9800000002\"}]}");
        Activity page = open("p1");

        String text = AppRunner.visibleText(page.getWindow().getDecorView());
        // Each part is checked as a substring of the page's visible text, where adjacent views are
        // separated by newlines, so a label followed by its value means the value sits directly
        // after it.
        for (String part : new String[]{"Nova X5", "18999", "3.9", "Opinions\n8", "Friends have it\n2", "Variants",
                "All details", "75%", "25%", "battery\ndisplay\nspeed", "heating\nweight", "Battery\n4.5\nCamera\n3.5",
                "Your opinion", "Neha Gupta | Senior Reviewer", "Best phone at this price", "Rohan Shah", "Great value",
                "Show more opinions"}) {
            assertTrue(part + " in\n" + text, text.contains(part));
        }
        // u5's own opinion is shown under Your opinion, so the prompt to write one is absent.
        assertFalse(text.contains("Write an opinion"));
        assertTrue(text, text.contains("I have it\nWishlist"));
        assertEquals(2, ((android.support.v4.view.ViewPager) page.findViewById(R.id.pager)).getAdapter().getCount());

        click(page, R.id.llPrice);
        assertEquals("Price: 18999", ShadowToast.getTextOfLatestToast());
        click(page, R.id.llRating);
        assertEquals("Rating: 3.9", ShadowToast.getTextOfLatestToast());
        click(page, R.id.llNoOfOpinion);
        assertEquals("No Of Opinions: 8", ShadowToast.getTextOfLatestToast());
        click(page, R.id.llFriendsWhoHave);
        assertEquals("Friends who have\n1. Asha Rao\n2. Rahul Mehta", dialogText());
        click(page, R.id.llVariants);
        assertEquals("Variants\nStorage\n64 GB / 128 GB\nColour\nBlack, Blue", dialogText());
    }

    @Test
    public void missingPartsHideTheirSections() throws Exception {
        // p12 has no friends, variants, specifications, likes, dislikes or opinions, so each of
        // those sections is hidden while the write prompt shows.
        Activity page = open("p12");

        String text = AppRunner.visibleText(page.getWindow().getDecorView());
        assertTrue(text, text.contains("Lumo Instant Mini") && text.contains("Fun prints") && text.contains("Write an opinion"));
        for (int id : new int[]{R.id.llFriendsWhoHave, R.id.llVariants, R.id.rlProductSpecification, R.id.rlLikeKeywords,
                R.id.rlDislike, R.id.rlUserOpinion, R.id.tvShowMoreOpinion}) {
            // The assertion message is the view's resource entry name, so a failure names the
            // section that was still shown.
            assertFalse(page.getResources().getResourceEntryName(id), page.findViewById(id).isShown());
        }
    }

    @Test
    public void errorsShowTheirMessageAndRetryLoadsAgain() throws Exception {
        Activity page = open("p99");
        // p99 is not a product, and the page shows the backend's message for it.
        assertEquals("Product not found", ((TextView) page.findViewById(R.id.tvError)).getText().toString());
        click(page, R.id.rlError);
        // Retrying an unknown product shows the error again and never the product name.
        AppRunner.waitFor(() -> page.findViewById(R.id.rlError).isShown());
        assertFalse(page.findViewById(R.id.tvProductName).isShown());

        // With the server down, the message is the generic one rather than the backend's.
        backend.stop();
        Activity down = open("p1");
        assertEquals("Something went wrong", ((TextView) down.findViewById(R.id.tvError)).getText().toString());
        // The new server replaces backend so the base class stops it at the end.
        backend = BackendServer.start();
        click(down, R.id.rlError);
        AppRunner.waitFor(() -> down.findViewById(R.id.tvProductName).isShown());
        assertEquals("Nova X5", ((TextView) down.findViewById(R.id.tvProductName)).getText().toString());
    }

    @Test
    public void wishlistMarkFlipsIsStoredAndShowsOnNextOpen() throws Exception {
        AppRunner.signedIn("u5", "Neha", "Gupta", "9800000005");
        Activity page = open("p1");
        // Icons are compared by the resource id their drawable was created from.
        assertIcon(R.drawable.wishlist_border_icn, page, R.id.ivWishlist);

        click(page, R.id.llWishlist);
        // The icon flips at once on tap. The poll then waits until product_info reports the mark
        // as stored.
        assertIcon(R.drawable.wishlisted_icn, page, R.id.ivWishlist);
        AppRunner.waitFor(() -> productInfo("u5", "p1").contains("\"is_wishlisted\":true"));
        // A newly opened page for p1 shows the stored mark, so the icon comes from the backend and
        // not from the earlier page.
        assertIcon(R.drawable.wishlisted_icn, open("p1"), R.id.ivWishlist);
    }

    @Test
    public void iHaveMarkAsksSignedOutUsersToSignInThenFlipsAndStores() throws Exception {
        Activity page = open("p1");
        click(page, R.id.llIHave);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
        Intent signIn = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(SignInUpActivity.class.getName(), signIn.getComponent().getClassName());
        assertIcon(R.drawable.i_have_icn, page, R.id.ivIHave);

        AppRunner.signedIn("u5", "Neha", "Gupta", "9800000005");
        // Returning from sign-in with RESULT_OK applies the pending mark, so the icon flips
        // without a second tap.
        shadowOf(page).receiveResult(signIn, Activity.RESULT_OK, null);
        assertIcon(R.drawable.i_have_selected, page, R.id.ivIHave);
        AppRunner.waitFor(() -> productInfo("u5", "p1").contains("\"is_have_product\":true"));

        // A second tap clears the mark, and the backend is polled until it reports false.
        click(page, R.id.llIHave);
        assertIcon(R.drawable.i_have_icn, page, R.id.ivIHave);
        AppRunner.waitFor(() -> productInfo("u5", "p1").contains("\"is_have_product\":false"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void writeOpinionSectionOpensTheWriteScreenWithTheFeatures() throws Exception {
        Activity page = open("p1");
        // With no signed-in user there is no section for the user's own opinion, and the write
        // button is offered instead.
        assertFalse(page.findViewById(R.id.rlUserOpinion).isShown());
        click(page, R.id.btnWriteOpinion);

        Intent write = shadowOf(page).getNextStartedActivity();
        assertEquals(WriteOpinionActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("p1", write.getStringExtra("productId"));
        assertEquals("Nova X5", write.getStringExtra("productName"));
        // The features travel as a serializable list: three of them, with Display third in the
        // backend's order.
        List<ResProductFeature> features = (List<ResProductFeature>) write.getSerializableExtra("resProductFeatureList");
        assertEquals(3, features.size());
        assertEquals("Display", features.get(2).getFeatureName());
    }

    @Test
    public void aPageThatResumesWithoutStoppingStillPausesAndShowsTheProduct() throws Exception {
        // The page is built with a controller rather than AppRunner.launch, so that pause, resume
        // and the rest can be driven directly.
        ActivityController<ProductInfoActivity> screen = Robolectric.buildActivity(ProductInfoActivity.class,
                new Intent().putExtra("id", "p1")).setup();
        AppRunner.waitFor(() -> screen.get().findViewById(R.id.tvProductName).isShown());
        // as under a screen that leaves it in sight: paused and resumed, not stopped
        screen.pause().resume();
        AppRunner.idle();
        assertEquals("Nova X5", ((TextView) screen.get().findViewById(R.id.tvProductName)).getText().toString());
        // The controller is taken through to destroy, so the activity does not outlive the test.
        screen.pause().stop().destroy();
    }

    /** Opens the product page and waits until it shows the product or an error. */
    static Activity open(String productId) throws Exception {
        Activity page = AppRunner.launch(ProductInfoActivity.class, new Intent().putExtra("id", productId));
        // Either view ends the wait, so callers check which one is showing.
        AppRunner.waitFor(() -> page.findViewById(R.id.tvProductName).isShown() || page.findViewById(R.id.rlError).isShown());
        return page;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppRunner.idle();
    }

    private static void assertIcon(int drawable, Activity activity, int id) {
        assertEquals(drawable, shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId());
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Idling first lets the dialog's content lay out. The dialog is dismissed after reading so
        // it does not stay open over the page.
        AppRunner.idle();
        String text = AppRunner.visibleText(dialog.getWindow().getDecorView());
        dialog.dismiss();
        return text;
    }

    private String productInfo(String userId, String productId) throws Exception {
        // Asks the backend directly for the product as this user sees it, and returns the raw JSON
        // for substring checks.
        return AppRunner.post("product_info/", "{\"user_id\":\"" + userId + "\",\"product_id\":\"" + productId + "\"}");
    }
}
