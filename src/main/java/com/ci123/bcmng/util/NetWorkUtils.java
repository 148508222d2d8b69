/*
 * Uses the application context, so it can be called from anywhere once the application exists.
 */
package com.ci123.bcmng.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ci123.bcmng.MNGApplication;

/**
 * Network state.
 */
public class NetWorkUtils {

    public static boolean isNetWorkConnected() {
        ConnectivityManager manager = (ConnectivityManager) MNGApplication.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which reads as not connected.
        return info != null && info.isConnected();
    }
}
