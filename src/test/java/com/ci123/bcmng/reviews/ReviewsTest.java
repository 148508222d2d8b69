/*
 * Robolectric tests of the review and lesson-record screens and of the record publishing service.
 * Each test drives real activities against the inherited server object, then checks the server's
 * stored rows, toasts, notifications and the intents each screen starts. Screens opened through
 * open keep their controllers, so closeScreens can tear them down after every test, and next
 * follows the intent the previous screen started. pick writes a real JPEG, inserts it into the
 * Album provider and posts it on the picker's EventBus tag, so an already open screen receives it.
 * The publish helpers feed one or more start commands to a single service instance and return the
 * notification with id 1 once it stops itself.
 */
package com.ci123.bcmng.reviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInServer.s;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.AppTest;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.index.IndexActivity;
import com.ci123.bcmng.activity.inner.ClassTrendsActivity;
import com.ci123.bcmng.activity.inner.LessonChoosePhotoActivity;
import com.ci123.bcmng.activity.inner.LessonContentActivity;
import com.ci123.bcmng.activity.inner.LessonShareActivity;
import com.ci123.bcmng.activity.inner.NeedReviewsActivity;
import com.ci123.bcmng.activity.inner.SingleReviewActivity;
import com.ci123.bcmng.activity.inner.TodayReviewsActivity;
import com.ci123.bcmng.bean.model.ImageInfoModel;
import com.ci123.bcmng.bean.model.ReviewsStudentModel;
import com.ci123.bcmng.circle.Album;
import com.ci123.bcmng.service.LessonRecordPublishService;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import standin.StandInServer;

public class ReviewsTest extends AppTest {

    /**
     * Each test gets a fresh directory, so pick can call newFile("photo.jpg") once per test;
     * newFile throws if that file already exists, so a second pick in the same test would fail.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Holds the controller of every screen opened through open in the current test, in opening
     * order. Activities built directly with Robolectric are not tracked here.
     */
    private final ArrayList<ActivityController<?>> opened = new ArrayList<>();

    /** Screens left registered on the bus would hear the next test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            // Pause and stop run before destroy so each screen goes through its lifecycle in the
            // order Android uses.
            screen.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and makes the window visible, so the returned
        // activity's views can be looked up at once.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** The screen the app started last. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call takes the next recorded start and removes it from the shadow's queue, so a
        // later call sees the following start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class-name check makes sure the tap led to the expected screen. The screen is then
        // built from that very intent, so its extras reach the new activity unchanged.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static View withText(Activity screen, String text) {
        // Searching from the decor view covers the title bar as well as the content area.
        return AppHost.withText(screen.getWindow().getDecorView(), text);
    }

    /** A picture of this size picked in the album (the circle tests' MediaStore), posted back as the picker does. */
    private File pick(int width, int height) throws Exception {
        File file = temp.newFile("photo.jpg");
        // Writes a blank RGB image of exactly width by height pixels. The tests later read the
        // width back from the server's photo row: pick(4, 3) leads to width "4".
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // Makes Album answer the MediaStore authority, so the insert below is stored in it.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        ImageInfoModel picked = new ImageInfoModel();
        // The new row's id is taken from the last path segment of the content URI that insert
        // returns.
        picked.imageId = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values).getLastPathSegment();
        picked.imagePath = file.getPath();
        picked.isSelected = true;
        // The list is posted under the "choose_multi_back" tag, and only subscribers already
        // registered for that tag receive it. Every caller therefore opens its screen before
        // calling pick.
        EventBus.getDefault().post(new ArrayList<>(Collections.singletonList(picked)), "choose_multi_back");
        return file;
    }

    /** The day's row on the teacher panel or the timetable, with its lessons. */
    private static ExpandableListView day(Activity screen, String date) throws Exception {
        ViewGroup days = (ViewGroup) screen.findViewById(R.id.date_layout);
        // The date rows appear only after the screen's load completes. Waiting keeps the loop from
        // scanning an empty layout.
        AppHost.waitFor(() -> days.getChildCount() > 0);
        for (int i = 0; i < days.getChildCount(); i++) {
            // The match is an exact string comparison against each row's date_txt, so date must be
            // in the format the screen displays.
            if (date.equals(((TextView) days.getChildAt(i).findViewById(R.id.date_txt)).getText().toString())) {
                return (ExpandableListView) days.getChildAt(i).findViewById(R.id.reviews_list_view);
            }
        }
        // Failing here names the missing date, instead of returning null and failing later with a
        // NullPointerException.
        throw new AssertionError("no row for " + date);
    }

    private static View student(ExpandableListView lessons, int lesson, int student) {
        // Builds a new child view from the adapter on every call, with no convertView. It
        // therefore shows the adapter's current data, which is why the test calls it again after
        // submitting to read the updated label.
        return lessons.getExpandableListAdapter().getChildView(lesson, student, false, null, lessons);
    }

    @Test
    public void reviewsToDoListTheUnreviewedStudentsAndOpenOnesReview() throws Exception {
        logIn("lao");
        NeedReviewsActivity list = open(NeedReviewsActivity.class, new Intent());
        ListView rows = (ListView) list.findViewById(R.id.reviews_list_view);
        AppHost.waitFor(() -> rows.getAdapter() != null);
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("乐乐", ((TextView) row.findViewById(R.id.baby_txt)).getText().toString());
        assertEquals("艺术启蒙B班", ((TextView) row.findViewById(R.id.name_txt)).getText().toString());
        row.findViewById(R.id.review_txt).performClick();
        // The extra is read from the started intent, so only the handed-over model is checked; the
        // review screen itself is not opened.
        ReviewsStudentModel student = (ReviewsStudentModel) shadowOf(list).getNextStartedActivity()
                .getSerializableExtra("student");
        assertEquals("202", student.cal_id);
        assertEquals("303", student.mid);
    }

    @Test
    public void reviewChoosesPhotosAddsOneFromTheAlbumAndMarksTheStudentReviewed() throws Exception {
        IndexActivity panel = open(IndexActivity.class, logIn("lao"));
        ExpandableListView yesterday = day(panel, StandInServer.day(-1));
        student(yesterday, 0, 0).findViewById(R.id.review_txt).performClick();
        SingleReviewActivity review = next(panel, SingleReviewActivity.class);
        GridView photos = (GridView) review.findViewById(R.id.photo_grid_view);
        AppHost.waitFor(() -> photos.getAdapter() != null);
        assertEquals(2, photos.getAdapter().getCount());

        ((View) withText(review, "点评历史 >").getParent().getParent()).performClick();
        assertEquals("http://m.host.example/review/comment_history.php?mid=303",
                shadowOf(review).getNextStartedActivity().getStringExtra("url"));
        pick(4, 3);
        // Tapping position 0 twice cancels out. Of the existing photos, only position 1 ends up
        // toggled.
        photos.performItemClick(null, 0, 0);
        photos.performItemClick(null, 1, 1);
        photos.performItemClick(null, 0, 0);
        assertEquals(3, ((GridView) review.findViewById(R.id.selected_grid_view)).getAdapter().getCount());
        ((EditText) review.findViewById(R.id.comment_edt)).setText("专注又积极");
        withText(review, "提交").performClick();
        // The screen finishes only after the server answers. Waiting for isFinishing lets the
        // server checks below see the stored rows.
        AppHost.waitFor(review::isFinishing);

        JsonObject sign = server.find("signs", "lesson_id", "403");
        assertEquals("1", s(sign, "comment"));
        assertEquals("专注又积极", s(sign, "cont"));
        // url_ids is stored as a JSON array string. It ends with 503, the id the server gave the
        // uploaded album photo, looked up on the next line.
        assertEquals("[\"502\",\"503\"]", s(sign, "url_ids"));
        JsonObject added = server.find("photos", "pho_id", "503");
        // Width "4" comes from pick(4, 3), and cal_id 202 ties the upload to this student's
        // lesson.
        assertEquals("4", s(added, "width"));
        assertEquals("202", s(added, "cal_id"));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // A freshly built child view must now show the reviewed label for the same student.
        assertEquals("已点评", ((TextView) student(yesterday, 0, 0).findViewById(R.id.review_txt)).getText().toString());

        student(yesterday, 0, 0).findViewById(R.id.review_txt).performClick();
        SingleReviewActivity again = next(panel, SingleReviewActivity.class);
        EditText comment = (EditText) again.findViewById(R.id.comment_edt);
        // Reopening from the same row loads the saved review. Its comment arriving in the field
        // shows that the load has finished.
        AppHost.waitFor(() -> "专注又积极".equals(comment.getText().toString()));
        GridView marked = (GridView) again.findViewById(R.id.photo_grid_view);
        assertEquals(3, marked.getAdapter().getCount());
        // After the reload the grid has three photos. The select mark is hidden on the first and
        // shown on the second, which follows the choices saved in the review.
        assertEquals(View.GONE, marked.getAdapter().getView(0, null, marked).findViewById(R.id.select_img).getVisibility());
        assertEquals(View.VISIBLE, marked.getAdapter().getView(1, null, marked).findViewById(R.id.select_img).getVisibility());
    }

    @Test
    public void aRefusedOrUnsentReviewShowsWhyAndLeavesTheScreenUsable() throws Exception {
        logIn("lao");
        ReviewsStudentModel student = new ReviewsStudentModel();
        student.cal_id = "202";
        student.mid = "303";
        student.babyname = "乐乐";
        // The screen is opened directly with a hand-built student model, which skips the list.
        // Only cal_id, mid and babyname are set.
        SingleReviewActivity review = open(SingleReviewActivity.class, new Intent().putExtra("student", student));
        GridView photos = (GridView) review.findViewById(R.id.photo_grid_view);
        AppHost.waitFor(() -> photos.getAdapter() != null);
        withText(review, "提交").performClick();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("缺少参数 comment", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(review.isFinishing());
        assertEquals("0", s(server.find("signs", "lesson_id", "403"), "comment"));

        // Without a network the commit, and with an album photo its upload first, fails the same way.
        ((EditText) review.findViewById(R.id.comment_edt)).setText("专注又积极");
        goOffline();
        for (int attempt = 0; attempt < 2; attempt++) {
            if (attempt == 1) {
                pick(4, 3);
            }
            // Both offline attempts produce the same toast text. Resetting here makes the wait
            // below see this attempt's toast and not the previous one's.
            ShadowToast.reset();
            withText(review, "提交").performClick();
            AppHost.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
            // The latest dialog must be closed after each failure, so the screen stays usable for
            // another try.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        assertFalse(review.isFinishing());
    }

    @Test
    public void lessonRecordShowsItsTextAddsAlbumPhotosAndSavingStartsThePublisher() throws Exception {
        logIn("lao");
        // Setting content on the server's lesson row before opening means the field's first value
        // can only come from the server.
        server.find("lessons", "cal_id", "202").addProperty("content", "认识颜色");
        LessonContentActivity record = open(LessonContentActivity.class,
                new Intent().putExtra("json_back", "202").putExtra("cal_id", ""));
        EditText text = (EditText) record.findViewById(R.id.content_edt);
        AppHost.waitFor(() -> "认识颜色".equals(text.getText().toString()));
        File photo = pick(4, 3);
        assertEquals(2, ((GridView) record.findViewById(R.id.photo_grid_view)).getAdapter().getCount());
        text.setText("认识颜色，画了太阳");
        withText(record, "保存").performClick();
        Intent publish = shadowOf(record).getNextStartedService();
        // The screen may start other services before the publisher. This loop consumes started
        // services until it reaches LessonRecordPublishService.
        while (!LessonRecordPublishService.class.getName().equals(publish.getComponent().getClassName())) {
            publish = shadowOf(record).getNextStartedService();
        }
        assertEquals("202", publish.getStringExtra("json_back"));
        assertEquals("认识颜色，画了太阳", publish.getStringExtra("content"));
        // Only the album photo's path is handed over, as a one-element list.
        assertEquals(Collections.singletonList(photo.getPath()), publish.getStringArrayListExtra("photos"));
        assertTrue(record.isFinishing());
    }

    private static Intent record(String calId, String content, String... photos) {
        // Builds an explicit start intent for the publisher with an empty json_back and the given
        // cal_id. photos is always a list, and it is empty when no path is given.
        return new Intent(RuntimeEnvironment.getApplication(), LessonRecordPublishService.class)
                .putExtra("json_back", "").putExtra("cal_id", calId).putExtra("content", content)
                .putStringArrayListExtra("photos", new ArrayList<>(Arrays.asList(photos)));
    }

    private Notification publish(String... photos) throws Exception {
        logIn("lao");
        // Logs in as lao and publishes one record for lesson 201 with the given photo paths.
        return publish(record("201", "律动热身", photos));
    }

    /** Starts the publisher once for each record, one after another, and waits until it stops. */
    private Notification publish(Intent... records) throws Exception {
        // The service is created once, with the first intent. Each record is then delivered
        // through startCommand with start ids 1, 2 and so on, so several records queue on one
        // service instance.
        ServiceController<LessonRecordPublishService> controller =
                Robolectric.buildService(LessonRecordPublishService.class, records[0]).create();
        for (int i = 0; i < records.length; i++) {
            controller.withIntent(records[i]).startCommand(0, i + 1);
        }
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Stopping itself marks the end of all queued records. The notification with id 1, read
        // next, is the last one the service posted, whether it reports success or failure.
        AppHost.waitFor(() -> shadowOf(controller.get()).isStoppedBySelf());
        return shadowOf(notices).getNotification(1);
    }

    @Test
    public void publishingUploadsAndBindsThePhotoSavesTheTextAndTheRecordReadsItBack() throws Exception {
        File photo = temp.newFile("a.jpg");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        assertEquals("课程内容发布成功", publish(photo.getPath()).tickerText.toString());
        assertEquals("4", s(server.find("photos", "cal_id", "201"), "width"));
        assertEquals("1", s(server.find("lessons", "cal_id", "201"), "photo_num"));
        LessonContentActivity record = open(LessonContentActivity.class,
                new Intent().putExtra("json_back", "").putExtra("cal_id", "201"));
        EditText text = (EditText) record.findViewById(R.id.content_edt);
        AppHost.waitFor(() -> "律动热身".equals(text.getText().toString()));
    }

    @Test
    public void aRefusedUploadShowsTheFailureNoticeAndStops() throws Exception {
        File notAPicture = temp.newFile("b.jpg");
        Files.write(notAPicture.toPath(), "text".getBytes());
        Notification notice = publish(notAPicture.getPath());
        assertEquals("课程内容发布失败", notice.tickerText.toString());
        assertEquals("图片格式不对", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(server.find("photos", "cal_id", "201"));
    }

    @Test
    public void aRecordSavedWhileAnotherPublishesGoesOutAfterItToItsOwnLesson() throws Exception {
        logIn("lao");
        File a = temp.newFile("a.jpg");
        File b = temp.newFile("b.jpg");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", a);
        ImageIO.write(new BufferedImage(6, 5, BufferedImage.TYPE_INT_RGB), "jpg", b);
        assertEquals("课程内容发布成功", publish(record("201", "律动热身", a.getPath()),
                record("203", "认识形状", b.getPath())).tickerText.toString());
        assertEquals("4", s(server.find("photos", "cal_id", "201"), "width"));
        assertEquals("6", s(server.find("photos", "cal_id", "203"), "width"));
        assertEquals("认识形状", s(server.find("lessons", "cal_id", "203"), "content"));
    }

    @Test
    public void withoutNetworkTheFailureNoticeShowsAndThePublisherStops() throws Exception {
        logIn("lao");
        goOffline();
        Notification notice = publish(record("201", "律动热身"));
        assertEquals("课程内容发布失败", notice.tickerText.toString());
        assertEquals("网络连接失败", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void timetableLoadsTheWeekAndSignsAStudentIn() throws Exception {
        logIn("lao");
        TodayReviewsActivity timetable = open(TodayReviewsActivity.class, new Intent());
        ExpandableListView today = day(timetable, StandInServer.day(0));
        assertEquals(7, ((ViewGroup) timetable.findViewById(R.id.date_layout)).getChildCount());
        today.expandGroup(0);
        // Child 0 of the expanded list is the group header. More than one child means the first
        // student row is laid out at index 1.
        AppHost.waitFor(() -> today.getChildCount() > 1);
        TextView sign = (TextView) today.getChildAt(1).findViewById(R.id.sign_txt);
        sign.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> "1".equals(s(server.find("signs", "lesson_id", "401"), "sign")));
        AppHost.waitFor(() -> "已签到".equals(((TextView) today.getChildAt(1).findViewById(R.id.sign_txt)).getText().toString()));
    }

    @Test
    public void choosePhotoAndShareScreensWorkAsTheirCodeSays() throws Exception {
        LessonChoosePhotoActivity choose = open(LessonChoosePhotoActivity.class, new Intent());
        ((ViewGroup) withText(choose, "选择照片").getParent()).getChildAt(0).performClick();
        assertTrue(choose.isFinishing());
        LessonShareActivity share = open(LessonShareActivity.class, new Intent());
        ListView rows = (ListView) share.findViewById(R.id.lesson_share_list_view);
        assertEquals(4, rows.getAdapter().getCount());
        rows.performItemClick(null, 2, 2);
        Intent trends = shadowOf(share).getNextStartedActivity();
        assertEquals(ClassTrendsActivity.class.getName(), trends.getComponent().getClassName());
        assertNull(trends.getExtras());
    }
}
