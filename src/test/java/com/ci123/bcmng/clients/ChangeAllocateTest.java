/*
 * Tests reassigning client 101 from its detail screen: handing it to a consultant of the same
 * centre, moving it to another branch, and confirming with nothing picked. open waits for both
 * lists to load before any test reads them. The first test then switches user with a cookie reset
 * and logIn to see the client arrive in the new owner's newest-assign list.
 */
package com.ci123.bcmng.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.CookieManager;
import android.widget.ListView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ChangeAllocateActivity;
import com.ci123.bcmng.activity.inner.NewestAssignActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChangeAllocateTest extends ClientsTest {

    /** The screen as client detail opens it for 小明 (101, consultant 顾问李, 东城中心). */
    private ChangeAllocateActivity open() throws Exception {
        Intent intent = new Intent().putExtra("mid", "101");
        ChangeAllocateActivity screen = Robolectric.buildActivity(ChangeAllocateActivity.class, intent).setup().get();
        ListView same = screen.findViewById(R.id.same_center_list_view);
        ListView other = screen.findViewById(R.id.other_center_list_view);
        AppHost.waitFor(() -> same.getAdapter() != null && other.getAdapter() != null);
        return screen;
    }

    @Test
    public void aConsultantOfTheCentreTakesTheClient() throws Exception {
        ChangeAllocateActivity screen = open();
        ListView same = screen.findViewById(R.id.same_center_list_view);
        // Five entries for the centre; row 1 is 顾问主管赵, whose id the server then stores as cc_id 3.
        assertEquals(5, same.getAdapter().getCount());
        assertEquals("顾问主管赵", name(same, 1));
        same.performItemClick(null, 1, 1);
        click(screen, "确认");
        AppHost.waitFor(() -> "转分配成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", server.find("clients", "mem_id", "101").get("cc_id").getAsString());
        assertTrue(screen.isFinishing());

        CookieManager.getInstance().removeAllCookie(); // as logging out does
        logIn("guzg");
        NewestAssignActivity assigned = Robolectric.buildActivity(NewestAssignActivity.class).setup().get();
        // The new owner sees 小明 under 未验证(1), and no 已验证(0) label is shown.
        AppHost.waitFor(() -> text(assigned, "未验证(1)") != null);
        assertEquals("小明", name((ListView) assigned.findViewById(R.id.unallocate_list_view), 0));
        assertNull(text(assigned, "已验证(0)"));
    }

    @Test
    public void anotherBranchTakesTheClientAndConfirmingWithoutAPickIsRefused() throws Exception {
        ChangeAllocateActivity screen = open();
        click(screen, "确认");
        // With no pick, the toast shows the server's own refusal.
        AppHost.waitFor(() -> "缺少参数 service_id".equals(ShadowToast.getTextOfLatestToast()));
        ListView other = screen.findViewById(R.id.other_center_list_view);
        assertEquals(1, other.getAdapter().getCount());
        assertEquals("西城中心", name(other, 0));
        other.performItemClick(null, 0, 0);
        click(screen, "确认");
        AppHost.waitFor(screen::isFinishing);
        // Moving the client to branch 2 also sets its cc_id to 0.
        assertEquals("2", server.find("clients", "mem_id", "101").get("branch_id").getAsString());
        assertEquals("0", server.find("clients", "mem_id", "101").get("cc_id").getAsString());
    }
}
