/*
 * Robolectric tests of two statistics screens, each logged in as boss. Each test first waits for
 * the current month's figures and checks them. searchPast then picks a range far in the past and
 * searches, and the figures must fall to zero. pickPast drives the date picker fragment directly
 * and idles the main looper around it, so the dialog is attached before use and its result is
 * applied after.
 */
package com.ci123.bcmng.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.AppTest;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.MarketWorkActivity;
import com.ci123.bcmng.activity.inner.UniversalSearchActivity;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import standin.StandInServer;

public class AnalysisTest extends AppTest {

    /**
     * One mutable Calendar is shared by every test. The static block moves it back 400 days once,
     * at class load, so every pick in the class uses the same date.
     */
    private static final Calendar PAST = Calendar.getInstance();

    static {
        PAST.add(Calendar.DAY_OF_MONTH, -400);
    }

    /** Taps the date field showing `shown`, picks PAST in the date dialog and confirms. */
    private static void pickPast(FragmentActivity activity, String shown) {
        Screen.text(activity, shown).performClick();
        // Idling runs the pending fragment transaction, so the dialog can be found in the fragment
        // manager.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        // Calendar.MONTH is zero-based and is passed to the dialog as is.
        dialog.onDayOfMonthSelected(PAST.get(Calendar.YEAR), PAST.get(Calendar.MONTH), PAST.get(Calendar.DAY_OF_MONTH));
        dialog.getView().findViewById(R.id.done).performClick();
        // The second idle lets the done click's result reach the screen before the caller checks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks PAST as end before the shown start (refused), then as start and end, and searches. */
    private static void searchPast(FragmentActivity activity) throws Exception {
        Calendar now = Calendar.getInstance();
        // The month is built as year-month with month plus one and no zero padding. The start
        // field is later found by day "01", while the end field uses the unpadded day number.
        String month = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-";
        // The end field still shows today. Picking PAST there would put the end before the start,
        // the first of the month, so the screen refuses it with a toast.
        pickPast(activity, month + now.get(Calendar.DAY_OF_MONTH));
        assertEquals("结束日期不能早于起始日期~", ShadowToast.getTextOfLatestToast());
        pickPast(activity, month + "01");
        // The end field still shows today's date after the refused pick, so the same text finds it
        // again after the start has moved to PAST.
        pickPast(activity, month + now.get(Calendar.DAY_OF_MONTH));
        // The reset lets the wait below match only the toast that the search produces.
        ShadowToast.reset();
        Screen.text(activity, "查询").performClick();
        AppHost.waitFor(() -> "查询成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void marketFiguresCountTheMonthsNewClientsBySourceThenThePickedDays() throws Exception {
        logIn("boss");
        MarketWorkActivity market = Robolectric.buildActivity(MarketWorkActivity.class).setup().get();
        ListView rows = market.findViewById(R.id.result_list_view);
        AppHost.waitFor(() -> rows.getAdapter() != null);
        assertEquals("本月市场工作查询成功", ShadowToast.getTextOfLatestToast());
        assertEquals("地推", Screen.rowText(rows, 0, R.id.left_txt));
        assertEquals("1", Screen.rowText(rows, 0, R.id.right_txt));
        searchPast(market);
        // Builds PAST in the same unpadded year-month-day form the screen displays.
        String past = PAST.get(Calendar.YEAR) + "-" + (PAST.get(Calendar.MONTH) + 1) + "-" + PAST.get(Calendar.DAY_OF_MONTH);
        assertNotNull(Screen.text(market, past));
        assertEquals("0", Screen.rowText(rows, 0, R.id.right_txt));
    }

    @Test
    public void businessAnalysisShowsAPagePerConsultantAndASecondSearchShowsTheNewPages() throws Exception {
        // Moving this record's addtime to today puts it inside the current month's figures.
        server.find("records", "topic_id", "2").addProperty("addtime", StandInServer.day(0) + " 10:00:00");
        logIn("boss");
        UniversalSearchActivity analysis = Robolectric.buildActivity(UniversalSearchActivity.class,
                new Intent().putExtra("position", 4)).setup().get();
        ViewPager pager = analysis.findViewById(R.id.pager);
        AppHost.waitFor(() -> pager.findViewById(R.id.search_list_view) != null);
        assertEquals("本月业务工作分析状况查询成功", ShadowToast.getTextOfLatestToast());
        // The first page's title is the consultant's name, and its list is checked on row 1.
        assertEquals("顾问李", pager.getAdapter().getPageTitle(0));
        ListView page = pager.findViewById(R.id.search_list_view);
        assertEquals("工作记录", Screen.rowText(page, 1, R.id.left_txt));
        assertEquals("2", Screen.rowText(page, 1, R.id.right_txt));
        searchPast(analysis);
        // The list view is looked up again, because the search rebuilds the pages and the earlier
        // view may no longer be shown.
        assertEquals("0", Screen.rowText((ListView) pager.findViewById(R.id.search_list_view), 1, R.id.right_txt));
    }
}
