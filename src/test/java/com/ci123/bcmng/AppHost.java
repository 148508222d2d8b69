package com.ci123.bcmng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.ci123.bcmng.service.MySpiceService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: Robolectric hands a bound service no binder of its own, so the app's
 * MySpiceService is created and its binder given to every SpiceManager that binds it.
 */
public final class AppHost {

    private AppHost() {
    }

    public static void bindSpiceService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MySpiceService.class);
        MySpiceService service = Robolectric.buildService(MySpiceService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MySpiceService.class), service.onBind(intent));
    }
}
