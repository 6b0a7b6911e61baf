/*
 * Tests the Firebase messaging and instance-id services by starting them with intents shaped like
 * Firebase's own, then reading what Robolectric's notification manager recorded. deliver() turns
 * key and value pairs into intent extras, push() waits for the one notification that results, and
 * tap() sends a notification's content intent and checks the screen it opens. The message's id
 * extra chooses the notification: 1 a product, 3 the profile, 4 the store listing, while other
 * values or none show nothing. Native graphics mode lets the tests compare real bitmap pixels.
 */
package com.zenveria.opinion.services;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zenveria.opinion.AppRunner;
import com.zenveria.opinion.AppTest;
import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.R;
import com.zenveria.opinion.model.networkmodule.HttpClientProvider;
import com.zenveria.opinion.view.ui.productinfo.ProductInfoActivity;
import com.zenveria.opinion.view.ui.profile.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;


import static com.zenveria.opinion.AppRunner.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages and the push token, delivered as Firebase delivers them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest extends AppTest {
    /**
     * Image base of the test backend, to which the names of its placeholder images are appended.
     */
    private static final String IMAGES = "http://api.backend.example:9767/images/";

    @Test
    public void productPushesShowTitleMessageIconAndPictureAndOpenTheirProducts() throws Exception {
        // A product push: id "1" with the product to open, a title, a message and a picture URL.
        Notification first = push("id", "1", "product_id", "p1", "title", "Nova X5 is here",
                "message", "See what friends think", "image_url", IMAGES + "nova_x5_front.png");
        assertEquals("Nova X5 is here", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("See what friends think", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Bitmap launcher = BitmapFactory.decodeResource(app().getResources(), R.mipmap.ic_launcher);
        // The large icon is the app's launcher icon, compared pixel for pixel.
        assertTrue(((BitmapDrawable) first.getLargeIcon().loadDrawable(app())).getBitmap().sameAs(launcher));
        Bitmap picture = first.extras.getParcelable(Notification.EXTRA_PICTURE);
        // The backend's 64x64 placeholder of one colour, scaled to fit 512x256.
        assertEquals(256, picture.getWidth());
        // A square 64-pixel source scaled to fit 512 by 256 keeps its ratio, so the height limits
        // it and both sides become 256.
        assertEquals(256, picture.getHeight());
        // One pixel is enough, since the placeholder has a single colour.
        assertEquals(colourOf("nova_x5_front"), picture.getPixel(10, 10));

        // A second product push while the first is still shown: each opens its own product.
        deliver("id", "2", "product_id", "p3", "title", "Pebble M2", "message", "m",
                "image_url", IMAGES + "pebble_m2.png");
        // The second push adds a notification instead of replacing the first, so each keeps its
        // own content intent.
        AppRunner.waitFor(() -> notifications().size() == 2);
        // The manager's order is not relied on: whichever entry is not the first notification is
        // the second.
        Notification second = notifications().getAllNotifications().get(0) == first
                ? notifications().getAllNotifications().get(1) : notifications().getAllNotifications().get(0);
        // Tapping the second before the first shows that the first's intent still opens its own
        // product after a later push.
        tap(second, ProductInfoActivity.class, "Pebble M2");
        tap(first, ProductInfoActivity.class, "Nova X5");
    }

    @Test
    public void pushWhoseImageFailsStillShows() throws Exception {
        // An image URL the backend cannot serve; the notification is still posted, without a big
        // picture.
        Notification n = push("id", "1", "product_id", "p1", "title", "Nova X5", "message", "m",
                "image_url", "https://api.backend.example:9766/none");
        assertEquals("Nova X5", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    @Test
    public void profilePushShowsPictureAndOpensTheProfile() throws Exception {
        // Signed in, so the profile screen that the tap opens shows the user's first name.
        AppRunner.signedIn("u1", "Asha", "Rao", "9800000001");
        Notification n = push("id", "3", "title", "Your opinion is live", "message", "m",
                "image_url", IMAGES + "nova_x5_front.png");
        assertEquals("Your opinion is live", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(colourOf("nova_x5_front"), ((Bitmap) n.extras.getParcelable(Notification.EXTRA_PICTURE)).getPixel(10, 10));
        tap(n, ProfileActivity.class, "Asha");
    }

    @Test
    public void storePushIsPlainAndOpensTheStoreListing() throws Exception {
        // With no image URL, the notification carries text only.
        Notification n = push("id", "4", "title", "Rate us", "message", "Tell the store");
        assertEquals("Tell the store", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
        // The store push's content intent opens a VIEW intent for the app's store details page
        // rather than one of the app's activities.
        n.contentIntent.send();
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.zenveria.opinion", started.getDataString());
    }

    @Test
    public void pushOfAnotherIdOrNoneShowsNothing() throws Exception {
        // Id 5, a non-numeric id, and a message with no id at all.
        for (String[] id : new String[][]{{"id", "5"}, {"id", "news"}, {"title", "t"}}) {
            final Service service = deliver(id[0], id[1], "product_id", "p1", "message", "m",
                    "image_url", IMAGES + "pebble_m2.png");
            // Waiting for the service to stop itself shows each message was handled before the
            // count is read.
            AppRunner.waitFor(() -> shadowOf(service).isStoppedBySelf());
        }
        assertEquals(0, notifications().size());
    }

    @Test
    public void tokenRefreshSavesTheTokenAndRegistersIt() throws Exception {
        // The token Firebase holds now is the one the service should save.
        String token = FirebaseInstanceId.getInstance().getToken();
        Robolectric.buildService(FCMIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        // No running calls on the app's shared HTTP client means the registration request sent by
        // the service has completed.
        AppRunner.waitFor(() -> HttpClientProvider.getInstance(null, 0, false, null).getClient()
                .dispatcher().runningCallsCount() == 0);
        assertEquals(token, OpinionApplication.getInstance().getRepository().getFcmId());
        // A token the backend has not seen makes a new user; the app's token names the user made
        // before it.
        int fresh = Integer.parseInt(registerDevice("another-token"));
        // Registering the app's token again returns its existing user, whose id is below the one
        // just made.
        assertTrue(Integer.parseInt(registerDevice(token)) < fresh);
    }

    // ---- helpers ----

    /** Starts the messaging service with the message's data as Firebase does. */
    private static Service deliver(String... data) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Extras come in key and value pairs, so an odd count fails at data[i + 1].
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        // startCommand(0, 1) passes no flags and start id 1, as on a first start.
        return Robolectric.buildService(OpinionFirebaseMessagingService.class, intent).create().startCommand(0, 1).get();
    }

    private static Notification push(String... data) throws Exception {
        deliver(data);
        // Waits for exactly one notification, so it suits only a test's first push.
        AppRunner.waitFor(() -> notifications().size() == 1);
        return notifications().getAllNotifications().get(0);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Taps the notification and waits for the screen it opens to show the text. */
    private static void tap(Notification n, Class<?> screen, String text) throws Exception {
        // Sending the content intent starts the activity as a tap would.
        n.contentIntent.send();
        final Activity activity = AppRunner.followNextStarted();
        assertEquals(screen, activity.getClass());
        // Checking for the text waits until the screen's data has loaded, not just its layout.
        AppRunner.waitFor(() -> AppRunner.visibleText(activity.getWindow().getDecorView()).contains(text));
    }

    /** The colour of the backend's placeholder image of that name. */
    private static int colourOf(String image) {
        // Opaque alpha over the low 24 bits of the name's String hash.
        return 0xFF000000 | (image.hashCode() & 0xFFFFFF);
    }

    private static String registerDevice(String fcmId) throws Exception {
        // The JSON body is built by concatenation, with an empty device id.
        String body = AppRunner.post("device_register/", "{\"device_id\":\"\",\"fcm_id\":\"" + fcmId + "\"}");
        // The regex matches across lines and keeps only user_id's digits; if the field is missing,
        // the whole body comes back unchanged and parseInt fails.
        return body.replaceAll("(?s).*\"user_id\":\"(\\d+)\".*", "$1");
    }
}
