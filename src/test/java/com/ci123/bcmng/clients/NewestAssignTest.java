/*
 * Opens the newest-assignment screen and checks that its verified and unverified lists each hold
 * one client. It then follows an unverified row to that client's detail.
 */
package com.ci123.bcmng.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ClientDetailActivity;
import com.ci123.bcmng.activity.inner.NewestAssignActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewestAssignTest extends ClientsTest {

    @Test
    public void showsTheNewClientsByVerificationAndARowOpensTheClient() throws Exception {
        NewestAssignActivity screen = Robolectric.buildActivity(NewestAssignActivity.class).setup().get();
        // The tab labels carry their counts, so once one of them shows, the reply has been shown.
        AppHost.waitFor(() -> text(screen, "已验证(1)") != null);
        assertNotNull(text(screen, "未验证(1)"));
        assertEquals("小红", name((ListView) screen.findViewById(R.id.allocate_list_view), 0));
        ListView unchecked = screen.findViewById(R.id.unallocate_list_view);
        assertEquals("小明", name(unchecked, 0));
        unchecked.performItemClick(null, 0, 0);
        ClientDetailActivity detail = AppHost.next(screen, ClientDetailActivity.class);
        assertEquals("101", detail.getIntent().getStringExtra("mem_id"));
        // The detail loads from the mem_id it was given, and the phone number appearing shows that
        // the load has finished.
        AppHost.waitFor(() -> text(detail, "13800000101") != null);
    }
}
