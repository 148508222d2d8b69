/*
 * Walks the record lists reached from the home screen and from a client's detail, reading row
 * counts and the screens that rows open. Work-record dates are built the way the range buttons
 * print them, with an unpadded month and day, and pad turns such text into the server's padded
 * form so dates can be compared. detailOf102 loads client 102's detail before either of its record
 * screens is opened.
 */
package com.ci123.bcmng.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.CallContactActivity;
import com.ci123.bcmng.activity.inner.ClientDetailActivity;
import com.ci123.bcmng.activity.inner.ContactRecordActivity;
import com.ci123.bcmng.activity.inner.NotifyListActivity;
import com.ci123.bcmng.activity.inner.RecordInfoActivity;
import com.ci123.bcmng.activity.inner.WorkRecordActivity;
import com.ci123.bcmng.bean.model.WorkRecordModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

import standin.StandInServer;

/** The lists of work records: by dates, the reminders, and one client's. */
public class RecordListsTest extends ClientsTest {

    @Test
    public void workRecordsOfTheMonthAndOfOtherDates() throws Exception {
        WorkRecordActivity screen = Robolectric.buildActivity(WorkRecordActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.work_record_list_view);
        AppHost.waitFor(() -> list.getAdapter() != null);
        Calendar c = Calendar.getInstance();
        // The month and day are left unpadded here, e.g. 2025-3-01, to match the range buttons'
        // text, which click looks up exactly.
        String monthStart = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-01";
        String today = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        // header + today's record, and the one of two days ago if that is in this month
        assertEquals(StandInServer.day(-2).compareTo(StandInServer.pad(monthStart)) >= 0 ? 3 : 2, list.getAdapter().getCount());

        c.add(Calendar.DAY_OF_MONTH, -2);
        // The start button is set first. The end button still shows today, so it can still be
        // found by that text afterwards.
        click(screen, monthStart);
        pickDay(screen, c);
        click(screen, today);
        pickDay(screen, c);
        click(screen, "查询");
        // With both ends on the same day, two rows remain: the header and that day's record.
        AppHost.waitFor(() -> list.getAdapter().getCount() == 2);
        // Position 1 is the record under the header, and the model handed to the record screen
        // carries mem_id 102.
        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(RecordInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("102", ((WorkRecordModel) open.getSerializableExtra("record")).mem_id);
    }

    @Test
    public void remindersOfTodayAndAllGroupedByDay() throws Exception {
        NotifyListActivity today = Robolectric.buildActivity(NotifyListActivity.class,
                new Intent().putExtra("isAll", false)).setup().get();
        ListView todays = (ListView) today.findViewById(R.id.notify_list_view);
        AppHost.waitFor(() -> todays.getAdapter() != null);
        assertEquals(2, todays.getAdapter().getCount());
        click(today, "全部提醒");
        NotifyListActivity all = AppHost.next(today, NotifyListActivity.class);
        ListView alls = (ListView) all.findViewById(R.id.notify_list_view);
        AppHost.waitFor(() -> alls.getAdapter() != null);
        assertEquals(4, alls.getAdapter().getCount());
        alls.performItemClick(null, 2, 2);
        // Row 2 of all reminders opens nothing, while row 3 opens client 102's detail.
        assertNull(shadowOf(all).getNextStartedActivity());
        alls.performItemClick(null, 3, 3);
        assertEquals("102", shadowOf(all).getNextStartedActivity().getStringExtra("mem_id"));
    }

    private static ClientDetailActivity detailOf102() throws Exception {
        ClientDetailActivity detail = ClientDetailTest.openDetail("102");
        // The nickname appearing shows that the detail's load has finished.
        AppHost.waitFor(() -> text(detail, "红红") != null);
        return detail;
    }

    @Test
    public void aClientsRecords() throws Exception {
        ClientDetailActivity detail = detailOf102();
        click(detail, "更多联系记录");
        CallContactActivity records = AppHost.next(detail, CallContactActivity.class);
        ListView list = (ListView) records.findViewById(R.id.call_contact_list_view);
        AppHost.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
    }

    /** The older screen reads the same reply as string lists: its rows show no time, but it opens. */
    @Test
    public void contactRecordShowsTheClientAndTheConsultant() throws Exception {
        ClientDetailActivity detail = detailOf102();
        // click matches text exactly, so this tap reaches a different entry from the 更多联系记录 entry
        // used above.
        click(detail, "联系记录");
        ContactRecordActivity contact = AppHost.next(detail, ContactRecordActivity.class);
        // The wait is on the consultant line because the rows come from a reply; the student line
        // is read after it.
        AppHost.waitFor(() -> text(contact, "顾问：顾问李") != null);
        assertEquals("学员：小红", text(contact, "学员：小红").getText().toString());
        assertEquals(1, ((ListView) contact.findViewById(R.id.contact_list_view)).getAdapter().getCount());
    }
}
