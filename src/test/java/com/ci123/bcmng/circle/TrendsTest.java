/*
 * Covers class trends, the per-class feed opened here with kc_id 11: paging, link and picture
 * taps, and posting through PublishTrendsActivity and TrendsPublishService. It reuses
 * CircleTest.scrollToEnd for paging and follows the same two-stage publish as the circle tests:
 * the compose screen starts the service, then runStartedService runs it. trends opens the feed and
 * waits for its first load, so each test starts from a filled list.
 */
package com.ci123.bcmng.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ClassTrendsActivity;
import com.ci123.bcmng.activity.inner.PublishTrendsActivity;
import com.ci123.bcmng.activity.inner.UniversalWebViewActivity;
import com.ci123.bcmng.activity.viewer.ViewerActivity;
import com.ci123.bcmng.service.TrendsPublishService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import standin.StandInServer;

public class TrendsTest extends CircleAreaTest {

    /** The class trends of class 11, opened as a lesson row's share button opens them. */
    private ClassTrendsActivity trends() throws Exception {
        // Waiting for the adapter makes sure the first page has loaded before any caller reads the
        // list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassTrendsActivity.class).putExtra("kc_id", "11");
        ClassTrendsActivity trends = Robolectric.buildActivity(ClassTrendsActivity.class, intent).setup().get();
        ListView list = trends.findViewById(R.id.class_trends_list_view);
        AppHost.waitFor(() -> list.getAdapter() != null);
        return trends;
    }

    private static String content(ListView list, int position) {
        // Reads content_txt from the row at the given position.
        return ((TextView) row(list, position).findViewById(R.id.content_txt)).getText().toString();
    }

    @Test
    public void classTrendsShowPageByPageAndOpenTheirPicturesAndLinks() throws Exception {
        // Ten trends with ids 4 to 13 for kc_id 11, each with no pictures and an empty link.
        for (int id = 4; id < 14; id++) {
            JsonObject trend = StandInServer.obj("active_id", String.valueOf(id), "kc_id", "11", "avatar", "",
                    "title", "老师陈", "content", "动态" + id, "dated", "2020-01-01 10:00:00", "type", "1");
            trend.add("pics", new JsonArray());
            trend.add("href", StandInServer.obj("title", "", "url", ""));
            server.list("trends").add(trend);
        }
        ClassTrendsActivity trends = trends();
        ListView list = trends.findViewById(R.id.class_trends_list_view);
        assertEquals(10, list.getAdapter().getCount());
        // Highest id first: 动态13 heads the first page of 10.
        assertEquals("动态13", content(list, 0));
        CircleTest.scrollToEnd(trends.findViewById(R.id.swipe_layout), list);
        // 12 rows in all, so the two seeded trends arrive on the second page, at rows 10 and 11.
        AppHost.waitFor(() -> list.getAdapter().getCount() == 12);

        TextView link = row(list, 10).findViewById(R.id.content_txt);
        // A trend with a link ends its text with 详细>>, and tapping the text opens the link's url
        // in the web view.
        assertEquals("下周开放日安排。 详细>>", link.getText().toString());
        link.performClick();
        Intent web = shadowOf(trends).getNextStartedActivity();
        assertEquals(UniversalWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.api.example/open_day.html", web.getStringExtra("url"));

        GridView pics = row(list, 11).findViewById(R.id.pic_grid_view);
        // Tapping the second picture of row 11 opens the viewer at 2 of 2.
        pics.performItemClick(null, 1, 1);
        ViewerActivity viewer = AppHost.next(trends, ViewerActivity.class);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.position_txt)).getText());
    }

    @Test
    public void publishingATrendUploadsItsPictureAndTheTrendsShowIt() throws Exception {
        Album.add("Camera", 50, 20);
        ClassTrendsActivity trends = trends();
        text(trends, "添加").performClick();
        PublishTrendsActivity compose = AppHost.next(trends, PublishTrendsActivity.class);
        text(compose, "标题").setText("户外活动");
        text(compose, "分享班级动态...").setText("今天去公园认识了树叶");
        pickFromAlbum(compose, 1);
        text(compose, "发布").performClick();
        runStartedService(compose, TrendsPublishService.class);

        ListView list = trends.findViewById(R.id.class_trends_list_view);
        // Once the service has run, the new trend shows at the top with its one picture.
        AppHost.waitFor(() -> "今天去公园认识了树叶".equals(content(list, 0)));
        assertEquals(1, ((GridView) row(list, 0).findViewById(R.id.pic_grid_view)).getAdapter().getCount());
        JsonObject stored = server.find("trends", "content", "今天去公园认识了树叶");
        // The stored trend carries the feed's kc_id 11 and the single uploaded picture.
        assertEquals("11", StandInServer.s(stored, "kc_id"));
        assertEquals(1, stored.getAsJsonArray("pics").size());
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("动态发布成功", String.valueOf(shadowOf(notices).getNotification(1).tickerText));
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedJoinsThePickedOnes() throws Exception {
        Album.add("Camera", 50, 20);
        ActivityController<PublishTrendsActivity> compose = Robolectric.buildActivity(PublishTrendsActivity.class,
                new Intent().putExtra("kc_id", "11")).setup();
        pickFromAlbum(compose.get(), 1);
        // One picked picture, the photo and the add cell make 3.
        assertEquals(3, takePhotoAcrossRecreation(compose).getAdapter().getCount());
    }

    @Test
    public void aTrendStartedWhileAnotherPublishesGoesOutAfterItWithItsOwnPicture() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent first = new Intent(app, TrendsPublishService.class).putExtra("kc_id", "11").putExtra("title", "一")
                .putExtra("content", "第一条").putStringArrayListExtra("imgs",
                        new ArrayList<>(Arrays.asList(Album.add("Camera", 50, 20))));
        // new Intent(first) copies kc_id and title, so only the content and the picture differ.
        Intent second = new Intent(first).putExtra("content", "第二条").putStringArrayListExtra("imgs",
                new ArrayList<>(Arrays.asList(Album.add("Camera", 30, 40))));
        TrendsPublishService service = Robolectric.buildService(TrendsPublishService.class, first)
                .create().startCommand(0, 1).withIntent(second).startCommand(0, 2).get();
        AppHost.waitFor(() -> shadowOf(service).isStoppedBySelf());
        JsonArray one = server.find("trends", "content", "第一条").getAsJsonArray("pics");
        JsonArray two = server.find("trends", "content", "第二条").getAsJsonArray("pics");
        assertEquals(1, one.size());
        assertEquals(1, two.size());
        // Each stored trend holds one picture and the two differ, so neither post took the
        // other's.
        assertNotEquals(one.get(0), two.get(0));
    }
}
