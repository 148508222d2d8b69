/*
 * Exercises the circle feature from the topic list through topic detail, replies, the compose
 * screen and CirclePublishService. Each test seeds records into the inherited server, opens
 * screens, then checks both the views and what the server stored. Loads and posts complete
 * asynchronously, so most checks sit inside AppHost.waitFor, and the main looper is idled where a
 * step posts delayed work. Publishing runs in two stages: the compose screen starts the service
 * and finishes, then runStartedService runs it, and the outcome shows as notification 1 and in the
 * server's lists. scrollToEnd is shared with TrendsTest for paging.
 */
package com.ci123.bcmng.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.CircleDetailActivity;
import com.ci123.bcmng.activity.inner.CircleListActivity;
import com.ci123.bcmng.activity.inner.CirclePublishActivity;
import com.ci123.bcmng.bean.model.CircleModel;
import com.ci123.bcmng.hub.HomeTest;
import com.ci123.bcmng.service.CirclePublishService;
import com.ci123.bcmng.view.custom.RefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import standin.StandInServer;

public class CircleTest extends CircleAreaTest {

    /** Scrolls the list to its end and lets the scroll stop there, as a fling to the bottom does. */
    static void scrollToEnd(RefreshLayout layout, ListView list) {
        // Selecting the last row moves the list to its end, and idling lets that selection settle
        // before the layout hears that scrolling stopped.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Calls the layout's scroll listener by hand with the idle state; the paging tests rely on
        // this call to trigger loading the next page.
        layout.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Running 100 ms of main-looper time lets any delayed main-thread work from that call run
        // before the caller starts waiting on the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Reads title_txt from the row at the given position, as row builds it.
     */
    private static String title(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title_txt)).getText().toString();
    }

    @Test
    public void menuShowsPinnedThenNewestTopicsPageByPageAndATapOpensOne() throws Exception {
        // Ten older topics join the seeded ones. The first page holds 10 rows and the later scroll
        // brings the total to 13, so three topics are there before the test adds any.
        for (int i = 0; i < 10; i++) {
            JsonObject old = StandInServer.obj("topic_id", String.valueOf(10 + i), "title", "旧帖" + i,
                    "content", "", "reply_num", "0", "created", "2020-01-01 10:00:00", "nickname", "顾问李",
                    "avatar", "", "type", "0");
            old.add("pics", new JsonArray());
            server.list("topics").add(old);
        }
        CircleListActivity circle = openCircle();
        ListView topics = circle.findViewById(R.id.circle_list_view);
        AppHost.waitFor(() -> topics.getAdapter() != null);
        assertEquals(10, topics.getAdapter().getCount());
        // Row 0 is the pinned topic, marked by a visible top_txt; rows 1 and 2 are the other two
        // seeded topics.
        assertEquals("本周教研安排", title(topics, 0));
        assertEquals(View.VISIBLE, row(topics, 0).findViewById(R.id.top_txt).getVisibility());
        assertEquals("亲子律动课照片", title(topics, 1));
        assertEquals("新来的家长问体验课", title(topics, 2));

        scrollToEnd(circle.findViewById(R.id.swipe_layout), topics);
        // 10 + 3 = 13: the second page adds the three rows left, and 旧帖0 ends up last, at index
        // 12.
        AppHost.waitFor(() -> topics.getAdapter().getCount() == 13);
        assertEquals("旧帖0", title(topics, 12));

        // Position 1 is 亲子律动课照片; the click passes its whole CircleModel to the detail screen, and
        // its topic_id is 2.
        topics.performItemClick(null, 1, 1);
        Intent detail = shadowOf(circle).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", ((CircleModel) detail.getSerializableExtra("circle_model")).topic_id);
    }

    @Test
    public void topicShowsPicturesAndRepliesPageByPageAndAReplyShowsAtOnce() throws Exception {
        // Floors 3 to 12 add ten replies to topic 2's two seeded ones, 12 replies in all.
        for (int floor = 3; floor <= 12; floor++) {
            server.list("replies").add(StandInServer.obj("reply_id", String.valueOf(floor), "topic_id", "2",
                    "target_id", "0", "cc_id", "2", "nickname", "顾问李", "avatar", "", "content", "第" + floor + "条",
                    "created", "2020-01-01 10:00:00", "floor", String.valueOf(floor)));
        }
        CircleListActivity circle = openCircle();
        ListView topics = circle.findViewById(R.id.circle_list_view);
        AppHost.waitFor(() -> topics.getAdapter() != null);
        topics.performItemClick(null, 1, 1);
        CircleDetailActivity detail = AppHost.next(circle, CircleDetailActivity.class);
        ListView replies = detail.findViewById(R.id.reply_list_view);
        // The topic is the list's header; ten replies make the first page.
        AppHost.waitFor(() -> replies.getAdapter().getCount() == 11);
        // The topic header shows its two pictures and its body; row 1 is floor 1 and row 2 quotes
        // it.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.pic_layout)).getChildCount());
        assertEquals("今天的律动课孩子们玩得很开心。", ((TextView) detail.findViewById(R.id.content_txt)).getText());
        assertEquals("1楼", ((TextView) row(replies, 1).findViewById(R.id.floor_txt)).getText());
        assertEquals("回复 1楼 顾问李：", ((TextView) row(replies, 2).findViewById(R.id.quote_reply_title_txt)).getText());

        scrollToEnd(detail.findViewById(R.id.swipe_layout), replies);
        // Header plus all 12 replies: with floor 1 first, the second page brings floors 11 and 12.
        AppHost.waitFor(() -> replies.getAdapter().getCount() == 13);

        ((TextView) detail.findViewById(R.id.reply_edt)).setText("收到，谢谢");
        detail.findViewById(R.id.reply_publish_txt).performClick();
        // Checked right after the click, without waiting: the reply is added to the list at once,
        // as row 13, before the success toast arrives.
        assertEquals(14, replies.getAdapter().getCount());
        assertEquals("收到，谢谢", ((TextView) row(replies, 13).findViewById(R.id.content_txt)).getText());
        AppHost.waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server numbers the new reply floor 13 and raises the topic's reply_num to the same
        // 13.
        assertEquals("13", StandInServer.s(server.find("replies", "content", "收到，谢谢"), "floor"));
        assertEquals("13", StandInServer.s(server.find("topics", "topic_id", "2"), "reply_num"));

        // The tab's picture takes the tap.
        ((ViewGroup) text(detail, "最新回复").getParent()).getChildAt(0).performClick();
        // Once the newest-first order has loaded, the first reply row is the new floor 13.
        AppHost.waitFor(() -> "13楼".equals(((TextView) row(replies, 1).findViewById(R.id.floor_txt)).getText().toString()));
    }

    @Test
    public void publishingUploadsThePicturesPostsTheTopicAndItShowsInTheListAndTheNotice() throws Exception {
        // Two album pictures; the second one added is the newest.
        Album.add("Camera", 64, 48);
        Album.add("Camera", 30, 40);
        CircleListActivity circle = openCircle();
        ListView topics = circle.findViewById(R.id.circle_list_view);
        AppHost.waitFor(() -> topics.getAdapter() != null);
        text(circle, "发帖").performClick();
        CirclePublishActivity compose = AppHost.next(circle, CirclePublishActivity.class);
        text(compose, "标题").setText("开放日照片");
        text(compose, "说点什么吧...").setText("欢迎家长来参观");
        pickFromAlbum(compose, 2);
        // Two picked pictures plus the add cell make 3 grid cells.
        assertEquals(3, ((GridView) compose.findViewById(R.id.pic_grid_view)).getAdapter().getCount());
        text(compose, "发布").performClick();
        // Tapping 发布 hands the post to CirclePublishService and closes the compose screen straight
        // away.
        assertTrue(compose.isFinishing());

        // Runs the service that the compose screen started; its result arrives as notification 1.
        runStartedService(compose, CirclePublishService.class);
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        AppHost.waitFor(() -> "帖子发布成功".equals(String.valueOf(shadowOf(notices).getNotification(1).tickerText)));
        JsonObject topic = server.find("topics", "title", "开放日照片");
        JsonArray pics = topic.getAsJsonArray("pics");
        // The album lists the newest picture first; the server read each upload's size.
        assertEquals("30x40", StandInServer.s(pics.get(0).getAsJsonObject(), "width") + "x"
                + StandInServer.s(pics.get(0).getAsJsonObject(), "height"));
        assertEquals("64x48", StandInServer.s(pics.get(1).getAsJsonObject(), "width") + "x"
                + StandInServer.s(pics.get(1).getAsJsonObject(), "height"));
        // The new topic appears at row 1, right below the pinned row 0.
        AppHost.waitFor(() -> "开放日照片".equals(title(topics, 1)));

        Notification done = shadowOf(notices).getNotification(1);
        // The success notification's content intent opens the new topic's detail screen, which
        // loads the topic with both pictures.
        Intent open = shadowOf(done.contentIntent).getSavedIntent();
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, open).setup().get();
        AppHost.waitFor(() -> "开放日照片".equals(((TextView) detail.findViewById(R.id.title_txt)).getText().toString()));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.pic_layout)).getChildCount());
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedJoinsThePickedOnes() throws Exception {
        Album.add("Camera", 64, 48);
        ActivityController<CirclePublishActivity> compose = Robolectric.buildActivity(CirclePublishActivity.class).setup();
        pickFromAlbum(compose.get(), 1);
        // One picked picture, the photo taken across recreation and the add cell make 3.
        assertEquals(3, takePhotoAcrossRecreation(compose).getAdapter().getCount());
    }

    @Test
    public void emptyFieldsAreRefusedAndAPostRefusedByTheServerKeepsTheText() throws Exception {
        CircleListActivity circle = openCircle();
        text(circle, "发帖").performClick();
        CirclePublishActivity compose = AppHost.next(circle, CirclePublishActivity.class);
        // A title with no content is refused with a toast, and no service is started.
        text(compose, "标题").setText("无内容");
        text(compose, "发布").performClick();
        assertEquals("请填写标题和内容", ShadowToast.getTextOfLatestToast());
        assertNull(startedService(compose, CirclePublishService.class));

        // The session ends before the post reaches the server.
        text(compose, "说点什么吧...").setText("周五教研改到周六");
        text(compose, "发布").performClick();
        // Clearing the cookies after the tap but before the service runs ends the session, so the
        // server refuses the post.
        CookieManager.getInstance().removeAllCookies(null);
        runStartedService(compose, CirclePublishService.class);
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        AppHost.waitFor(() -> "帖子发布失败，请联系管理员".equals(String.valueOf(shadowOf(notices).getNotification(1).tickerText)));
        // Nothing is stored, and a fresh compose screen refills both fields from the kept draft.
        assertNull(server.find("topics", "title", "无内容"));
        CirclePublishActivity again = Robolectric.buildActivity(CirclePublishActivity.class).setup().get();
        assertEquals("无内容", text(again, "标题").getText().toString());
        assertEquals("周五教研改到周六", text(again, "说点什么吧...").getText().toString());
    }

    @Test
    public void withoutNetworkAPostWithOrWithoutAPictureShowsTheFailureAndKeepsTheText() throws Exception {
        goOffline();
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two passes: one with no picture and one with a single album picture. The title carries
        // the picture count, so each pass checks its own draft.
        for (ArrayList<String> imgs : Arrays.asList(new ArrayList<String>(),
                new ArrayList<>(Arrays.asList(Album.add("Camera", 64, 48))))) {
            Intent post = new Intent(app, CirclePublishService.class).putExtra("title", "无网" + imgs.size())
                    .putExtra("content", "稍后再发").putStringArrayListExtra("imgs", imgs);
            // startCommand with startId 1 runs the post; the test then waits for the service to
            // stop itself after the failure.
            CirclePublishService service = Robolectric.buildService(CirclePublishService.class, post)
                    .create().startCommand(0, 1).get();
            AppHost.waitFor(() -> shadowOf(service).isStoppedBySelf());
            // EXTRA_TEXT is the body of notification 1, which both passes read.
            assertEquals("网络连接失败", String.valueOf(shadowOf(notices).getNotification(1).extras
                    .getCharSequence(Notification.EXTRA_TEXT)));
            CirclePublishActivity again = Robolectric.buildActivity(CirclePublishActivity.class).setup().get();
            assertEquals("无网" + imgs.size(), text(again, "标题").getText().toString());
        }
    }

    @Test
    public void aPostStartedWhileAnotherPublishesGoesOutAfterItWithItsOwnPicture() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent first = new Intent(app, CirclePublishService.class).putExtra("title", "第一帖").putExtra("content", "一")
                .putStringArrayListExtra("imgs", new ArrayList<>(Arrays.asList(Album.add("Camera", 64, 48))));
        Intent second = new Intent(app, CirclePublishService.class).putExtra("title", "第二帖").putExtra("content", "二")
                .putStringArrayListExtra("imgs", new ArrayList<>(Arrays.asList(Album.add("Camera", 30, 40))));
        // The second intent arrives as startId 2 while the first post is still going out; by the
        // time the service stops itself, both topics are stored.
        CirclePublishService service = Robolectric.buildService(CirclePublishService.class, first)
                .create().startCommand(0, 1).withIntent(second).startCommand(0, 2).get();
        AppHost.waitFor(() -> shadowOf(service).isStoppedBySelf());
        // Widths 64 and 30 show that each topic got its own picture and not the other's.
        assertEquals("64", StandInServer.s(server.find("topics", "title", "第一帖").getAsJsonArray("pics")
                .get(0).getAsJsonObject(), "width"));
        assertEquals("30", StandInServer.s(server.find("topics", "title", "第二帖").getAsJsonArray("pics")
                .get(0).getAsJsonObject(), "width"));
    }

    @Test
    public void aBlankReplyIsRefused() throws Exception {
        CircleListActivity circle = openCircle();
        ListView topics = circle.findViewById(R.id.circle_list_view);
        AppHost.waitFor(() -> topics.getAdapter() != null);
        topics.performItemClick(null, 1, 1);
        CircleDetailActivity detail = AppHost.next(circle, CircleDetailActivity.class);
        ListView replies = detail.findViewById(R.id.reply_list_view);
        AppHost.waitFor(() -> replies.getAdapter().getCount() == 3);
        ((TextView) detail.findViewById(R.id.reply_edt)).setText("   ");
        // A reply of spaces only counts as blank.
        detail.findViewById(R.id.reply_publish_txt).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        // The header and the two seeded replies still make 3 rows, and the server still holds 2
        // replies.
        assertEquals(3, replies.getAdapter().getCount());
        assertEquals(2, server.list("replies").size());
    }

    @Test
    public void aRefreshWithoutNetworkSaysSoAndStopsItsSpinner() throws Exception {
        CircleListActivity circle = openCircle();
        ListView topics = circle.findViewById(R.id.circle_list_view);
        AppHost.waitFor(() -> topics.getAdapter() != null);
        // The first load succeeds online; only the pull runs offline.
        goOffline();
        RefreshLayout layout = circle.findViewById(R.id.swipe_layout);
        HomeTest.pull(layout);
        // Idling 100 ms lets the pull's refresh start before the test waits for the failure toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppHost.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed refresh still has to clear the spinner.
        assertFalse(layout.isRefreshing());
    }
}
