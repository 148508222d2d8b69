/*
 * Switches the potential-client screen between its tabs, checks each tab's first row, and then
 * opens the detail of a row.
 */
package com.ci123.bcmng.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ClientDetailActivity;
import com.ci123.bcmng.activity.inner.PotentialClientActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PotentialClientTest extends ClientsTest {

    @Test
    public void theTabsShowTheirRowsAndARowOpensTheDetailWithItsName() throws Exception {
        PotentialClientActivity screen = Robolectric.buildActivity(PotentialClientActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.client_list_view);
        // The row is read right after setup with no wait, so the first tab's rows are there as
        // soon as the screen is built.
        assertEquals("王女士", name(list, 0));
        click(screen, "已联系");
        assertEquals("李女士", name(list, 0));
        click(screen, "已到店");
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("刘女士", name(list, 0));
        list.performItemClick(null, 5, 5);
        ClientDetailActivity detail = AppHost.next(screen, ClientDetailActivity.class);
        assertNotNull(text(detail, "李女士"));
        // The last row of the arrived tab opens the detail with its name but no mem_id, so the
        // detail's own load answers with this toast.
        AppHost.waitFor(() -> "缺少参数 mem_id".equals(ShadowToast.getTextOfLatestToast()));
    }
}
