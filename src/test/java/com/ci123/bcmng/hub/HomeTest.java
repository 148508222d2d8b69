/*
 * Builds the home screen for each kind of logged-in account and checks its side menu, panels,
 * shortcuts and session handling. home logs in by account name and builds the screen from the
 * intent that logIn returns. The helpers find views by the exact text they show, read a consultant
 * figure or the review badge from a label's neighbours, and give the simple name of the screen an
 * intent opens. Panels are refreshed by pull, which calls the refresh listener directly, and the
 * side menu moves only as frames advances it. Several tests change the server's contract or sign
 * lists before a reload, so the expected figures follow from those changes.
 */
package com.ci123.bcmng.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInServer.day;
import static standin.StandInServer.obj;
import static standin.StandInServer.pad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.AppTest;
import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.index.IndexActivity;
import com.ci123.bcmng.activity.inner.ChooseDateActivity;
import com.ci123.bcmng.activity.start.SplashActivity;
import com.ci123.bcmng.bean.model.DateRowModel;
import com.ci123.bcmng.bean.model.NodeModel;
import com.ci123.bcmng.bean.model.ReviewsStudentModel;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.view.custom.SlidingMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTest extends AppTest {

    private IndexActivity home(String name) throws Exception {
        // The screen is built from the intent logIn returns for the named account, and setup runs
        // it up to resumed before any check.
        return Robolectric.buildActivity(IndexActivity.class, logIn(name)).setup().get();
    }

    /** The view showing exactly this text, searched depth first. */
    private static View withText(View view, String text) {
        return AppHost.withText(view, text);
    }

    /** The figure shown above a label of the consultant panel. */
    private static String figure(IndexActivity home, String label) {
        View cell = withText(home.findViewById(R.id.consultant_index_body_layout), label);
        // The figure is the first child of the label's parent, beside the label itself.
        return ((TextView) ((ViewGroup) cell.getParent()).getChildAt(0)).getText().toString();
    }

    /** The simple class name of the screen an intent opens. */
    private static String screen(Intent intent) {
        // Strips everything up to the last dot, so both .activity.inner.ClientInfoActivity and a
        // full class name give ClientInfoActivity.
        return intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    /** The reviews-to-do badge beside "待点评". */
    private static TextView badge(IndexActivity home) {
        View label = withText(home.findViewById(R.id.teacher_index_body_layout), "待点评");
        // The badge is the second child of the label's parent.
        return (TextView) ((ViewGroup) label.getParent()).getChildAt(1);
    }

    private static List<String> menu(IndexActivity home) {
        ListView list = home.findViewById(R.id.menu_list_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each menu item is a NodeModel, and its name is the text the entry shows.
            names.add(((NodeModel) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /**
     * What a pull ends in: the spinner shows and the panel's refresh listener runs. (The pull's own
     * animation needs drawing, which the host does not do.)
     */
    public static void pull(View panel) throws Exception {
        // mListener is private in SwipeRefreshLayout, so reflection is used to reach the listener
        // the panel set.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout) panel).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(panel)).onRefresh();
    }

    /** The home screen's content beside the side menu: title bar and panels. */
    private static View content(IndexActivity home) {
        // The side menu's first child holds both the menu and the content; child 1 of it is the
        // content.
        return ((ViewGroup) ((ViewGroup) home.findViewById(R.id.menu)).getChildAt(0)).getChildAt(1);
    }

    /** A second of the side menu's scroll animation, frame by frame as drawing would run it. */
    private static void frames(SlidingMenu slider) {
        // Sixty frames of 16 ms make 960 ms. After each step of the clock, computeScroll lets the
        // menu's scroll catch up.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            slider.computeScroll();
        }
    }

    /** Clicks a dialog's button; dialogs hand the click on through the main looper. */
    private static void press(Dialog dialog, int button) {
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(button)).performClick();
        // Idling runs the click the dialog posted, so its listener has acted by the time press
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void consultantHomeShowsFiguresRefreshesAndOpensShortcuts() throws Exception {
        // A contract signed today by account 2 makes this month's figure non-zero, so the wait
        // below can tell that the first load is in.
        server.list("contracts").add(obj("id", "91", "mem_id", "101", "cc_id", "2", "dated", day(0), "money", "1000",
                "pay_type", "1", "checked", "1"));
        IndexActivity home = home("gu");
        assertEquals(Arrays.asList("顾问", "首页", "客户资料添加", "待处理任务", "班级圈"), menu(home));
        AppHost.waitFor(() -> !"0".equals(figure(home, "本月签约")));
        // Both figures are read as a baseline, so the refresh can be checked by the difference.
        long signed = Long.parseLong(figure(home, "本月签约"));
        int deals = Integer.parseInt(figure(home, "今日成交"));
        server.list("contracts").add(obj("id", "92", "mem_id", "101", "cc_id", "2", "dated", day(0), "money", "500",
                "pay_type", "1", "checked", "1"));
        SwipeRefreshLayout panel = home.findViewById(R.id.consultant_index_body_layout);
        pull(panel);
        // The second contract adds 500 to the month and one deal to today; for example, 1000 and 1
        // become 1500 and 2.
        AppHost.waitFor(() -> figure(home, "本月签约").equals(String.valueOf(signed + 500)));
        assertEquals(String.valueOf(deals + 1), figure(home, "今日成交"));
        // The spinner that pull turned on must be off again once the reply is shown.
        assertFalse(panel.isRefreshing());

        // Each entry holds the shortcut label and the screen it opens, then optionally an extra's
        // name and its expected value.
        String[][] shortcuts = {{"有合同需要校对，点击查看", "ProofHeadActivity"},
                {"未确认客户", "PhaseDetailActivity", "stage_id", "0"}, {"重要阶段名单", "PhaseListActivity"},
                {"阶段名单", "PhaseListActivity"}, {"待处理任务", "NotifyListActivity", "isAll", "false"},
                {"客户资料添加", "ClientInfoActivity"}, {"客户", "PotentialClientActivity"},
                {"最新分配", "NewestAssignActivity"}, {"历史线索处理情况", "ClueHistoryActivity"},
                {"工作记录", "WorkRecordActivity"}, {"签单记录", "SignRecordActivity"},
                {"本周预约体验", "UniversalWebViewActivity", "url", "http://m.mng.example/week/experience_list.php"},
                {"市场工作分析", "MarketWorkActivity"}, {"业务工作分析", "UniversalSearchActivity", "position", "4"},
                {"教务工作分析", "UniversalSearchActivity", "position", "5"},
                {"签约分析", "UniversalSearchActivity", "position", "6"}};
        for (String[] shortcut : shortcuts) {
            withText(panel, shortcut[0]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            // The label doubles as the failure message, so a failure names the shortcut that
            // opened the wrong screen.
            assertEquals(shortcut[0], shortcut[1], screen(intent));
            if (shortcut.length > 2) {
                // String.valueOf lets int and boolean extras be compared as text; for example,
                // position 4 becomes 4 and isAll becomes false.
                assertEquals(shortcut[3], String.valueOf(intent.getExtras().get(shortcut[2])));
            }
        }

        SearchView search = home.findViewById(R.id.search_view);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setIconified(false);
        // Submitting the query starts the search screen, with the typed text as its key.
        search.setQuery("豆豆", true);
        Intent searching = shadowOf(home).getNextStartedActivity();
        assertEquals("SearchActivity", screen(searching));
        assertEquals("豆豆", searching.getStringExtra("key"));
    }

    @Test
    public void teacherHomeShowsTheWeeksLessonsAndSendsASignIn() throws Exception {
        IndexActivity home = home("lao");
        // A teacher account gets only the teaching entries and the class circle.
        assertEquals(Arrays.asList("教务", "课程", "请假调课", "班级圈"), menu(home));
        LinearLayout days = home.findViewById(R.id.date_layout);
        AppHost.waitFor(() -> days.getChildCount() == 7);
        // Index 3, the middle of the seven day columns, is today.
        View today = days.getChildAt(3);
        assertEquals(day(0), ((TextView) today.findViewById(R.id.date_txt)).getText().toString());
        // The column before today hides its lesson list, while today's list shows one lesson with
        // two students and the badge reads 1.
        assertEquals(View.GONE, days.getChildAt(2).findViewById(R.id.reviews_list_view).getVisibility());
        ExpandableListView lessons = today.findViewById(R.id.reviews_list_view);
        assertEquals(View.VISIBLE, lessons.getVisibility());
        ExpandableListAdapter adapter = lessons.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals("1", badge(home).getText().toString());

        View student = adapter.getChildView(0, 0, false, null, lessons);
        assertEquals("豆豆", ((TextView) student.findViewById(R.id.name_txt)).getText().toString());
        // Tapping sign opens a list of states. Position 1 is picked and confirmed, and then the
        // neutral button of the next dialog sends it.
        student.findViewById(R.id.sign_txt).performClick();
        android.support.v7.app.AlertDialog states = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        states.getListView().performItemClick(null, 1, 1);
        press(states, DialogInterface.BUTTON_POSITIVE);
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEUTRAL);
        AppHost.waitFor(() -> "迟到".equals(((TextView) adapter.getChildView(0, 0, false, null, lessons)
                .findViewById(R.id.sign_txt)).getText().toString()));
        // State position 1 shows as 迟到 and is stored as sign 2.
        assertEquals("2", server.find("signs", "lesson_id", "401").get("sign").getAsString());

        // The second student's review tap opens a review screen carrying that student's model,
        // whose mid is 302.
        adapter.getChildView(0, 1, false, null, lessons).findViewById(R.id.review_txt).performClick();
        Intent review = shadowOf(home).getNextStartedActivity();
        assertEquals("302", ((ReviewsStudentModel) review.getSerializableExtra("student")).mid);
        // The lesson header's photo area opens the lesson content for cal_id 201.
        adapter.getGroupView(0, true, null, lessons).findViewById(R.id.photo_layout).performClick();
        Intent photos = shadowOf(home).getNextStartedActivity();
        assertEquals("LessonContentActivity", screen(photos));
        assertEquals("201", photos.getStringExtra("cal_id"));
        ((View) badge(home).getParent()).performClick();
        assertEquals("NeedReviewsActivity", screen(shadowOf(home).getNextStartedActivity()));
        withText(home.findViewById(R.id.teacher_index_body_layout), "课表").performClick();
        assertEquals("CurriculumActivity", screen(shadowOf(home).getNextStartedActivity()));
    }

    @Test
    public void managerHomeShowsStatisticsForTheChosenRange() throws Exception {
        IndexActivity home = home("boss");
        ListView rows = home.findViewById(R.id.manager_list_view);
        // The statistics list being filled means the first load is done before the range is
        // changed.
        AppHost.waitFor(() -> rows.getAdapter() != null);
        assertTrue(withText(content(home), "销售统计").isShown());

        ((View) withText(home.findViewById(R.id.manager_index_body_layout), "选择日期").getParent()).performClick();
        ChooseDateActivity choose = AppHost.next(home, ChooseDateActivity.class);
        ListView weeks = choose.findViewById(R.id.month_list_view);
        AppHost.waitFor(() -> weeks.getAdapter() != null);
        // Takes the third week row from the end; its day 0 and day 6 tags give the range.
        int week = weeks.getAdapter().getCount() - 3;
        DateRowModel chosen = (DateRowModel) weeks.getAdapter().getItem(week);
        String start = chosen.days.get(0).tag, end = chosen.days.get(6).tag;
        // A contract of 777 on the range's first day, padded the way the server stores dates, is
        // what the new range must total.
        server.list("contracts").add(obj("id", "93", "mem_id", "101", "cc_id", "2", "dated",
                pad(start), "money", "777", "pay_type", "1", "checked", "1"));
        View row = weeks.getAdapter().getView(week, null, weeks);
        row.findViewById(R.id.column1_layout).performClick();
        // Tapping a first day and a last day picks the range and closes the chooser.
        row.findViewById(R.id.column7_layout).performClick();
        assertTrue(choose.isFinishing());
        View dates = withText(home.findViewById(R.id.manager_index_body_layout), start);
        // The end date is the third child of the row that holds the start date.
        assertEquals(end, ((TextView) ((ViewGroup) dates.getParent()).getChildAt(2)).getText().toString());
        AppHost.waitFor(() -> "777".equals(((TextView) home.findViewById(R.id.one_txt)).getText().toString()));

        int gu = 0;
        // Steps through the rows until it reaches the consultant's name, the account the 777
        // contract was added for.
        while (!"顾问李".equals(((TextView) rows.getAdapter().getView(gu, null, rows).findViewById(R.id.name_txt)).getText().toString())) {
            gu++;
        }
        assertEquals("777", ((TextView) rows.getAdapter().getView(gu, null, rows).findViewById(R.id.money_txt)).getText().toString());
        // Tapping that row opens the consultant's statistics for the chosen range.
        rows.performItemClick(null, gu, gu);
        Intent person = shadowOf(home).getNextStartedActivity();
        assertEquals("ConsultantStatisticsActivity", screen(person));
        // The consultant screen gets the account id, and the same start and end as text.
        assertEquals("2", person.getStringExtra("cc_id"));
        assertEquals(start, person.getStringExtra("start"));
        assertEquals(end, person.getStringExtra("end"));
    }

    @Test
    public void sideMenuOpensEachEntryAndSwitchesThePanel() throws Exception {
        // This account holds every role, so the menu lists every section under its header.
        IndexActivity home = home("all");
        assertEquals(Arrays.asList("Boss", "销售统计", "教务统计", "顾问", "首页", "客户资料添加", "待处理任务",
                "教务", "课程", "请假调课", "管理", "班级圈"), menu(home));
        SlidingMenu slider = home.findViewById(R.id.menu);
        // The menu starts closed at a positive scroll and is open at scroll 0.
        int closed = slider.getScrollX();
        View menuIcon = ((ViewGroup) ((ViewGroup) content(home)).getChildAt(0)).getChildAt(0);
        menuIcon.performClick();
        frames(slider);
        assertEquals(0, slider.getScrollX());
        menuIcon.performClick();
        frames(slider);
        assertEquals(closed, slider.getScrollX());
        assertTrue(closed > 0);

        ListView list = home.findViewById(R.id.menu_list_view);
        // Position 8 is the 教务 header: picking it shows the teacher panel and sets identity 3.
        // Position 4, 首页, switches back to 2.
        list.performItemClick(null, 8, 8);
        assertTrue(home.findViewById(R.id.teacher_index_body_layout).isShown());
        assertEquals(3, MConstant.CURRENT_IDENTITY);
        list.performItemClick(null, 4, 4);
        assertTrue(home.findViewById(R.id.consultant_index_body_layout).isShown());
        assertEquals(2, MConstant.CURRENT_IDENTITY);
        String[][] entries = {{"11", "CircleListActivity"}, {"5", "ClientInfoActivity"}, {"6", "NotifyListActivity"},
                {"9", "LessonTableActivity"}, {"10", "TeacherListActivity"}};
        for (String[] entry : entries) {
            int position = Integer.parseInt(entry[0]);
            list.performItemClick(null, position, position);
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(entry[1], screen(intent));
            assertEquals(position, intent.getIntExtra("position", -1));
            // Consultant entries below 8 expect identity 2 and teaching entries 9 and 10 expect 3.
            // The class circle at 11 expects 2, the value left by the earlier pick of position 4.
            assertEquals(position == 11 ? 2 : position < 8 ? 2 : 3, MConstant.CURRENT_IDENTITY);
        }
        // Position 2, 销售统计, shows the manager panel and sets identity 1.
        list.performItemClick(null, 2, 2);
        assertTrue(home.findViewById(R.id.manager_index_body_layout).isShown());
        assertEquals(1, MConstant.CURRENT_IDENTITY);
        // The manager panel's second figure shows only after its load, so this wait comes before
        // the title check.
        AppHost.waitFor(() -> home.findViewById(R.id.two_txt).isShown());
        assertTrue(withText(content(home), "教务统计").isShown());
    }

    @Test
    public void logoutEndsTheSessionAndALaterStartOpensLogin() throws Exception {
        IndexActivity home = home("gu");
        home.findViewById(R.id.logout_layout).performClick();
        // The neutral button confirms the logout dialog.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("LoginActivity", screen(shadowOf(home).getNextStartedActivity()));
        assertTrue(home.isFinishing());
        // With the session gone, a new splash screen must also send the user to login once the two
        // seconds idled here have passed.
        assertFalse(MNGApplication.checkLogin());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("LoginActivity", screen(shadowOf(splash).getNextStartedActivity()));
    }

    @Test
    public void needLoginReplyTakesTheScreenBackToLogin() throws Exception {
        IndexActivity home = home("gu");
        Dialog loading = ShadowDialog.getLatestDialog();
        // Waiting for the loading dialog to close keeps the first load from being the reply that
        // gets checked.
        AppHost.waitFor(() -> !loading.isShowing());
        // Dropping the cookies makes the next panel request go out without the session.
        CookieManager.getInstance().removeAllCookies(null);
        pull(home.findViewById(R.id.consultant_index_body_layout));
        AppHost.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("LoginActivity", screen(shadowOf(home).getNextStartedActivity()));
        // Other panel requests may answer after it with the server's own message.
        assertTrue(ShadowToast.showedToast("您的账户已在别处登录，请重新登录"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void backShowsTheHintThenLeaves() throws Exception {
        IndexActivity home = home("gu");
        // The first back press only shows the exit hint; the second press finishes the screen.
        home.onBackPressed();
        assertEquals("再按一次退出赛诚云", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void managerFlagStartsOnStatisticsWithoutTheSearchBox() throws Exception {
        // This account's manager flag puts the statistics panel first, hides the search box and
        // sets identity 1.
        IndexActivity home = home("guzg");
        assertTrue(home.findViewById(R.id.manager_index_body_layout).isShown());
        assertEquals(View.GONE, home.findViewById(R.id.search_view).getVisibility());
        assertEquals(1, MConstant.CURRENT_IDENTITY);
    }

    @Test
    public void teacherWithoutLessonsSeesEmptyDaysAndNoBadge() throws Exception {
        IndexActivity home = home("bossjiao");
        LinearLayout days = home.findViewById(R.id.date_layout);
        AppHost.waitFor(() -> days.getChildCount() == 7);
        ExpandableListView lessons = days.getChildAt(3).findViewById(R.id.reviews_list_view);
        // With no lessons, today's list has no groups and the review badge is hidden.
        assertEquals(0, lessons.getExpandableListAdapter().getGroupCount());
        assertEquals(View.GONE, badge(home).getVisibility());
    }

    @Test
    public void refusedSignInShowsTheServersMessageAndKeepsTheState() throws Exception {
        IndexActivity home = home("lao");
        LinearLayout days = home.findViewById(R.id.date_layout);
        AppHost.waitFor(() -> days.getChildCount() == 7);
        ExpandableListView lessons = days.getChildAt(3).findViewById(R.id.reviews_list_view);
        // Removing lesson 401's sign entry makes the server refuse the sign-in with its own
        // message.
        server.list("signs").remove(server.find("signs", "lesson_id", "401"));
        lessons.getExpandableListAdapter().getChildView(0, 0, false, null, lessons).findViewById(R.id.sign_txt).performClick();
        // Only the state dialog's positive button is pressed here before waiting for the server's
        // reply toast.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有找到 lesson_id=401", ShadowToast.getTextOfLatestToast());
        View student = lessons.getExpandableListAdapter().getChildView(0, 0, false, null, lessons);
        // The label stays 签到 because the refused request changes nothing that is shown.
        assertEquals("签到", ((TextView) student.findViewById(R.id.sign_txt)).getText().toString());
    }
}
