/*
 * Scales dp by the screen density and adds 0.5 before truncating to round; 10dp at density 1.5
 * gives 15.
 */
package com.ci123.bcmng.util;

import android.content.Context;

/**
 * Converts dp to pixels.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
