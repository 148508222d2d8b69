package com.ci123.bcmng.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ci123.bcmng.MNGApplication;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    private static InputMethodManager getManager() {
        return (InputMethodManager) MNGApplication.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Hides the keyboard from whichever of the views holds it.
     */
    public static void hideKeyboard(View... views) {
        for (View view : views) {
            getManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        getManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
