package com.ci123.bcmng.stats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.AppTest;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ClientDetailActivity;
import com.ci123.bcmng.activity.inner.ProofHeadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.StandInServer;

public class ProofHeadTest extends AppTest {

    @Test
    public void contractsToCheckAreGroupedUnderTheirDateAndOneOpensItsClient() throws Exception {
        logIn("boss");
        ProofHeadActivity proof = Robolectric.buildActivity(ProofHeadActivity.class).setup().get();
        ListView rows = proof.findViewById(R.id.proof_head_list_view);
        // The adapter appears only once the screen's request has been answered, so the rows are
        // read after this wait.
        AppHost.waitFor(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getCount());
        // Row 0 holds the date StandInServer.day(0) gives, and row 1 holds the client listed under
        // it.
        assertEquals(StandInServer.day(0), Screen.rowText(rows, 0, R.id.date_txt));
        assertEquals("小刚", Screen.rowText(rows, 1, R.id.name_txt));
        // The tap goes to body_layout inside a freshly built row view, not through the ListView's
        // item click.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.body_layout).performClick();
        Intent opened = shadowOf(proof).getNextStartedActivity();
        assertEquals(ClientDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("103", opened.getStringExtra("mem_id"));
        assertEquals("小刚", opened.getStringExtra("name"));
    }
}
