package com.ci123.bcmng.util;

import android.content.Context;

/**
 * The object web pages reach as "posts". The app calls nothing on it, so it only keeps the screen
 * that shows the page.
 */
public class JSUtils {

    private Context context;

    public JSUtils(Context context) {
        this.context = context;
    }
}
