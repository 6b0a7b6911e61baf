/*
 * Exercises the home screen from launch: its runtime requests for phone state and contacts, device
 * registration, the contact sync, the list of sections and where their taps lead, and the error
 * and no-connection panels. Robolectric shows no permission dialogs. Each request appears as a
 * started activity whose requested name is read, and the answer is handed straight to the fragment
 * tagged homeFragment under the request code the app used. Section rows are reached by scrolling
 * the home list so their holders exist, and a load counts as finished once the progress panel is
 * hidden.
 */
package com.zenveria.opinion.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.zenveria.opinion.AppRunner;
import com.zenveria.opinion.AppTest;
import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.R;
import com.zenveria.opinion.view.ui.home.HomeActivity;
import com.zenveria.opinion.view.ui.productinfo.ProductInfoActivity;
import com.zenveria.opinion.view.ui.productlist.ProductListActivity;
import com.zenveria.opinion.view.ui.productsearch.ProductSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import backend.BackendServer;

import static com.zenveria.opinion.AppRunner.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home's first load, the sections it shows, where they lead, and its error and offline panels. */
public class HomeTest extends AppTest {
    /**
     * Device id given to the telephony service when phone state is granted. The device_register
     * reply is later checked for whether this id is tied to the stored user.
     */
    private static final String DEVICE_ID = "356938035643809";

    /** The phone's address book: one contact who is a seeded user (u1, Asha). */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Asha", "9800000001"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    private static String userId() {
        return OpinionApplication.getInstance().getRepository().getUserId();
    }

    private static String text(View view) {
        return AppRunner.visibleText(view);
    }

    private static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    /** The section row at a position of the home list, scrolled into view. */
    private static View section(Activity home, int position) {
        RecyclerView list = home.findViewById(R.id.rvProduct);
        list.scrollToPosition(position);
        AppRunner.idle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why the scroll and idle come first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View item(Activity home, int section, int position) {
        // Items are taken by child index inside the section's horizontal list, so a position
        // counts only laid-out items, starting from the first visible one.
        return ((RecyclerView) section(home, section).findViewById(R.id.rvHorizontalItem)).getChildAt(position);
    }

    /** Waits for the app's next permission request and returns the permission asked for. */
    private static String requestedPermission() throws Exception {
        // The request can come after the launch returns, hence the wait before the intent is
        // taken.
        AppRunner.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent request = shadowOf(app()).getNextStartedActivity();
        // Only the first requested name is returned, so a request for several permissions would be
        // checked by its first name alone.
        return request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0];
    }

    /** Answers a permission request as Android does, under the code the app asked with. */
    private static void answer(Activity home, int code, String permission, int result) {
        // Granting changes what the app sees on its next permission check. A denial needs only the
        // result code passed below.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app()).grantPermissions(permission);
        }
        // The result goes to the fragment tagged homeFragment rather than the activity, under the
        // code it asked with: 10 for phone state and 11 for contacts in these tests.
        home.getFragmentManager().findFragmentByTag("homeFragment")
                .onRequestPermissionsResult(code, new String[]{permission}, new int[]{result});
    }

    private static HomeActivity loadedHome() throws Exception {
        final HomeActivity home = AppRunner.launch(HomeActivity.class, null);
        // Loading is over once the progress panel is hidden, whether the list or the error panel
        // shows next.
        AppRunner.waitFor(() -> !shown(home, R.id.rlProgressbar));
        return home;
    }

    @Test
    public void firstLoadRegistersDeviceSyncsContactsAndShowsSections() throws Exception {
        // Phone state is granted up front, so the only request the app makes is for contacts.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        final HomeActivity home = AppRunner.launch(HomeActivity.class, null);
        assertEquals(Manifest.permission.READ_CONTACTS, requestedPermission());
        // The reply to the same device id contains the stored user id, which shows that home
        // registered this device id for that user.
        assertTrue(AppRunner.post("device_register/", "{\"device_id\":\"" + DEVICE_ID + "\"}").contains("\"user_id\":\"" + userId() + "\""));

        answer(home, 11, Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
        AppRunner.waitFor(() -> shown(home, R.id.rvProduct));
        assertTrue(OpinionApplication.getInstance().getRepository().isContactsSync());
        // Section 0 lists categories with no title or View all. Later sections begin with their
        // title and View all, then the first item's name, rating and price.
        assertEquals("Mobiles\nLaptops\nAudio\nCameras", text(section(home, 0)));
        assertTrue(text(section(home, 1)).startsWith("Friends' Opinions\nView all\nEcho Buds Air\n4.0\n₹ 2999\nAsha: Punchy bass"));
        assertTrue(text(section(home, 2)).startsWith("Trending Now\nView all\nNova X5\n3.9\n₹ 18999\nAero Book 14"));
        // A price of 0 is not shown.
        assertTrue(text(section(home, 4)).startsWith("New Arrivals\nView all\nLumo Instant Mini\n4.0\nLumo Action 4K"));
    }

    @Test
    public void deniedPermissionsRegisterWithoutDeviceIdAndLoadWithoutFriends() throws Exception {
        // With the rationale flag set for contacts, denying contacts makes the app show an
        // explanation dialog.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        final HomeActivity home = AppRunner.launch(HomeActivity.class, null);
        // With nothing granted, phone state is requested first, and contacts only after that
        // request is answered.
        assertEquals(Manifest.permission.READ_PHONE_STATE, requestedPermission());
        answer(home, 10, Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_DENIED);
        assertEquals(Manifest.permission.READ_CONTACTS, requestedPermission());
        assertNotNull(userId());
        // The device is still registered when phone state is denied, but not under this id:
        // posting this id returns a different user.
        assertFalse(AppRunner.post("device_register/", "{\"device_id\":\"" + DEVICE_ID + "\"}").contains("\"user_id\":\"" + userId() + "\""));

        answer(home, 11, Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_DENIED);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        // The rationale's negative button lets home load without contacts and leaves a snackbar
        // that offers to ask again.
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRunner.waitFor(() -> shown(home, R.id.rvProduct));
        // Without contacts there is no friends' section, so Trending Now moves up to position 1.
        assertEquals("Trending Now", ((TextView) section(home, 1).findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(text(home).contains(app().getString(R.string.allow_read_contact_msg)));

        // The contacts provider is registered only now, so the sync after the retry finds a
        // contact.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        home.findViewById(R.id.snackbar_action).performClick();
        assertEquals(Manifest.permission.READ_CONTACTS, requestedPermission());
        answer(home, 11, Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
        AppRunner.waitFor(() -> text(home).contains("Friends' Opinions"));
    }

    @Test
    public void failedLoadShowsErrorPanelAndPullToRefreshLoadsAgain() throws Exception {
        AppRunner.signedIn("u1", "Asha", "Rao", "9800000001");
        // The server is stopped before launch, so the first load fails and the error panel shows
        // the generic message.
        backend.stop();
        final HomeActivity home = loadedHome();
        assertTrue(shown(home, R.id.rlError));
        assertEquals("Something went wrong", ((TextView) home.findViewById(R.id.tvError)).getText().toString());

        // The new server is stored in backend so the base class stops this one after the test.
        backend = BackendServer.start();
        home.findViewById(R.id.rlError).performClick();
        AppRunner.waitFor(() -> shown(home, R.id.rvProduct) && !shown(home, R.id.rlProgressbar));
        assertFalse(shown(home, R.id.rlError));
        // u1 has no synced contacts yet, so no friends' section is shown.
        assertFalse(text(home).contains("Friends' Opinions"));

        // Syncing a contact directly with the backend gives u1 a friend, so only a reload that
        // fetches home again can bring in the friends' section.
        AppRunner.post("sync_contacts/", "{\"user_id\":\"u1\",\"contact_details\":[{\"phone_number\":\"9800000002\"}]}");
        // SwipeRefreshLayout calls its listener when the pull's animation ends; Robolectric draws no
        // frames to run that animation, so the listener the fragment set is called as it would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.srlProductHome))).onRefresh();
        AppRunner.waitFor(() -> text(home).contains("Friends' Opinions"));
    }

    @Test
    public void offlineShowsNoConnectionUntilTheConnectionReturns() throws Exception {
        AppRunner.signedIn("u1", "Asha", "Rao", "9800000001");
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline part.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The broadcast is sent again after the network is cleared, so the app sees the offline
        // state before home launches.
        AppRunner.connectivityBroadcast();
        final HomeActivity home = AppRunner.launch(HomeActivity.class, null);
        assertTrue(shown(home, R.id.rlNoConnection));
        assertTrue(text(home).contains("No Internet Connection"));
        assertFalse(shown(home, R.id.rvProduct));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Restoring the network and broadcasting again is what makes home load. The list appears
        // without any tap.
        AppRunner.connectivityBroadcast();
        AppRunner.waitFor(() -> shown(home, R.id.rvProduct));
        assertFalse(shown(home, R.id.rlNoConnection));
        assertTrue(text(home).contains("Trending Now"));
    }

    @Test
    public void sectionsOpenTheirPagesByTheBackendsDeepLinks() throws Exception {
        AppRunner.signedIn("u1", "Asha", "Rao", "9800000001");
        // u1 is given a synced contact, so the friends' section sits at position 1 and Trending
        // Now at position 2.
        AppRunner.post("sync_contacts/", "{\"user_id\":\"u1\",\"contact_details\":[{\"phone_number\":\"9800000002\"}]}");
        HomeActivity home = loadedHome();

        section(home, 2).findViewById(R.id.tvViewAll).performClick();
        Activity list = AppRunner.followNextStarted();
        assertTrue(list instanceof ProductListActivity);
        // The list page receives the section's id, its type id as a string and its title, all as
        // the backend sent them.
        assertEquals("col_trending", list.getIntent().getStringExtra("id"));
        assertEquals("2", list.getIntent().getStringExtra("typeId"));
        assertEquals("Trending Now", list.getIntent().getStringExtra("title"));

        item(home, 0, 0).performClick();
        Activity category = AppRunner.followNextStarted();
        assertTrue(category instanceof ProductListActivity);
        assertEquals("cat_mobiles", category.getIntent().getStringExtra("id"));
        // A category tap uses type id 1 and a collection's View all uses 2, so one list activity
        // serves both.
        assertEquals("1", category.getIntent().getStringExtra("typeId"));
        assertEquals("Mobiles", category.getIntent().getStringExtra("title"));

        item(home, 2, 0).performClick();
        Activity product = AppRunner.followNextStarted();
        assertTrue(product instanceof ProductInfoActivity);
        assertEquals("p1", product.getIntent().getStringExtra("id"));

        // In the friends' section, an item opens the product its opinion is about.
        item(home, 1, 0).performClick();
        Activity opinion = AppRunner.followNextStarted();
        assertTrue(opinion instanceof ProductInfoActivity);
        assertEquals("p7", opinion.getIntent().getStringExtra("id"));

        home.findViewById(R.id.llSearch).performClick();
        assertTrue(AppRunner.followNextStarted() instanceof ProductSearchActivity);
    }
}
