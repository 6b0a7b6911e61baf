/*
 * Helpers for Robolectric tests that drive the whole app against a backend reached over HTTP.
 * connectivityBroadcast and signedIn have to run before launch for the first screen to see a
 * network and a logged-in user; the test then follows started intents with followNextStarted,
 * waits on conditions with waitFor, and records screens with visibleText and printScreen. Every
 * helper runs on the test thread and moves app time only by idling the main looper.
 */
package com.zenveria.opinion;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenveria.opinion.model.datasource.DataRepository;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric as Android would: the sticky connectivity broadcast that Android
 * sends, activities built from the intents the app starts (explicit or by action), and the main
 * looper idled while the stand-in backend answers.
 */
public class AppRunner {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Android sends this sticky broadcast at boot; Robolectric does not. */
    public static void connectivityBroadcast() {
        // Sticky, so the system keeps it and hands it to any receiver registered later, such as a
        // ConnectivityReceiver, at the moment of registration.
        app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The state a sign-in by OTP leaves, for a user of the backend's seed data. */
    public static void signedIn(String userId, String firstName, String lastName, String mobileNo) {
        // Each setter commits synchronously, and setLoggedIn goes last so the flag is set only
        // once the id and names are stored.
        DataRepository repository = OpinionApplication.getInstance().getRepository();
        repository.setUserId(userId);
        repository.setFirstName(firstName);
        repository.setLastName(lastName);
        repository.setMobileNo(mobileNo);
        repository.setLoggedIn(true);
    }

    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        // setup() runs the activity through create, start, post-create, resume and visible; idle()
        // then runs what those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        idle();
        return controller.get();
    }

    /** Posts a JSON body to the stand-in backend, as the app's client does, and returns the answer. */
    public static String post(String endpoint, String json) throws Exception {
        // The endpoint is appended to a fixed base URL, so post("signin/", json) posts to its
        // signin/ path; the call blocks and returns the body whatever the status.
        return new OkHttpClient().newCall(new Request.Builder().url("https://api.backend.example:9766/" + endpoint)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().body().string();
    }

    /** Builds the activity that the app's next started intent names, or null when it started none. */
    @SuppressWarnings("unchecked")
    public static Activity followNextStarted() throws Exception {
        // Each call takes the intent off the queue, so repeated calls walk through the started
        // activities in order.
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        ComponentName component = next.getComponent();
        if (component == null) {
            // An implicit intent is resolved through the package manager with no flags, so it
            // needs a matching activity in the manifest.
            ResolveInfo info = app().getPackageManager().resolveActivity(next, 0);
            if (info == null) {
                throw new AssertionError("No activity for " + next);
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            // A copy with the component set keeps the extras and lets launch build the right
            // class.
            next = new Intent(next).setComponent(component);
        }
        return launch((Class<? extends Activity>) Class.forName(component.getClassName()), next);
    }

    public static void idle() {
        // Moves the looper clock 50 ms ahead and runs what falls due; a post delayed longer needs
        // another idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Wall-clock limit, not looper time: each round idles the looper, then sleeps 20 ms of
        // real time, leaving other threads time to deliver.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The texts of the visible TextViews (buttons and fields included), in layout order. */
    public static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collectText(view, text);
        return text.toString().trim();
    }

    private static void collectText(View view, StringBuilder text) {
        // isShown is false if this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and fields count as TextViews; only their text is read, not hints, and empty
        // ones add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }

    /** Prints the screen an activity shows and draws it to target/screens/NAME.png. */
    public static void printScreen(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + visibleText(decor));
        // The decor must already be laid out, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
