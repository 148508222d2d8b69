package com.ci123.bcmng;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * A test of the app against a fresh stand-in server, with the app's spice service bound.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        AppHost.bindSpiceService();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
