/*
 * Tests a teacher's calendar screen, the class roster it opens, and the single-review editor the
 * roster opens. Every test first logs in as "lao", and the data on screen comes from the server's
 * replies. One test replaces the calendar route to build a day with classes but no check-ins. The
 * roster test covers three review paths: an empty review is rejected, a successful one is stored
 * and relabels the row, and an offline failure reopens the editor with the text kept.
 */
package com.ci123.bcmng.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.CurriculumActivity;
import com.ci123.bcmng.activity.inner.LessonNamedActivity;
import com.ci123.bcmng.activity.inner.SingleEvaluationActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import standin.StandInServer;

public class CurriculumTest extends LessonsTest {

    /**
     * Logs in before each test because these screens load data for the signed-in teacher.
     */
    @Before
    public void logInAsTeacher() throws Exception {
        logIn("lao");
    }

    @Test
    public void monthGridShowsTodaysClassesWhichOpenTheirRoster() throws Exception {
        CurriculumActivity curriculum = Robolectric.buildActivity(CurriculumActivity.class).setup().get();
        GridView grid = (GridView) curriculum.findViewById(R.id.calendar_grid_view);
        ListView classes = (ListView) curriculum.findViewById(R.id.class_list_view);
        // A non-null grid adapter shows the calendar reply has been applied.
        AppHost.waitFor(() -> grid.getAdapter() != null);
        Calendar today = Calendar.getInstance();
        // The grid holds whole weeks, so its cell count is a multiple of 7, for example 35 or 42.
        assertEquals(0, grid.getAdapter().getCount() % 7);
        // Calendar.MONTH is zero-based, so month index 2 is shown as "3" after the year and a dot.
        assertTrue(withText(curriculum.getWindow().getDecorView(),
                today.get(Calendar.YEAR) + "." + (today.get(Calendar.MONTH) + 1)) != null);
        String day = (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日";
        assertTrue(((TextView) curriculum.findViewById(R.id.schedule_date_txt)).getText().toString().startsWith(day));
        // With the default server data, today has exactly one class.
        assertEquals(1, classes.getAdapter().getCount());

        // performItemClick needs a row view, so one is built from the adapter for position 0.
        classes.performItemClick(classes.getAdapter().getView(0, null, classes), 0, 0);
        // Takes the activity the tap started, typed as the roster screen, and checks the extras it
        // was given.
        Intent roster = AppHost.next(curriculum, LessonNamedActivity.class).getIntent();
        assertEquals("201", roster.getStringExtra("lesson_id"));
        assertEquals("亲子律动A班", roster.getStringExtra("class_title"));
    }

    @Test
    public void aDayTappedWhenNoneCameCheckedOpensItsClasses() throws Exception {
        // Replaces the calendar reply with a single day, today (day(0)). It has "has" "2" and
        // "checked" "0", and its list holds one class with cal_id "201".
        server.route("baby/api/zmkft/calendar/", call -> {
            JsonObject day = StandInServer.obj("dated", StandInServer.day(0), "last_month", "0", "has", "2", "checked", "0");
            day.add("lists", new JsonArray());
            day.getAsJsonArray("lists").add(StandInServer.obj("cal_id", "201", "title", "亲子律动A班", "teacher", "",
                    "stime", "10:00", "logo", "", "kc_id", "11", "sdate", StandInServer.day(0)));
            JsonObject data = new JsonObject();
            data.add("lists", new JsonArray());
            data.getAsJsonArray("lists").add(day);
            return data;
        });
        CurriculumActivity curriculum = Robolectric.buildActivity(CurriculumActivity.class).setup().get();
        GridView grid = (GridView) curriculum.findViewById(R.id.calendar_grid_view);
        ListView classes = (ListView) curriculum.findViewById(R.id.class_list_view);
        AppHost.waitFor(() -> grid.getAdapter() != null);
        // Taps the first grid cell without a row view, then the first class in the list that the
        // tap fills.
        grid.performItemClick(null, 0, 0);
        classes.performItemClick(classes.getAdapter().getView(0, null, classes), 0, 0);
        assertEquals("201", AppHost.next(curriculum, LessonNamedActivity.class).getIntent().getStringExtra("lesson_id"));
    }

    @Test
    public void rosterShowsSignInsAndSendsAReview() throws Exception {
        // need_eva false and these extras are what the roster reads to load lesson "201".
        Intent intent = new Intent().putExtra("need_eva", false).putExtra("lesson_id", "201")
                .putExtra("class_title", "亲子律动A班").putExtra("class_time", "10:00");
        LessonNamedActivity roster = Robolectric.buildActivity(LessonNamedActivity.class, intent).setup().get();
        ListView students = (ListView) roster.findViewById(R.id.lesson_named_list_view);
        AppHost.waitFor(() -> students.getAdapter() != null);
        assertEquals(2, students.getAdapter().getCount());
        TextView named = (TextView) students.getAdapter().getView(0, null, students).findViewById(R.id.named_txt);
        // The first student has no sign-in yet, so the row shows the unconfirmed label.
        assertEquals("未确认", named.getText().toString());

        students.getAdapter().getView(0, null, students).findViewById(R.id.review_txt).performClick();
        SingleEvaluationActivity editor = AppHost.next(roster, SingleEvaluationActivity.class);
        withText(editor.getWindow().getDecorView(), "提交").performClick();
        // Submitting with no text shows a prompt toast and keeps the editor open.
        assertEquals("请输入评价", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        EditText text = (EditText) withClass(editor.getWindow().getDecorView(), EditText.class);
        text.setText("很专注");
        withText(editor.getWindow().getDecorView(), "提交").performClick();
        AppHost.waitFor(() -> "点评成功".equals(ShadowToast.getTextOfLatestToast()));
        // The successful review is stored on sign record "401", as its text plus a comment flag of
        // "1".
        assertEquals("很专注", server.find("signs", "lesson_id", "401").get("cont").getAsString());
        assertEquals("1", server.find("signs", "lesson_id", "401").get("comment").getAsString());
        // Builds the row again so it reflects the adapter data after the review.
        View row = students.getAdapter().getView(0, null, students);
        assertEquals("已点评", ((TextView) row.findViewById(R.id.review_txt)).getText().toString());
        // Passes the first row back as the convertView for position 1. The second student must
        // then show the plain review label and not the first student's.
        row = students.getAdapter().getView(1, row, students);
        assertEquals("点评", ((TextView) row.findViewById(R.id.review_txt)).getText().toString());

        row.findViewById(R.id.review_txt).performClick();
        SingleEvaluationActivity offline = AppHost.next(roster, SingleEvaluationActivity.class);
        ((EditText) withClass(offline.getWindow().getDecorView(), EditText.class)).setText("很安静");
        // Goes offline after typing, so only the submit request fails.
        goOffline();
        withText(offline.getWindow().getDecorView(), "提交").performClick();
        AppHost.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the network failure a new editor is started, and the typed text must be carried
        // into it.
        SingleEvaluationActivity again = AppHost.next(roster, SingleEvaluationActivity.class);
        assertEquals("很安静", ((EditText) withClass(again.getWindow().getDecorView(), EditText.class)).getText().toString());
    }
}
