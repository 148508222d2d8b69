/*
 * Exercises the search screen, which takes what to look for from its key extra. A phone fragment
 * that matches one client gives one result row, and tapping it opens that client's detail. A key
 * that matches nobody shows none_layout instead.
 */
package com.ci123.bcmng.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.AppTest;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ClientDetailActivity;
import com.ci123.bcmng.activity.inner.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchTest extends AppTest {

    /**
     * Logs in before the activity is built so that the requests the screen sends during setup
     * already run with that login.
     */
    private SearchActivity search(String key) throws Exception {
        logIn("boss");
        return Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("key", key)).setup().get();
    }

    @Test
    public void aPhoneNumberFindsItsClientWhichOpensItsDetail() throws Exception {
        SearchActivity search = search("0102");
        ListView results = search.findViewById(R.id.search_result_list_view);
        AppHost.waitFor(() -> results.getAdapter() != null);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("小红", Screen.rowText(results, 0, R.id.title_txt));
        assertEquals("三星", Screen.rowText(results, 0, R.id.right_txt));
        // performItemClick with a null view and position 0 fires the list's item listener as a tap
        // on the first row would.
        results.performItemClick(null, 0, 0);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(ClientDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("102", opened.getStringExtra("mem_id"));
        assertEquals("小红", opened.getStringExtra("name"));
    }

    @Test
    public void aKeyMatchingNoClientShowsTheEmptyNotice() throws Exception {
        SearchActivity search = search("没有这个人");
        View none = search.findViewById(R.id.none_layout);
        AppHost.waitFor(() -> none.getVisibility() == View.VISIBLE);
        // When nothing matches, the list is given no adapter at all rather than an empty one.
        assertNull(((ListView) search.findViewById(R.id.search_result_list_view)).getAdapter());
    }
}
