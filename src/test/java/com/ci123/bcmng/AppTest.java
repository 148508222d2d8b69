package com.ci123.bcmng;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.ci123.bcmng.activity.user.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.List;

import standin.StandInServer;

/**
 * A test of the app against a fresh stand-in server, with the app's spice service bound.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StandInServer server;

    /** The bus outlives a test's screens: earlier tests' screens must not take this test's events. */
    @Before
    public void startServer() throws Exception {
        Field subscribers = EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(EventBus.getDefault())).clear();
        // Nor Glide: a load answered after its test ended would hold later loads of that image.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
        Field manager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        manager.setAccessible(true);
        manager.set(RequestManagerRetriever.get(), null);
        server = StandInServer.start();
        AppHost.bindSpiceService();
    }

    @After
    public void stopServer() throws Exception {
        AppHost.settle();
        server.stop();
    }

    /**
     * The device's networks are all disconnected from here on, so RoboSpice fails each request at
     * once (it reads getAllNetworkInfo, which clearAllNetworks leaves as it was).
     */
    protected void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    /**
     * Logs in as the seed account with this name (company "zj", password 123456) on the login
     * screen; returns the home screen's intent with the extras the login passes, not yet started.
     */
    protected Intent logIn(String name) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.code_edt)).setText("zj");
        ((EditText) login.findViewById(R.id.name_edt)).setText(name);
        ((EditText) login.findViewById(R.id.pass_edt)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        AppHost.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }
}
