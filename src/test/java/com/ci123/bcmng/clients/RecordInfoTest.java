/*
 * Covers two cases of adding a work record, with a reminder and without a reminder time, and
 * handling a reminder from today's list. addRecord opens client 101's detail, taps the add-record
 * entry and waits until both pick lists of the form are filled, because the picks tap rows of
 * those lists. Each test then compares what the detail and reminder screens show with the records
 * the server keeps.
 */
package com.ci123.bcmng.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ClientDetailActivity;
import com.ci123.bcmng.activity.inner.NotifyListActivity;
import com.ci123.bcmng.activity.inner.RecordInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import standin.StandInServer;

public class RecordInfoTest extends ClientsTest {

    /** The add-record screen of client 101, opened from its detail once its pick lists are in. */
    private RecordInfoActivity addRecord(ClientDetailActivity detail) throws Exception {
        // The nickname appearing shows that the detail's load has finished before the add-record
        // entry is tapped.
        AppHost.waitFor(() -> text(detail, "明明") != null);
        click(detail, "添加记录");
        RecordInfoActivity form = AppHost.next(detail, RecordInfoActivity.class);
        ListView types = (ListView) form.findViewById(R.id.notify_type_list_view);
        ListView stages = (ListView) form.findViewById(R.id.client_type_list_view);
        AppHost.waitFor(() -> types.getAdapter() != null && stages.getAdapter() != null);
        return form;
    }

    @Test
    public void aRecordWithAReminderShowsInTheClientsDetailAndTheReminders() throws Exception {
        ClientDetailActivity detail = ClientDetailTest.openDetail("101");
        RecordInfoActivity form = addRecord(detail);
        // Stage position 1 is the stage that the detail later shows as 已邀约.
        click(form, "客户阶段");
        ((ListView) form.findViewById(R.id.client_type_list_view)).performItemClick(null, 1, 1);
        field(form, "记录内容").setText("约好周六体验");
        click(form, "提醒时间");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDay(form, tomorrow);
        // The time picker keeps its preset time; only the day matters to the check on tip_time.
        pickTime(form);
        // Picking type position 1 is stored on the record as tip 2.
        click(form, "提醒类型");
        ((ListView) form.findViewById(R.id.notify_type_list_view)).performItemClick(null, 1, 1);
        click(form, "保存");
        AppHost.waitFor(() -> text(detail, "约好周六体验") != null);
        assertNotNull(text(detail, "已邀约"));
        JsonObject record = server.find("records", "tip_title", "约好周六体验");
        assertEquals("2", record.get("tip").getAsString());
        // day(1) is the server's form of tomorrow's date, so the stored reminder time must fall on
        // the picked day.
        assertTrue(record.get("tip_time").getAsString().startsWith(StandInServer.day(1)));

        NotifyListActivity all = Robolectric.buildActivity(NotifyListActivity.class,
                new Intent().putExtra("isAll", true)).setup().get();
        ListView reminders = (ListView) all.findViewById(R.id.notify_list_view);
        AppHost.waitFor(() -> reminders.getAdapter() != null);
        // The all-reminders list counts five rows with this new reminder among them.
        assertEquals(5, reminders.getAdapter().getCount());
    }

    @Test
    public void aReminderWithoutATimeIsNotSent() throws Exception {
        int records = server.list("records").size();
        RecordInfoActivity form = addRecord(ClientDetailTest.openDetail("101"));
        field(form, "记录内容").setText("再联系");
        click(form, "保存");
        // No reminder time was picked, so the form refuses with this toast and the record count
        // stays as it was.
        assertEquals("请选择提醒时间", ShadowToast.getTextOfLatestToast());
        assertEquals(records, server.list("records").size());
    }

    @Test
    public void handlingAReminderTakesItOffTheReminders() throws Exception {
        NotifyListActivity today = Robolectric.buildActivity(NotifyListActivity.class,
                new Intent().putExtra("isAll", false)).setup().get();
        ListView reminders = (ListView) today.findViewById(R.id.notify_list_view);
        AppHost.waitFor(() -> reminders.getAdapter() != null);
        // Today's list holds two rows, and position 1 is the reminder that gets handled.
        assertEquals(2, reminders.getAdapter().getCount());
        reminders.performItemClick(null, 1, 1);
        RecordInfoActivity record = AppHost.next(today, RecordInfoActivity.class);
        AppHost.waitFor(() -> text(record, "电话回访") != null);
        assertNotNull(text(record, "回访确认体验时间"));
        field(record, "处理结果").setText("已约周六体验");
        click(record, "完成");
        // Handling the reminder shows as the list emptying. The server's record then carries the
        // done flag 1 and the typed result.
        AppHost.waitFor(() -> reminders.getAdapter().getCount() == 0);
        assertEquals("1", server.find("records", "topic_id", "1").get("i_treat").getAsString());
        assertEquals("已约周六体验", server.find("records", "topic_id", "1").get("i_treat_title").getAsString());
    }
}
