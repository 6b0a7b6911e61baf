/*
 * Gives each test a new backend server in the backend field and stops it afterwards. Because
 * stopBackend reads the field, a test that stops and restarts the server must store the new server
 * there.
 */
package com.zenveria.opinion;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * A test of the app as a user runs it: the stand-in backend is up and Android's sticky
 * connectivity broadcast has been sent before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
        AppRunner.connectivityBroadcast();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }
}
