package com.socks.library;

import android.util.Log;

/**
 * Stand-in for KLog (com.socks.library): debug messages go to android.util.Log under the tag
 * "KLog", and only while logging is switched on by init.
 */
public class KLog {

    private static boolean showLog = true;

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    /**
     * A null message is logged as "null".
     */
    public static void d(Object msg) {
        if (showLog) {
            Log.d("KLog", String.valueOf(msg));
        }
    }
}
