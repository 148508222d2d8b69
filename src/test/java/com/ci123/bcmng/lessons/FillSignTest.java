/*
 * Tests back-filling sign-ins while logged in as "boss". The flow runs from the teacher list,
 * through that teacher's lessons in a chosen date range, to one lesson's students, whose sign
 * state is set through a choice dialog. Another test checks a teacher with no lessons. Each screen
 * loads asynchronously, so the tests wait on adapters or toasts before they read rows.
 */
package com.ci123.bcmng.lessons;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.FillSignActivity;
import com.ci123.bcmng.activity.inner.FillSignLessonActivity;
import com.ci123.bcmng.activity.inner.TeacherListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FillSignTest extends LessonsTest {

    @Test
    public void aTeachersLessonsInTheChosenRangeOpenTheirStudents() throws Exception {
        logIn("boss");
        TeacherListActivity teachers = Robolectric.buildActivity(TeacherListActivity.class).setup().get();
        ListView list = (ListView) teachers.findViewById(R.id.teacher_list_view);
        AppHost.waitFor(() -> list.getAdapter() != null);
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name_txt);
        assertEquals("老师陈", first.getText().toString());
        // Taps the first teacher without a row view; the screen opened must receive that teacher's
        // id "4".
        list.performItemClick(null, 0, 0);
        FillSignLessonActivity lessons = AppHost.next(teachers, FillSignLessonActivity.class);
        assertEquals("4", lessons.getIntent().getStringExtra("teacher_id"));

        ListView found = (ListView) lessons.findViewById(R.id.lesson_list_view);
        // Picks a range from one day before today to two days after it, given as day offsets.
        chooseRange(lessons, -1, 2);
        // Waits for three results as well as an adapter, because an adapter may already be set
        // before the new range's reply arrives.
        AppHost.waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 3);
        TextView title = (TextView) found.getAdapter().getView(0, null, found).findViewById(R.id.class_name_txt);
        assertEquals("艺术启蒙B班", title.getText().toString());
        found.performItemClick(null, 0, 0);
        // The first lesson row opens the sign-in screen with its cal_id "202".
        assertEquals("202", AppHost.next(lessons, FillSignActivity.class).getIntent().getStringExtra("cal_id"));
    }

    @Test
    public void aTeacherWithoutLessonsShowsNone() throws Exception {
        logIn("boss");
        // Teacher "7" has no lessons in the server data.
        Intent intent = new Intent().putExtra("teacher_id", "7");
        FillSignLessonActivity lessons = Robolectric.buildActivity(FillSignLessonActivity.class, intent).setup().get();
        AppHost.waitFor(() -> "没有查询数据".equals(ShadowToast.getTextOfLatestToast()));
        // Even with no results, an adapter is set and reports zero rows.
        assertEquals(0, ((ListView) lessons.findViewById(R.id.lesson_list_view)).getAdapter().getCount());
    }

    @Test
    public void signingAStudentInStoresAndShowsTheState() throws Exception {
        logIn("boss");
        Intent intent = new Intent().putExtra("cal_id", "201");
        FillSignActivity sign = Robolectric.buildActivity(FillSignActivity.class, intent).setup().get();
        ListView students = (ListView) sign.findViewById(R.id.student_list_view);
        AppHost.waitFor(() -> students.getAdapter() != null);
        assertEquals(2, students.getAdapter().getCount());
        assertEquals("亲子律动A班", withText(sign.getWindow().getDecorView(), "亲子律动A班").getText().toString());

        students.getAdapter().getView(0, null, students).findViewById(R.id.sign_txt).performClick();
        // Tapping the sign label opens a choice dialog. Position 1 is picked and then confirmed.
        AlertDialog states = (AlertDialog) ShadowDialog.getLatestDialog();
        states.getListView().performItemClick(null, 1, 1);
        states.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The row relabels itself once the reply arrives, and the item at position 1 is stored as
        // sign value "2".
        AppHost.waitFor(() -> "迟到".equals(((TextView) students.getAdapter().getView(0, null, students)
                .findViewById(R.id.sign_txt)).getText().toString()));
        assertEquals("2", server.find("signs", "lesson_id", "401").get("sign").getAsString());
    }
}
