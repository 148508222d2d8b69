/*
 * Checks the client detail screen for client 101: the fields and star grade it shows, the dial and
 * SMS actions, and the extras each action button hands to the screen it opens. openDetail builds
 * the screen with an empty name and the given mem_id. A mem_id the server does not know brings the
 * server's message as a toast.
 */
package com.ci123.bcmng.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.CallContactActivity;
import com.ci123.bcmng.activity.inner.ChangeAllocateActivity;
import com.ci123.bcmng.activity.inner.ClientDetailActivity;
import com.ci123.bcmng.activity.inner.ClientInfoActivity;
import com.ci123.bcmng.activity.inner.ContactRecordActivity;
import com.ci123.bcmng.activity.inner.RecordInfoActivity;
import com.ci123.bcmng.activity.inner.UniversalWebViewActivity;
import com.ci123.bcmng.bean.model.ClientInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ClientDetailTest extends ClientsTest {

    /** The detail screen as phase detail, search and the other lists open it. */
    static ClientDetailActivity openDetail(String memId) {
        Intent intent = new Intent().putExtra("name", "").putExtra("mem_id", memId);
        return Robolectric.buildActivity(ClientDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheClientsCardAndOpensItsActions() throws Exception {
        ClientDetailActivity detail = openDetail("101");
        // The phone number shows once the record has loaded, so the other fields are read after
        // it.
        AppHost.waitFor(() -> text(detail, "13800000101") != null);
        for (String shown : new String[] {"小明", "明明", "未确认", "地推", "回访确认体验时间"}) {
            assertNotNull(shown, text(detail, shown));
        }
        ViewGroup grade = (ViewGroup) text(detail, "客户等级").getParent();
        // Children 1 to 3 after the 客户等级 label are the stars, and only the first two are lit.
        for (int i = 1; i <= 3; i++) {
            View star = grade.getChildAt(i);
            assertEquals(i <= 2 ? R.mipmap.ic_star_on : R.mipmap.ic_star, shadowOf(star.getBackground()).getCreatedFromResId());
        }

        // Registers an activity for the dial intent so that it resolves; the SMS intent gets one
        // only after the first 短信 tap.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "Dialer";
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:13800000101"));
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        click(detail, "拨打");
        assertEquals("tel:13800000101", shadowOf(detail).getNextStartedActivity().getDataString());
        click(detail, "短信");
        // With nothing registered to handle smsto, tapping 短信 starts no activity.
        assertNull("no SMS app: nothing to open", shadowOf(detail).getNextStartedActivity());
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:13800000101")), dialer);
        click(detail, "短信");
        assertEquals("smsto:13800000101", shadowOf(detail).getNextStartedActivity().getDataString());
        String web = "http://m.service.example/app/";
        // Both web actions build their URL from the same base plus the client's id, under a
        // different query key for each page.
        assertEquals(web + "pay/cc_code2.php?mem_id=101", opened(detail, "立即订购", UniversalWebViewActivity.class).getStringExtra("url"));
        assertEquals(web + "experience.php?mid=101", opened(detail, "产品体验", UniversalWebViewActivity.class).getStringExtra("url"));
        assertEquals("101", opened(detail, "线索转分配", ChangeAllocateActivity.class).getStringExtra("mid"));
        assertEquals("101", opened(detail, "更多联系记录", CallContactActivity.class).getStringExtra("mem_id"));
        assertEquals("101", opened(detail, "联系记录", ContactRecordActivity.class).getStringExtra("mem_id"));
        ClientInfoModel info = (ClientInfoModel) opened(detail, "编辑", ClientInfoActivity.class).getSerializableExtra("client_info");
        assertEquals("13800000101", info.tel);
        Intent add = opened(detail, "添加记录", RecordInfoActivity.class);
        // 添加记录 passes the client's current stage, 未确认, together with its id 1.
        assertEquals("未确认", add.getStringExtra("stage"));
        assertEquals("1", add.getStringExtra("stage_id"));
    }

    @Test
    public void anUnknownClientShowsTheServersMessage() throws Exception {
        openDetail("999");
        // The toast is the server's message for the unknown mem_id.
        AppHost.waitFor(() -> "没有找到 mem_id=999".equals(ShadowToast.getTextOfLatestToast()));
    }
}
