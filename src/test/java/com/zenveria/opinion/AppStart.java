/*
 * Runs the whole app once from its launcher against a freshly started backend server, and leaves
 * the last screen it reaches printed and drawn.
 */
package com.zenveria.opinion;

import android.app.Activity;
import android.content.Intent;

import com.zenveria.opinion.view.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The app's start (README): the stand-in backend, then the app as Android starts it, following
 * each activity it starts and printing and drawing the screen it lands on. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AppRunner.connectivityBroadcast();
            Activity screen = AppRunner.launch(LauncherActivity.class, new Intent());
            // Follows each activity the current screen starts until none is started. The
            // half-second sleep and the idle give each new screen time to load before it is
            // followed or printed.
            for (Activity next = AppRunner.followNextStarted(); next != null; next = AppRunner.followNextStarted()) {
                screen = next;
                Thread.sleep(500);
                AppRunner.idle();
            }
            AppRunner.printScreen(screen, screen.getClass().getSimpleName());
        } finally {
            server.stop();
        }
    }
}
