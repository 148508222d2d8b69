package com.ci123.bcmng.lessons;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.AppTest;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ChooseDateActivity;
import com.ci123.bcmng.bean.model.DateRowModel;


import java.util.Calendar;

/**
 * Base of the lesson screens' tests: does what the user does on the date screen.
 */
public abstract class LessonsTest extends AppTest {

    private static final int[] COLUMNS = {R.id.column1_layout, R.id.column2_layout, R.id.column3_layout,
            R.id.column4_layout, R.id.column5_layout, R.id.column6_layout, R.id.column7_layout};

    /** Taps the range's text on the screen, then its first and last day (days from today) on the date screen. */
    static void chooseRange(Activity from, int first, int last) throws Exception {
        ((View) withText(from.getWindow().getDecorView(), "~").getParent()).performClick();
        ChooseDateActivity choose = AppHost.next(from, ChooseDateActivity.class);
        ListView months = (ListView) choose.findViewById(R.id.month_list_view);
        AppHost.waitFor(() -> months.getAdapter() != null);
        tapDay(months, first);
        tapDay(months, last);
    }

    private static void tapDay(ListView months, int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        String tag = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        for (int row = 0; row < months.getAdapter().getCount(); row++) {
            DateRowModel week = (DateRowModel) months.getAdapter().getItem(row);
            for (int i = 0; i < 7; i++) {
                if (tag.equals(week.days.get(i).tag)) {
                    months.getAdapter().getView(row, null, months).findViewById(COLUMNS[i]).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no day " + tag);
    }

    /** The first text view under root showing text, or null. */
    static TextView withText(View root, String text) {
        return AppHost.withText(root, text);
    }

    /** The first view under root of the type, or null. */
    static View withClass(View root, Class<? extends View> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withClass(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
