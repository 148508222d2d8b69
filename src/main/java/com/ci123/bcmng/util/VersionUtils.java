/*
 * Reads the package info of the app's own package through the application context.
 */
package com.ci123.bcmng.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ci123.bcmng.MNGApplication;

/**
 * The app's version name, "" if the package cannot be read.
 */
public class VersionUtils {

    public static String getVersionName() {
        Context context = MNGApplication.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
