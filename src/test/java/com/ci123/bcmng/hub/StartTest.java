/*
 * Covers app start and background work. The splash screen loads an image, starts LocationService,
 * waits two seconds, finishes, and then opens login or home depending on whether a session exists.
 * The shared startApp helper serves the first two tests. Two other tests drive LocationService
 * directly, with a faked device id and location fix, and send opened-push broadcasts to check
 * which screen each payload opens.
 */
package com.ci123.bcmng.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.AppTest;
import com.ci123.bcmng.activity.index.IndexActivity;
import com.ci123.bcmng.activity.inner.PhaseDetailActivity;
import com.ci123.bcmng.activity.start.SplashActivity;
import com.ci123.bcmng.activity.user.LoginActivity;
import com.ci123.bcmng.service.LocationService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class StartTest extends AppTest {

    /** Opens the splash as the launcher does and lets its 2 s pause run out. */
    private Intent startApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The image arrives asynchronously, so the test waits for a drawable before it moves the
        // clock on. This makes sure the server response was applied before the handover.
        AppHost.waitFor(() -> startImage(splash).getDrawable() != null);
        // The splash must have started the location service by the time its image shows.
        assertTrue(shadowOf(splash).getAllStartedServices().stream()
                .anyMatch(service -> service.getComponent().getClassName().equals(LocationService.class.getName())));
        // The main looper is paused, so the delayed handover only runs when its clock moves on two
        // seconds. Without this step the splash never finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Finds the image by position, as the first child of the content view's first child. Any
     * change to the splash layout's nesting breaks this lookup.
     */
    private static ImageView startImage(SplashActivity splash) {
        return (ImageView) ((ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void startShowsTheServersImageThenLoginWithoutASession() throws Exception {
        assertEquals(LoginActivity.class.getName(), startApp().getComponent().getClassName());
    }

    @Test
    public void startOpensHomeWhenASessionExists() throws Exception {
        // A session for "gu" makes the splash hand over to IndexActivity instead of LoginActivity.
        logIn("gu");
        assertEquals(IndexActivity.class.getName(), startApp().getComponent().getClassName());
    }

    @Test
    public void locationServiceChecksInWithDeviceRegistrationAndLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This device id is expected back as the "openid" field of the check-in.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Enables the network provider so the simulated fix below is delivered through it.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Starts the service with flags 0 and start id 1, the way the system would.
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.25);
        fix.setLongitude(121.5);
        shadowOf(locations).simulateLocation(fix);
        // Waits for two stored check-ins and reads the second, the one expected to carry the
        // coordinates.
        AppHost.waitFor(() -> server.list("checkins").size() == 2);
        JsonObject located = server.list("checkins").get(1).getAsJsonObject();
        assertEquals("860000000000001", located.get("openid").getAsString());
        assertEquals(JPushInterface.getRegistrationID(app), located.get("registrationid").getAsString());
        // Coordinates are stored as strings, so 31.25 is compared as "31.25".
        assertEquals("31.25", located.get("lat").getAsString());
        assertEquals("121.5", located.get("lng").getAsString());
    }

    @Test
    public void openedPushOpensTheScreenItNames() {
        Application app = RuntimeEnvironment.getApplication();
        // The JSON extra carries type 1 and target_id "3", and the receiver should map them to
        // PhaseDetailActivity with stage_id "3".
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":1,\"target_id\":\"3\"}"));
        // Runs the main looper so the broadcast reaches its receiver before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PhaseDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("stage_id"));
        assertEquals("未确认", opened.getStringExtra("title"));
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":9}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IndexActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
