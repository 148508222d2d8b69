package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK: the analytics service is not part of this build, so
 * events are dropped.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }
}
