package com.ci123.bcmng;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ci123.bcmng.service.MySpiceService;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.listener.SpiceServiceAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * The host's part: Robolectric hands a bound service no binder of its own, so the app's
 * MySpiceService is created and its binder given to every SpiceManager that binds it; and the
 * main looper is run until the app's requests have answered.
 */
public final class AppHost {

    /** Requests the app has handed the bound service and that have not yet answered. */
    private static int pending;

    private AppHost() {
    }

    public static void bindSpiceService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MySpiceService.class);
        MySpiceService service = Robolectric.buildService(MySpiceService.class, intent).create().get();
        pending = 0;
        service.addSpiceServiceListener(new SpiceServiceAdapter() {
            @Override
            public void onRequestAdded(CachedSpiceRequest<?> request, RequestProcessingContext context) {
                pending++;
            }

            @Override
            public void onRequestProcessed(CachedSpiceRequest<?> request, RequestProcessingContext context) {
                pending--;
            }
        });
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MySpiceService.class), service.onBind(intent));
    }

    /**
     * Runs the main looper until every request of this test has answered, so that none answers
     * a later test (whose fresh server would take it for a stranger's and log everyone out).
     */
    public static void settle() throws Exception {
        waitFor(() -> pending == 0);
    }

    /** Runs the main looper until the condition holds, failing after twenty seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for the app");
    }

    /** The shown TextView (or EditText) under root with exactly this text or hint, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && (text.equals(((TextView) root).getText().toString())
                || text.equals(String.valueOf(((TextView) root).getHint())))) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The activity the app started last, created and shown as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
