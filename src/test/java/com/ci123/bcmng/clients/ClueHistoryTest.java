/*
 * Checks the month rows of the clue-history screen, first for the default range and then with the
 * start moved back to November 2025. The first client's add time is moved into that month first,
 * so the month has one known clue to count.
 */
package com.ci123.bcmng.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ClueHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

public class ClueHistoryTest extends ClientsTest {

    @Test
    public void cluesMonthByMonthOverTheChosenRange() throws Exception {
        server.list("clients").get(0).getAsJsonObject().addProperty("addtime", "2025-11-20");
        ClueHistoryActivity screen = Robolectric.buildActivity(ClueHistoryActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.result_list_view);
        AppHost.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        Calendar november = Calendar.getInstance();
        november.set(2025, Calendar.NOVEMBER, 20);
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // The start button shows last month as the year and an unpadded month, e.g. 2025-3 for
        // March, because Calendar counts months from 0.
        click(screen, last.get(Calendar.YEAR) + "-" + (last.get(Calendar.MONTH) + 1));
        pickDay(screen, november);
        click(screen, "查询");
        AppHost.waitFor(() -> list.getAdapter().getCount() > 2);
        // the first row: November 2025 with its one new clue, still unconfirmed
        View row = list.getAdapter().getView(0, null, list);
        // Each pair is a view id and the figure its text must start with: the year, then the
        // counts 1, 1 and 0.
        for (int[] shown : new int[][] {{R.id.date_txt, 2025}, {R.id.l11count_txt, 1}, {R.id.l12count_txt, 1}, {R.id.l13count_txt, 0}}) {
            assertTrue(((TextView) row.findViewById(shown[0])).getText().toString().startsWith(String.valueOf(shown[1])));
        }
    }
}
