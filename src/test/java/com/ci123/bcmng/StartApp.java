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
        for (int n = 1; screen != null; n++) {
            Thread.sleep(1500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            save(screen, n);
            if (screen.findViewById(R.id.login_btn) != null && System.getProperty("login") != null) {
                ((EditText) screen.findViewById(R.id.code_edt)).setText(System.getProperty("code", "zj"));
                ((EditText) screen.findViewById(R.id.name_edt)).setText(System.getProperty("login"));
                ((EditText) screen.findViewById(R.id.pass_edt)).setText(System.getProperty("password", "123456"));
                screen.findViewById(R.id.login_btn).performClick();
                AppHost.waitFor(() -> true);
                Thread.sleep(1500);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        server.stop();
    }

    private static void save(Activity screen, int n) throws Exception {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
