package com.ci123.bcmng.stats;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.ci123.bcmng.AppHost;

/**
 * What a screen shows: the visible text view with exactly a text, and a list's row as drawn.
 */
final class Screen {

    private Screen() {
    }

    static TextView text(Activity activity, String text) {
        return AppHost.withText(activity.getWindow().getDecorView(), text);
    }

    static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
