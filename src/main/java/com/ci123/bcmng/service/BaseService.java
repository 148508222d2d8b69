package com.ci123.bcmng.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.octo.android.robospice.SpiceManager;

/**
 * Base of the background services. A RoboSpice manager runs from onCreate to onDestroy; nothing
 * binds to these services.
 */
public abstract class BaseService extends Service {

    private SpiceManager spiceManager = new SpiceManager(MySpiceService.class);

    @Override
    public void onCreate() {
        super.onCreate();
        spiceManager.start(this);
    }

    @Override
    public void onDestroy() {
        spiceManager.shouldStop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public SpiceManager getSpiceManager() {
        return spiceManager;
    }
}
