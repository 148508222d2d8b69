/*
 * Tests a teacher's weekly class table and the work launched from it. These are the leave popup,
 * the class-change screen, the screen of pending leave and change applications, and event-bus
 * cleanup when that screen closes. Before each test the teacher "lao" logs in and the table opens
 * with position 1. The server keeps sign and application records that the tests read back after
 * each action. A badge beside the record label counts pending applications and must follow every
 * change.
 */
package com.ci123.bcmng.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.LessonTableActivity;
import com.ci123.bcmng.activity.inner.OperateRecordActivity;
import com.ci123.bcmng.activity.inner.TransferActivity;
import com.ci123.bcmng.bean.model.ClassWeekParentModel;
import com.ci123.bcmng.bean.model.TeacherStudentModel;
import com.ci123.bcmng.presentationmodel.OperateRecordPM;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import standin.StandInServer;

public class LessonTableTest extends LessonsTest {

    private LessonTableActivity table;
    private ExpandableListView classes;

    @Before
    public void openTable() throws Exception {
        logIn("lao");
        // The "position" extra of 1 selects which view of the table opens.
        table = Robolectric.buildActivity(LessonTableActivity.class, new Intent().putExtra("position", 1)).setup().get();
        classes = (ExpandableListView) table.findViewById(R.id.class_list_view);
        // A non-null expandable adapter shows the week's classes have loaded.
        AppHost.waitFor(() -> classes.getExpandableListAdapter() != null);
    }

    /**
     * Builds a new child row on each call, so a call made after an action shows the updated state
     * and not a stale view.
     */
    private View student(int group, int child) {
        classes.expandGroup(group);
        return classes.getExpandableListAdapter().getChildView(group, child, false, null, classes);
    }

    private TextView badge() {
        // The badge is the second child of the record label's parent.
        return (TextView) ((ViewGroup) withText(table.getWindow().getDecorView(), "请假调课记录").getParent()).getChildAt(1);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsTheComingWeeksClassesAndPendingCountAndAnotherRange() throws Exception {
        assertEquals(2, classes.getExpandableListAdapter().getGroupCount());
        // With the default data there is one pending application, so the badge shows "1".
        assertEquals("1", badge().getText().toString());
        assertEquals(View.VISIBLE, badge().getVisibility());
        assertEquals("未确认", ((TextView) student(0, 0).findViewById(R.id.sign_txt)).getText().toString());

        // A range from two days ago to yesterday holds a single class group.
        chooseRange(table, -2, -1);
        AppHost.waitFor(() -> classes.getExpandableListAdapter().getGroupCount() == 1);
        View group = classes.getExpandableListAdapter().getGroupView(0, false, null, classes);
        assertEquals("艺术启蒙B班", ((TextView) group.findViewById(R.id.name_txt)).getText().toString());
        // The start date is the first child of the view that also holds the "~" separator.
        View range = (View) withText(table.getWindow().getDecorView(), "~").getParent();
        assertEquals(StandInServer.day(-2), ((TextView) ((ViewGroup) range).getChildAt(0)).getText().toString());
    }

    @Test
    public void leaveNeedsAReasonThenPutsTheStudentOnLeave() throws Exception {
        student(0, 0).findViewById(R.id.leave_txt).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The window is dimmed to alpha 0.5 while the leave popup shows and goes back to 1 once it
        // closes.
        assertEquals(0.5f, table.getWindow().getAttributes().alpha, 0);
        popup.getContentView().findViewById(R.id.confirm_txt).performClick();
        // Confirming with no reason shows a prompt toast and leaves the popup open.
        assertEquals("请输入请假原因", toast());
        assertTrue(popup.isShowing());

        ((EditText) popup.getContentView().findViewById(R.id.reason_edt)).setText("发烧");
        popup.getContentView().findViewById(R.id.confirm_txt).performClick();
        AppHost.waitFor(() -> "请假成功~".equals(toast()));
        assertFalse(popup.isShowing());
        assertEquals(1f, table.getWindow().getAttributes().alpha, 0);
        assertEquals("已请假", ((TextView) student(0, 0).findViewById(R.id.sign_txt)).getText().toString());
        assertEquals(View.GONE, student(0, 0).findViewById(R.id.leave_txt).getVisibility());
        // A leave stores sign value "4" on the student's record and adds an application of type
        // "1" with state "0".
        assertEquals("4", server.find("signs", "lesson_id", "401").get("sign").getAsString());
        JsonObject apply = server.find("applies", "reason", "发烧");
        assertEquals("1", apply.get("type").getAsString());
        assertEquals("0", apply.get("state").getAsString());
    }

    @Test
    public void classChangeNeedsAPickedLessonAndIsStoredAsAnApplication() throws Exception {
        student(0, 0).findViewById(R.id.transfer_txt).performClick();
        TransferActivity transfer = AppHost.next(table, TransferActivity.class);
        View root = transfer.getWindow().getDecorView();
        ListView recommend = (ListView) transfer.findViewById(R.id.recommend_list_view);
        ListView other = (ListView) transfer.findViewById(R.id.other_list_view);
        AppHost.waitFor(() -> recommend.getAdapter() != null);
        assertEquals(1, recommend.getAdapter().getCount());
        assertEquals(1, other.getAdapter().getCount());
        // Before a lesson is picked, the screen shows today's date.
        assertTrue(withText(root, StandInServer.day(0)) != null);

        withText(root, "保存").performClick();
        AppHost.waitFor(() -> true);
        // Saving with no lesson picked must add no application: the count stays at 1, the one
        // already pending, and the screen stays open.
        assertEquals(1, server.list("applies").size());
        assertFalse(transfer.isFinishing());

        recommend.getAdapter().getView(0, null, recommend).findViewById(R.id.select_img).performClick();
        // Picking the recommended lesson shows its date, five days from today.
        assertTrue(withText(root, StandInServer.day(5)) != null);
        withText(root, "保存").performClick();
        AppHost.waitFor(() -> "调课成功~".equals(toast()));
        assertTrue(transfer.isFinishing());
        // The new application gets id "2", type "2", from lesson "201" to "204" for student "301".
        JsonObject apply = server.find("applies", "apply_id", "2");
        assertEquals("2", apply.get("type").getAsString());
        assertEquals("201", apply.get("from_cal_id").getAsString());
        assertEquals("204", apply.get("cal_id").getAsString());
        assertEquals("301", apply.get("mem_id").getAsString());
        // The badge on the table goes up from 1 to 2 once the new application is counted.
        AppHost.waitFor(() -> "2".equals(badge().getText().toString()));
    }

    @Test
    public void aStudentWithAPendingApplicationCannotApplyAgain() throws Exception {
        // Student (1,1) already has a pending application, so the table hides the change button.
        // The test then opens the change screen directly to check that the screen itself refuses.
        assertEquals(View.GONE, student(1, 1).findViewById(R.id.transfer_txt).getVisibility());
        Intent intent = new Intent(table, TransferActivity.class);
        intent.putExtra("student", (TeacherStudentModel) classes.getExpandableListAdapter().getChild(1, 1));
        intent.putExtra("class", ((ClassWeekParentModel) classes.getExpandableListAdapter().getGroup(1)).cModel);
        TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class, intent).setup().get();
        // Waits until the latest dialog is no longer the progress dialog, meaning the refusal
        // alert has replaced it.
        AppHost.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEUTRAL).performClick();
        AppHost.waitFor(transfer::isFinishing);
    }

    @Test
    public void pendingApplicationsAreConfirmedAndSearchedByDate() throws Exception {
        ((View) withText(table.getWindow().getDecorView(), "请假调课记录").getParent()).performClick();
        OperateRecordActivity record = AppHost.next(table, OperateRecordActivity.class);
        View root = record.getWindow().getDecorView();
        ListView results = (ListView) record.findViewById(R.id.result_list_view);
        AppHost.waitFor(() -> results.getAdapter() != null);
        // The record screen first loads the unconfirmed applications.
        assertEquals("未确认记录查询成功", toast());
        assertEquals(1, results.getAdapter().getCount());
        results.getAdapter().getView(0, null, results).findViewById(R.id.confirm_btn).performClick();
        AppHost.waitFor(() -> "确认成功".equals(toast()));
        // Confirming sets the application's state to "1" and moves sign record "405" to lesson
        // "204".
        assertEquals("1", server.find("applies", "apply_id", "1").get("state").getAsString());
        assertEquals("204", server.find("signs", "lesson_id", "405").get("cal_id").getAsString());
        assertEquals(View.GONE, results.getAdapter().getView(0, null, results).findViewById(R.id.confirm_btn).getVisibility());

        // Searches from yesterday to today.
        pickDate(record, withText(root, "起始时间"), -1);
        pickDate(record, withText(root, "结束时间"), 0);
        withText(root, "查询").performClick();
        AppHost.waitFor(() -> "查询成功".equals(toast()));
        assertEquals(1, results.getAdapter().getCount());

        // Taps the first child of the title bar. With nothing left pending, the table hides its
        // badge.
        ViewGroup titleBar = (ViewGroup) ((ViewGroup) ((ViewGroup) record.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        titleBar.getChildAt(0).performClick();
        AppHost.waitFor(() -> badge().getVisibility() == View.GONE);
    }

    @Test
    public void theRecordScreenClosedByTheSystemBackLeavesTheBus() throws Exception {
        // Closes the record screen with the system back and then ends its lifecycle. Through
        // reflection it checks the default EventBus's subscriber list, which must then hold no
        // OperateRecordPM.
        ActivityController<OperateRecordActivity> record = Robolectric.buildActivity(OperateRecordActivity.class).setup();
        record.get().onBackPressed();
        record.pause().stop().destroy();
        Field subscribers = EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        assertTrue(((List<?>) subscribers.get(EventBus.getDefault())).stream().noneMatch(s -> s instanceof OperateRecordPM));
    }

    /** Taps a date text, then the day (from today) and "done" in the date picker. */
    private static void pickDate(FragmentActivity activity, View text, int offset) throws Exception {
        text.performClick();
        // The picker is added as a fragment asynchronously, so the test waits for it and then for
        // its dialog to show.
        AppHost.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("") != null);
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        AppHost.waitFor(() -> picker.getDialog() != null && picker.getDialog().isShowing());
        Calendar day = Calendar.getInstance();
        // Calendar rolls over month ends, so an offset of -1 on the 1st gives the last day of the
        // month before.
        day.add(Calendar.DAY_OF_MONTH, offset);
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        // Waits until the picker fragment is gone, so the next date tap opens a new picker.
        AppHost.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("") == null);
    }
}
