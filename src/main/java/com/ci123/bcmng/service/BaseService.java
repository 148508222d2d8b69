package com.ci123.bcmng.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.octo.android.robospice.SpiceManager;

import java.util.ArrayList;

/**
 * Base of the background services. A RoboSpice manager runs from onCreate to onDestroy; nothing
 * binds to these services.
 */
public abstract class BaseService extends Service {

    private SpiceManager spiceManager = new SpiceManager(MySpiceService.class);
    /** The publish services publish one start at a time; a start while one publishes waits here. */
    protected boolean publishing;
    protected ArrayList<Intent> waiting = new ArrayList<>();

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

    /** Publishes the next waiting start, or stops the service after the last. */
    protected void publishNext() {
        publishing = false;
        if (waiting.isEmpty()) {
            stopSelf();
        } else {
            onStart(waiting.remove(0), 0);
        }
    }
}
