/*
 * Uses the application context, so a toast can be shown without an activity at hand.
 */
package com.ci123.bcmng.util;

import android.widget.Toast;

import com.ci123.bcmng.MNGApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    public static void showShort(String message) {
        Toast.makeText(MNGApplication.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
