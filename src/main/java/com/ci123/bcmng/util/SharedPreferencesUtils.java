/*
 * Every read and write goes to the one private preferences file named by NAME, opened through the
 * application context.
 */
package com.ci123.bcmng.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ci123.bcmng.MNGApplication;

/**
 * Reads and writes the app's preferences. A missing int reads as 0, a missing String as null.
 */
public class SharedPreferencesUtils {

    private static final String NAME = "bcmng";

    private static SharedPreferences getPreferences() {
        return MNGApplication.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveIntegerSharedPreferences(String key, int value) {
        // apply writes to disk in the background, but the new value reads back at once from
        // memory.
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void saveStringSharedPreferences(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * A stored 0 and a missing key both return 0, so callers cannot tell them apart.
     */
    public static int readIntegerSharedPreferences(String key) {
        return getPreferences().getInt(key, 0);
    }

    public static String readStringSharedPreferences(String key) {
        return getPreferences().getString(key, null);
    }
}
