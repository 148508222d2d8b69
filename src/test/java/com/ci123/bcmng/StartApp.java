/*
 * Walks the app one screen at a time: starts the test server, binds the spice service, launches
 * SplashActivity with a launcher intent, then for each screen lets its requests answer, saves a
 * screenshot, advances the main looper's clock, optionally fills and submits the login form, and
 * builds the activity the screen started next. The walk ends at the first screen that starts no
 * activity, and the server is stopped only after that.
 */
package com.ci123.bcmng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ci123.bcmng.activity.start.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

/**
 * The start: the stand-in server, then the app from its launcher activity in Robolectric, its
 * host. Each screen it reaches is saved as a PNG in target/screens/. With -Dlogin=NAME (and
 * -Dpassword, default 123456) it logs in on the login screen as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        AppHost.bindSpiceService();
        Activity screen = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // n numbers the screenshots in the order the screens were reached, starting at 1.
        for (int n = 1; screen != null; n++) {
            settle();
            save(screen, n);
            // Moves the looper's clock three seconds on, so work the screen posted with a delay
            // runs; settle() alone only runs what is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Only a screen with login_btn is treated as the login screen; without -Dlogin it is
            // saved and the walk ends there unless it starts an activity by itself.
            if (screen.findViewById(R.id.login_btn) != null && System.getProperty("login") != null) {
                ((EditText) screen.findViewById(R.id.code_edt)).setText(System.getProperty("code", "zj"));
                ((EditText) screen.findViewById(R.id.name_edt)).setText(System.getProperty("login"));
                ((EditText) screen.findViewById(R.id.pass_edt)).setText(System.getProperty("password", "123456"));
                screen.findViewById(R.id.login_btn).performClick();
                settle();
            }
            // Takes one started intent and removes it from the screen's queue; the next screen is
            // built from that intent, so its extras reach the new activity.
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        server.stop();
    }

    /** Lets the app's requests and image loads answer, for three seconds of real time. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of idling and 100 ms sleeps give the three seconds of real time, letting
        // answers from other threads reach the main looper.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static void save(Activity screen, int n) throws Exception {
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the screenshot shows the window as
        // measured after setup().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named like "1-SplashActivity.png"; a later run with the same number and screen
        // overwrites the earlier file.
        try (FileOutputStream out = new FileOutputStream(new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
