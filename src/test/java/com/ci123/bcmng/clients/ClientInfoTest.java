/*
 * Drives the client form through the labels it shows and checks what reaches the server's client
 * list. Each pick list is filled from a server reply, so pick waits for that list's adapter, taps
 * the row that opens the list, then clicks the chosen position. The three tests cover three cases:
 * adding a new client, editing client 101 from its detail screen, and a form without a name, which
 * must stop before anything is sent.
 */
package com.ci123.bcmng.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ClientDetailActivity;
import com.ci123.bcmng.activity.inner.ClientInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ClientInfoTest extends ClientsTest {

    /** Opens the row's pick list once the server's lists are in, and picks the row at position. */
    private static void pick(ClientInfoActivity form, String row, int list, int position) throws Exception {
        ListView view = (ListView) form.findViewById(list);
        // Tapping the row before the reply fills the adapter would leave no item to click.
        AppHost.waitFor(() -> view.getAdapter() != null);
        click(form, row);
        view.performItemClick(null, position, position);
    }

    @Test
    public void addingAClientStoresItWithThePickedStageGradeAndSource() throws Exception {
        ClientInfoActivity form = Robolectric.buildActivity(ClientInfoActivity.class).setup().get();
        field(form, "宝宝姓名").setText("小新");
        field(form, "联系电话").setText("13800000104");
        pick(form, "客户阶段", R.id.state_list_view, 1);
        pick(form, "客户等级", R.id.level_list_view, 2);
        pick(form, "客户来源", R.id.from_list_view, 0);
        assertEquals("已邀约", text(form, "已邀约").getText().toString());
        click(form, "保存");
        AppHost.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        JsonObject client = server.find("clients", "babyname", "小新");
        // Each picked position is stored as the id one higher: stage position 1 gives 2, grade
        // position 2 gives 3 and source position 0 gives 1. cc_id 2 is the logged-in consultant's
        // account.
        assertEquals("13800000104 2 3 1 2", String.join(" ", client.get("tel").getAsString(), client.get("stage_id").getAsString(),
                client.get("grade_id").getAsString(), client.get("promo_id").getAsString(), client.get("cc_id").getAsString()));
    }

    @Test
    public void editingAClientSavesItAndTheDetailReloads() throws Exception {
        ClientDetailActivity detail = ClientDetailTest.openDetail("101");
        AppHost.waitFor(() -> text(detail, "明明") != null);
        click(detail, "编辑");
        ClientInfoActivity form = AppHost.next(detail, ClientInfoActivity.class);
        assertEquals("小明", field(form, "宝宝姓名").getText().toString());
        field(form, "小名").setText("明明宝");
        click(form, "保存");
        AppHost.waitFor(() -> text(detail, "明明宝") != null);
        assertEquals("明明宝", server.find("clients", "mem_id", "101").get("nickname").getAsString());
        // The source was not touched in the form, so its id must come through the save unchanged.
        assertEquals("1", server.find("clients", "mem_id", "101").get("promo_id").getAsString());
    }

    @Test
    public void aClientWithoutANameIsNotSent() throws Exception {
        int clients = server.list("clients").size();
        ClientInfoActivity form = Robolectric.buildActivity(ClientInfoActivity.class).setup().get();
        field(form, "联系电话").setText("13800000105");
        click(form, "保存");
        // The toast is read straight after the tap, with no wait, and the client count stays the
        // same, so the missing name is caught before any request.
        assertEquals("请填写宝宝姓名", ShadowToast.getTextOfLatestToast());
        assertEquals(clients, server.list("clients").size());
    }
}
