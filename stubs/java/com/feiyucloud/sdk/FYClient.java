package com.feiyucloud.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the FeiYu cloud calling SDK: the client of the calling service. init only sets the
 * client up; the connection comes from connect with the account's calling credentials, and is
 * reported to the client listeners on the main thread. Nothing in the app calls connect.
 */
public class FYClient {

    private static final FYClient INSTANCE = new FYClient();
    private static final List<FYClientListener> listeners = new CopyOnWriteArrayList<>();

    private boolean connected = false;

    public static FYClient instance() {
        return INSTANCE;
    }

    public static void addListener(FYClientListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(FYClientListener listener) {
        listeners.remove(listener);
    }

    public void init(Context context, String appId, boolean debug) {
    }

    /**
     * There is no service to log into here, so any credentials connect.
     */
    public void connect(String appToken, String clientNumber, String clientPwd) {
        connected = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (FYClientListener listener : listeners) {
                    listener.onConnectionSuccessful();
                }
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }
}
