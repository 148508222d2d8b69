package com.feiyucloud.sdk;

import android.content.Context;

/**
 * Stand-in for the FeiYu cloud calling SDK: the client of the calling service. init only sets the
 * client up; nothing in the app connects it, so it is never connected and its listeners hear nothing.
 */
public class FYClient {

    private static final FYClient INSTANCE = new FYClient();

    public static FYClient instance() {
        return INSTANCE;
    }

    public static void addListener(FYClientListener listener) {
    }

    public static void removeListener(FYClientListener listener) {
    }

    public void init(Context context, String appId, boolean debug) {
    }

    public boolean isConnected() {
        return false;
    }

    public void disconnect() {
    }
}
