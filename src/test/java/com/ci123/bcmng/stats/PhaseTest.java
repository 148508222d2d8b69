/*
 * Tests the stage list and stage detail screens under two roles. MConstant.CURRENT_IDENTITY is set
 * by hand after logging in. The list shows a client count per stage, and tapping a stage opens its
 * detail with the same title. The detail lists that stage's clients and opens a client's own
 * screen. An unknown stage id produces the server's error toast, and an empty stage yields an
 * adapter with zero rows.
 */
package com.ci123.bcmng.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.AppTest;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ClientDetailActivity;
import com.ci123.bcmng.activity.inner.PhaseDetailActivity;
import com.ci123.bcmng.activity.inner.PhaseListActivity;
import com.ci123.bcmng.constant.MConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PhaseTest extends AppTest {

    private PhaseDetailActivity openDetail(String stageId, String title) {
        // Passes stage_id and title as extras, the same pair the detail screen is expected to
        // read.
        Intent intent = new Intent().putExtra("stage_id", stageId).putExtra("title", title);
        return Robolectric.buildActivity(PhaseDetailActivity.class, intent).setup().get();
    }

    @Test
    public void stagesShowHowManyClientsEachHoldsAndOpenTheirClients() throws Exception {
        logIn("boss");
        // The screens read the role from this static field, so each test sets it after logIn.
        MConstant.CURRENT_IDENTITY = 1;
        PhaseListActivity phases = Robolectric.buildActivity(PhaseListActivity.class).setup().get();
        ListView list = phases.findViewById(R.id.phase_list_view);
        AppHost.waitFor(() -> list.getAdapter() != null);
        assertNotNull(Screen.text(phases, "重要阶段名单"));
        // Five stages are listed. Row 3's count is "1" and row 2's is "0".
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("已体验", Screen.rowText(list, 3, R.id.title_txt));
        assertEquals("1", Screen.rowText(list, 3, R.id.right_txt));
        assertEquals("0", Screen.rowText(list, 2, R.id.right_txt));
        // Tapping row 3 must open its detail with the same stage title, and that detail must list
        // two clients.
        list.performItemClick(null, 3, 3);
        PhaseDetailActivity detail = AppHost.next(phases, PhaseDetailActivity.class);
        ListView clients = detail.findViewById(R.id.phase_detail_list_view);
        AppHost.waitFor(() -> clients.getAdapter() != null);
        assertNotNull(Screen.text(detail, "已体验"));
        assertEquals(2, clients.getAdapter().getCount());
        assertEquals("小红", Screen.rowText(clients, 1, R.id.title_txt));
    }

    @Test
    public void unconfirmedShowsTheConsultantsUncheckedClientsAndOneOpensItsDetail() throws Exception {
        logIn("gu");
        MConstant.CURRENT_IDENTITY = 2;
        PhaseDetailActivity detail = openDetail("0", "未确认");
        ListView clients = detail.findViewById(R.id.phase_detail_list_view);
        AppHost.waitFor(() -> clients.getAdapter() != null);
        assertEquals(2, clients.getAdapter().getCount());
        // Tapping the second client row must open ClientDetailActivity with that client's mem_id
        // "101" and name.
        clients.performItemClick(null, 1, 1);
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(ClientDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("mem_id"));
        assertEquals("小明", opened.getStringExtra("name"));
    }

    @Test
    public void anUnknownStageIsRefusedAndAnEmptyStageShowsNoRows() throws Exception {
        logIn("gu");
        MConstant.CURRENT_IDENTITY = 2;
        // No stage has id 9, so the server's refusal reaches the user as a toast naming the id.
        openDetail("9", "未确认");
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有找到 id=9", ShadowToast.getTextOfLatestToast());
        // A second detail is opened in the same test. Stage 4 holds no clients, which must give an
        // adapter with zero rows rather than no adapter.
        ListView clients = openDetail("4", "已签约").findViewById(R.id.phase_detail_list_view);
        AppHost.waitFor(() -> clients.getAdapter() != null);
        assertEquals(0, clients.getAdapter().getCount());
    }
}
