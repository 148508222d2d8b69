package com.ci123.bcmng.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.AppTest;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ChooseDateActivity;
import com.ci123.bcmng.activity.inner.ConsultantStatisticsActivity;
import com.ci123.bcmng.activity.inner.SignRecordActivity;
import com.ci123.bcmng.activity.inner.TeacherStatisticsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.StandInServer;

public class StatisticsTest extends AppTest {

    /**
     * fromDay is an offset in days, so range("4", -1) asks for day(-1) through day(0).
     */
    private static Intent range(String ccId, int fromDay) {
        return new Intent().putExtra("cc_id", ccId).putExtra("start", StandInServer.day(fromDay))
                .putExtra("end", StandInServer.day(0));
    }

    private ConsultantStatisticsActivity consultant() throws Exception {
        logIn("boss");
        ConsultantStatisticsActivity screen = Robolectric.buildActivity(ConsultantStatisticsActivity.class,
                range("2", -30)).setup().get();
        ListView rows = screen.findViewById(R.id.consultant_statistics_list_view);
        // Returns only once the list has an adapter, so callers can read rows and totals straight
        // away.
        AppHost.waitFor(() -> rows.getAdapter() != null);
        return screen;
    }

    @Test
    public void aConsultantsStatisticsShowTheirContractsAndMoneyInTheRange() throws Exception {
        ConsultantStatisticsActivity screen = consultant();
        ListView rows = screen.findViewById(R.id.consultant_statistics_list_view);
        assertNotNull(Screen.text(screen, "顾问李"));
        // Screen.text matches the exact text anywhere in the window, so this checks that a total
        // of 5200 is shown without tying it to one view.
        assertNotNull(Screen.text(screen, "5200"));
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("小红", Screen.rowText(rows, 0, R.id.name_txt));
        assertEquals(StandInServer.day(-1), Screen.rowText(rows, 0, R.id.date_txt));
    }

    @Test
    public void aTeachersStatisticsCountSignedStudentsAndReviewsPerLesson() throws Exception {
        logIn("boss");
        TeacherStatisticsActivity screen = Robolectric.buildActivity(TeacherStatisticsActivity.class,
                range("4", -1)).setup().get();
        ListView rows = screen.findViewById(R.id.teacher_statistics_list_view);
        AppHost.waitFor(() -> rows.getAdapter() != null);
        assertNotNull(Screen.text(screen, "老师陈"));
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("艺术启蒙B班", Screen.rowText(rows, 1, R.id.class_txt));
        // info_txt is compared as a whole string: two counts joined by a slash. Row 1 reads 1/0
        // and row 0 reads 0/0.
        assertEquals("1/0", Screen.rowText(rows, 1, R.id.info_txt));
        assertEquals("0/0", Screen.rowText(rows, 0, R.id.info_txt));
    }

    @Test
    public void signRecordsListTheUsersContractsWithTheirPaymentKind() throws Exception {
        // Keeps day(0)'s first eight characters and ends them with 20, so both contracts below
        // share one date.
        String day20 = StandInServer.day(0).substring(0, 8) + "20";
        // Contract 2 is moved to that date and a contract 3 for mem_id 101 under cc_id 2 is added.
        // Both changes come before logIn and before the screen is built, so the first request
        // already sees them.
        server.find("contracts", "id", "2").addProperty("dated", day20);
        server.list("contracts").add(StandInServer.obj("id", "3", "mem_id", "101", "cc_id", "2", "dated", day20,
                "money", "300", "pay_type", "0", "checked", "0"));
        logIn("gu");
        SignRecordActivity screen = Robolectric.buildActivity(SignRecordActivity.class).setup().get();
        ListView rows = screen.findViewById(R.id.sign_record_list_view);
        AppHost.waitFor(() -> rows.getAdapter() != null);
        // 5500 is 300 more than the 5200 the consultant screen shows for cc_id 2, and 300 is the
        // money of the contract added above.
        assertNotNull(Screen.text(screen, "5500"));
        // Rows are checked by position, so the order in which the screen lists the two same-day
        // contracts matters here.
        assertEquals("微信支付", Screen.rowText(rows, 0, R.id.state_txt));
        assertEquals("小明", Screen.rowText(rows, 1, R.id.name_txt));
        assertEquals("支付未完成", Screen.rowText(rows, 1, R.id.state_txt));
    }

    @Test
    public void theDateScreenSendsTheTappedRangeBackAndTheScreenReloads() throws Exception {
        // The range start is found by its exact text, day(-30), and the click goes to that text
        // view's parent rather than to the text itself.
        ConsultantStatisticsActivity screen = consultant();
        ((View) Screen.text(screen, StandInServer.day(-30)).getParent()).performClick();
        ChooseDateActivity dates = AppHost.next(screen, ChooseDateActivity.class);
        ListView months = dates.findViewById(R.id.month_list_view);
        AppHost.waitFor(() -> months.getAdapter() != null);
        // Rows 1 and 2 are the second and third weeks of the first month shown, four months back.
        View week2 = months.getAdapter().getView(1, null, months);
        View week3 = months.getAdapter().getView(2, null, months);
        // The month header's 年 and 月 become dashes. Appending the day from date1_txt then gives
        // the start date in the form the statistics screen shows it.
        String month = ((TextView) week2.findViewById(R.id.month_txt)).getText().toString()
                .replace("年", "-").replace("月", "-");
        String start = month + ((TextView) week2.findViewById(R.id.date1_txt)).getText();
        // The first tap picks the start of the range and the second picks the end; after the
        // second tap the date screen is finishing.
        week2.findViewById(R.id.column1_layout).performClick();
        week3.findViewById(R.id.column1_layout).performClick();
        assertTrue(dates.isFinishing());
        // Waits for the reload: the new start text appears and a total of 0 shows, matching the
        // empty list checked next.
        AppHost.waitFor(() -> Screen.text(screen, start) != null && Screen.text(screen, "0") != null);
        assertEquals(0, ((ListView) screen.findViewById(R.id.consultant_statistics_list_view)).getAdapter().getCount());
    }
}
