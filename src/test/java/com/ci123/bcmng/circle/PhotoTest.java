/*
 * Tests the picture paths of the circle feature: the multi-picture album picker reached from the
 * compose screen, and the full-screen viewer opened from a topic's pictures. compose opens the
 * compose screen through the list's 发帖 button, so the picker hands its result back to a real
 * caller.
 */
package com.ci123.bcmng.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ChooseMultiPicsActivity;
import com.ci123.bcmng.activity.inner.CircleDetailActivity;
import com.ci123.bcmng.activity.inner.CircleListActivity;
import com.ci123.bcmng.activity.inner.CirclePublishActivity;
import com.ci123.bcmng.activity.viewer.ViewerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

public class PhotoTest extends CircleAreaTest {

    private CirclePublishActivity compose() {
        CircleListActivity circle = openCircle();
        text(circle, "发帖").performClick();
        return AppHost.next(circle, CirclePublishActivity.class);
    }

    @Test
    public void albumShowsPicturesByAlbumAndHandsBackUpToTheLimit() throws Exception {
        Album.add("微信", 40, 40);
        List<String> camera = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Inserting at index 0 keeps camera in newest-first order, the order the picker shows
            // and returns.
            camera.add(0, Album.add("Camera", 40, 30));
        }
        CirclePublishActivity compose = compose();
        ChooseMultiPicsActivity picker = pickFromAlbum(compose, 10);
        GridView grid = picker.findViewById(R.id.photo_grid_view);
        // Each album: a title row, its pictures, blanks to the end of the row.
        assertEquals(16 + 8, grid.getAdapter().getCount());
        assertEquals("Camera", ((TextView) row(grid, 0).findViewById(R.id.dated_txt)).getText());
        assertEquals("微信", ((TextView) row(grid, 16).findViewById(R.id.dated_txt)).getText());
        // Picking 10 against a limit of 9 shows this toast, yet the picker still finishes and
        // returns the first nine.
        assertTrue(ShadowToast.showedToast("已经选了9张~\\(≧▽≦)/~啦啦啦~"));
        assertTrue(picker.isFinishing());
        assertEquals(camera.subList(0, 9), compose.pics);
        // Nine pictures fill the grid: no add cell is left.
        assertEquals(9, ((GridView) compose.findViewById(R.id.pic_grid_view)).getAdapter().getCount());
    }

    @Test
    public void confirmingWithNothingPickedIsRefused() throws Exception {
        Album.add("Camera", 40, 30);
        CirclePublishActivity compose = compose();
        ChooseMultiPicsActivity picker = pickFromAlbum(compose, 0);
        assertEquals("您一张图片都没有选呢~", ShadowToast.getTextOfLatestToast());
        // The picker stays open and the compose screen gets no pictures.
        assertFalse(picker.isFinishing());
        assertEquals(0, compose.pics.size());
    }

    @Test
    public void viewerOpensAtTheTappedPictureAndSwipes() throws Exception {
        CircleListActivity circle = openCircle();
        ListView topics = circle.findViewById(R.id.circle_list_view);
        AppHost.waitFor(() -> topics.getAdapter() != null);
        topics.performItemClick(null, 1, 1);
        CircleDetailActivity detail = AppHost.next(circle, CircleDetailActivity.class);
        ((ViewGroup) detail.findViewById(R.id.pic_layout)).getChildAt(1).performClick();
        // The tap on the second of the topic's two pictures opens the viewer on that picture.
        ViewerActivity viewer = AppHost.next(detail, ViewerActivity.class);
        GalleryViewPager pager = viewer.findViewById(R.id.viewer);
        TextView counter = viewer.findViewById(R.id.position_txt);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The counter is 1-based: item 1 of 2 shows 2/2.
        assertEquals("2/2", counter.getText());
        pager.setCurrentItem(0);
        assertEquals("1/2", counter.getText());
    }
}
