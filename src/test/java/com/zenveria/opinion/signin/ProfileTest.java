/*
 * Checks the profile screen against the backend's seed data for the signed-in user. profile
 * launches the screen and waits for the info card, and row scrolls the opinions list so that a
 * view holder exists before it is read. The tests cover the header, counts and status colours, and
 * paging once the end of the list is reached. They also cover the empty panel for a user with no
 * opinions, and the error panel for a user the server does not know, which stays after a
 * reconnect.
 */
package com.zenveria.opinion.signin;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenveria.opinion.AppRunner;
import com.zenveria.opinion.AppTest;
import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.R;
import com.zenveria.opinion.model.ResponseCallback;
import com.zenveria.opinion.model.datasource.DataRepository;
import com.zenveria.opinion.model.pojo.ReqWriteOpinion;
import com.zenveria.opinion.model.pojo.ResDeviceRegistration;
import com.zenveria.opinion.view.ui.productinfo.ProductInfoActivity;
import com.zenveria.opinion.view.ui.profile.ProfileActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed-in user's profile (profileinfo/): header, counts and own opinions. */
public class ProfileTest extends AppTest {

    /**
     * The application's repository is used here to write opinions and register a device directly,
     * without going through the screens.
     */
    private final DataRepository repository = OpinionApplication.getInstance().getRepository();

    private static Activity profile() throws Exception {
        Activity profile = AppRunner.launch(ProfileActivity.class, new Intent());
        // The info card showing is taken as the sign that the profile data has arrived.
        AppRunner.waitFor(() -> profile.findViewById(R.id.cvInfo).isShown());
        return profile;
    }

    /** The row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // RecyclerView binds only the rows near the visible area, so without scrolling and idling,
        // the holder for a far position is null and itemView throws.
        list.scrollToPosition(position);
        AppRunner.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Each status is told apart by the text colour of its status label, compared below with the
     * colour resources.
     */
    private static int statusColour(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvOpinionStatus)).getCurrentTextColor();
    }

    private int colour(int id) {
        // Resolves a colour resource to the int value that getCurrentTextColor returns, so the two
        // can be compared directly.
        return AppRunner.app().getResources().getColor(id);
    }

    @Test
    public void theUsersNameCountsAndOpinionsShowAndAnOpinionOpensItsProduct() throws Exception {
        AppRunner.signedIn("u1", "Asha", "Rao", "9800000001");
        Activity profile = profile();
        RecyclerView list = profile.findViewById(R.id.rvUserOpinion);

        assertEquals("Asha Rao", OtpTest.text(profile, R.id.tvUserName));
        // The letter shown is the first letter of the user's first name.
        assertEquals("A", OtpTest.text(profile, R.id.tvFirstLetter));
        assertEquals("Senior Reviewer", OtpTest.text(profile, R.id.tvUserRank));
        assertEquals("3", OtpTest.text(profile, R.id.tvApprovedOpinion));
        assertEquals("1", OtpTest.text(profile, R.id.tvPendingOpinion));
        assertEquals("1", OtpTest.text(profile, R.id.tvRejectedOpinion));
        // Five rows, matching the three approved, one pending and one rejected opinions counted
        // above.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Lumo Instant Mini", row(list, 0, R.id.tvName));
        assertEquals("Rejected", row(list, 0, R.id.tvOpinionStatus));
        assertEquals(colour(R.color.rejected_text), statusColour(list, 0));
        assertEquals("Pending", row(list, 1, R.id.tvOpinionStatus));
        assertEquals(colour(R.color.pending_text), statusColour(list, 1));
        assertEquals("Approved", row(list, 2, R.id.tvOpinionStatus));
        assertEquals(colour(R.color.approved_text), statusColour(list, 2));

        row(list, 1).performClick();
        Intent product = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(ProductInfoActivity.class.getName(), product.getComponent().getClassName());
        // A row's click opens the product page with the product's id in the "id" extra.
        assertEquals("p11", product.getStringExtra("id"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        AppRunner.signedIn("u1", "Asha", "Rao", "9800000001");
        AtomicInteger written = new AtomicInteger();
        // Seven new opinions for u1, on top of the five it has in the seed data.
        for (String id : new String[]{"p3", "p4", "p5", "p6", "p8", "p9", "p10"}) {
            ReqWriteOpinion opinion = new ReqWriteOpinion();
            opinion.setUserId("u1");
            opinion.setProductId(id);
            opinion.setPros("Good");
            opinion.setCons("");
            // writeOpinion is asynchronous and its callbacks may run off the test thread, hence
            // the atomic counter. Failures are ignored, so a failed write leaves the wait below
            // with a condition that never holds.
            repository.writeOpinion(opinion, new ResponseCallback() {
                @Override public void onSuccess(Object response) { written.incrementAndGet(); }
                @Override public void onFailure() { }
            });
        }
        AppRunner.waitFor(() -> written.get() == 7);
        Activity profile = profile();
        RecyclerView list = profile.findViewById(R.id.rvUserOpinion);
        // Twelve opinions exist, five seeded and seven written, but the first load gives 11 items,
        // so the twelfth arrives only with the next page.
        assertEquals(11, list.getAdapter().getItemCount());
        // The counts cover every opinion, not only the loaded page: one pending plus seven new
        // ones makes 8.
        assertEquals("8", OtpTest.text(profile, R.id.tvPendingOpinion));
        assertEquals("1", OtpTest.text(profile, R.id.tvRejectedOpinion));

        list.scrollToPosition(10);
        // Scrolling to the last position starts the next page; the wait ends on any change in the
        // count.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() != 11);
        // The next page is added after the first, which stays.
        assertEquals(12, list.getAdapter().getItemCount());
        // Position 11 is the twelfth item, the one the second page added.
        assertEquals("Nova X5", row(list, 11, R.id.tvName));
    }

    @Test
    public void noOpinionsShowsTheEmptyPanel() throws Exception {
        // A freshly registered device gives a user id that has no opinions.
        AtomicReference<String> userId = new AtomicReference<>();
        HashMap<String, String> device = new HashMap<>();
        device.put("device_id", "new-device");
        device.put("fcm_id", "");
        repository.registerDevice(device, new ResponseCallback() {
            @Override public void onSuccess(Object response) { userId.set(((ResDeviceRegistration) response).getUserId()); }
            @Override public void onFailure() { }
        });
        AppRunner.waitFor(() -> userId.get() != null);
        // The test signs in as that new user, so the profile asks for an account with nothing
        // written.
        AppRunner.signedIn(userId.get(), "Meera", "Kapoor", "9812345678");

        Activity profile = profile();

        assertTrue(profile.findViewById(R.id.rlNoOpinion).isShown());
        assertFalse(profile.findViewById(R.id.rvUserOpinion).isShown());
        assertEquals("0", OtpTest.text(profile, R.id.tvApprovedOpinion));
    }

    @Test
    public void aFalseResultShowsItsMessageAndIsAskedForAgainOnReconnect() throws Exception {
        // u404 is not a user the backend knows, so the profile request is refused with the message
        // checked below.
        AppRunner.signedIn("u404", "Meera", "Kapoor", "9812345678");
        Activity profile = AppRunner.launch(ProfileActivity.class, new Intent());
        AppRunner.waitFor(() -> profile.findViewById(R.id.rlError).isShown());
        assertEquals("Unknown user, register the device first", OtpTest.text(profile, R.id.tvError));

        // The connectivity broadcast makes the screen ask again; the same error must show and the
        // info card stay hidden.
        AppRunner.connectivityBroadcast();
        AppRunner.idle();
        AppRunner.waitFor(() -> profile.findViewById(R.id.rlError).isShown());
        assertFalse(profile.findViewById(R.id.cvInfo).isShown());
    }
}
