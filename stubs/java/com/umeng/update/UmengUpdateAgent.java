package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the Umeng update SDK: the update service is not part of this build, so no update
 * is ever checked for or offered.
 */
public class UmengUpdateAgent {

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void update(Context context) {
    }
}
