/*
 * Drives the home screen of IndexActivity as a bound presentation model: it exposes counts,
 * labels, visibility flags and a statistics date range, and it handles taps that open other
 * screens with the same slide animation. Data is loaded with requests run through IndexActivity's
 * SpiceManager. Each request posts one form field "data" holding a JSON object with a "head"
 * (token, debug) and a request-specific "data" part. Event-bus handlers keyed by tag react to
 * other screens, and several of them edit reviewsDateModels and todayReviewsExpandableAdapters,
 * which are filled together by the reviews response and share their date index. initialIndexView
 * must run before any statistics or reviews response arrives, because those callbacks write to the
 * views it looks up.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.index.IndexActivity;
import com.ci123.bcmng.activity.inner.ChooseDateActivity;
import com.ci123.bcmng.activity.inner.ClientInfoActivity;
import com.ci123.bcmng.activity.inner.ClueHistoryActivity;
import com.ci123.bcmng.activity.inner.ConsultantStatisticsActivity;
import com.ci123.bcmng.activity.inner.CurriculumActivity;
import com.ci123.bcmng.activity.inner.LessonContentActivity;
import com.ci123.bcmng.activity.inner.MarketWorkActivity;
import com.ci123.bcmng.activity.inner.NeedReviewsActivity;
import com.ci123.bcmng.activity.inner.NewestAssignActivity;
import com.ci123.bcmng.activity.inner.NotifyListActivity;
import com.ci123.bcmng.activity.inner.PhaseDetailActivity;
import com.ci123.bcmng.activity.inner.PhaseListActivity;
import com.ci123.bcmng.activity.inner.PotentialClientActivity;
import com.ci123.bcmng.activity.inner.ProofHeadActivity;
import com.ci123.bcmng.activity.inner.SearchActivity;
import com.ci123.bcmng.activity.inner.SignRecordActivity;
import com.ci123.bcmng.activity.inner.TeacherStatisticsActivity;
import com.ci123.bcmng.activity.inner.UniversalSearchActivity;
import com.ci123.bcmng.activity.inner.UniversalWebViewActivity;
import com.ci123.bcmng.activity.inner.WorkRecordActivity;
import com.ci123.bcmng.activity.user.LoginActivity;
import com.ci123.bcmng.adapter.ConsultantStatisticsAdapter;
import com.ci123.bcmng.adapter.TeacherStatisticsAdapter;
import com.ci123.bcmng.adapter.TodayReviewsExpandableAdapter;
import com.ci123.bcmng.bean.ConsultInfoBean;
import com.ci123.bcmng.bean.ConsultantStatisticsBean;
import com.ci123.bcmng.bean.ProofHeadBean;
import com.ci123.bcmng.bean.ReviewsBean;
import com.ci123.bcmng.bean.TeacherStatisticsBean;
import com.ci123.bcmng.bean.UniversalBean;
import com.ci123.bcmng.bean.data.ConsultInfoData;
import com.ci123.bcmng.bean.model.ChooseDateModel;
import com.ci123.bcmng.bean.model.ReviewsDateModel;
import com.ci123.bcmng.bean.model.ReviewsLessonModel;
import com.ci123.bcmng.bean.model.ReviewsStudentModel;
import com.ci123.bcmng.bean.model.TrailInnerModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.IndexView;
import com.ci123.bcmng.request.ConsultInfoRequest;
import com.ci123.bcmng.request.ConsultantStatisticsRequest;
import com.ci123.bcmng.request.ProofHeadRequest;
import com.ci123.bcmng.request.ReviewsRequest;
import com.ci123.bcmng.request.TeacherStatisticsRequest;
import com.ci123.bcmng.request.UniversalRequest;
import com.ci123.bcmng.util.DensityUtils;
import com.ci123.bcmng.util.KeyboardUtils;
import com.ci123.bcmng.util.SharedPreferencesUtils;
import com.ci123.bcmng.util.ToastUtils;
import com.ci123.bcmng.view.custom.CustomExpandableListView;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.Subscriber;

@PresentationModel
public class IndexPM implements DatePickerDialog.OnDateSetListener {

    private String right = "";
    private String title = "";
    private boolean titleVisibility = true;
    private boolean searchVisibility = false;
    private boolean proofHeadVisibility = false;
    /**
     * Badge text for lessons still waiting for a review; it changes only when the reviews response
     * reports a value other than "0", and a "0" hides the badge instead.
     */
    private String needReviewsCount = "0";
    private boolean needReviewsVisibility = true;
    /**
     * signCount, tryNum, analyseNum, notifyNum and dealNum start as "0" and change only on a
     * successful consult-info response; the last three come from positions 0, 1 and 2 of
     * today_count, so that list must hold at least three entries.
     */
    private String signCount = "0";
    private String tryNum = "0";
    private String analyseNum = "0";
    private String notifyNum = "0";
    private String dealNum = "0";
    private String operateNum = "";

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Headline figure of the statistics panel: the teacher sum xksum or the consultant total,
     * cleared to "" when the statistics request fails.
     */
    public String getOneNum() {
        return oneNum;
    }

    public void setOneNum(String oneNum) {
        this.oneNum = oneNum;
    }

    /**
     * Second headline figure; only the teacher statistics fill it, and the consultant layout hides
     * the view that shows it.
     */
    public String getTwoNum() {
        return twoNum;
    }

    public void setTwoNum(String twoNum) {
        this.twoNum = twoNum;
    }

    public String getSignCount() {
        return signCount;
    }

    public void setSignCount(String signCount) {
        this.signCount = signCount;
    }

    public String getTryNum() {
        return tryNum;
    }

    public void setTryNum(String tryNum) {
        this.tryNum = tryNum;
    }

    public String getAnalyseNum() {
        return analyseNum;
    }

    public void setAnalyseNum(String analyseNum) {
        this.analyseNum = analyseNum;
    }

    public String getNotifyNum() {
        return notifyNum;
    }

    public void setNotifyNum(String notifyNum) {
        this.notifyNum = notifyNum;
    }

    public String getDealNum() {
        return dealNum;
    }

    public void setDealNum(String dealNum) {
        this.dealNum = dealNum;
    }

    public String getOperateNum() {
        return operateNum;
    }

    public void setOperateNum(String operateNum) {
        this.operateNum = operateNum;
    }

    /**
     * Returns a drawable resource id rather than a field, so the left title-bar image is fixed and
     * has no setter.
     */
    public Integer getLeft() {
        return R.mipmap.img_index_menu;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Turned off when the search view opens and back on when it closes, so the title and the
     * expanded search box do not overlap.
     */
    public boolean isTitleVisibility() {
        return titleVisibility;
    }

    public void setTitleVisibility(boolean titleVisibility) {
        this.titleVisibility = titleVisibility;
    }

    public boolean isSearchVisibility() {
        return searchVisibility;
    }

    public void setSearchVisibility(boolean searchVisibility) {
        this.searchVisibility = searchVisibility;
    }

    /**
     * Becomes true only when the proof-head request succeeds with a non-empty list.
     */
    public boolean isProofHeadVisibility() {
        return proofHeadVisibility;
    }

    public void setProofHeadVisibility(boolean proofHeadVisibility) {
        this.proofHeadVisibility = proofHeadVisibility;
    }

    public String getNeedReviewsCount() {
        return needReviewsCount;
    }

    public void setNeedReviewsCount(String needReviewsCount) {
        this.needReviewsCount = needReviewsCount;
    }

    public boolean isNeedReviewsVisibility() {
        return needReviewsVisibility;
    }

    public void setNeedReviewsVisibility(boolean needReviewsVisibility) {
        this.needReviewsVisibility = needReviewsVisibility;
    }

    /**
     * One-based index of the attendance state picked in the state dialog (1 to 5), posted as
     * "sign"; it goes back to 1 when the dialog opens and after each update response.
     */
    private int selectedIndex = 1;
    /**
     * Null until a date is picked in onDateSet; while it is null the consult-info request is sent
     * with no start or end.
     */
    private String dateStr;
    /**
     * Each map is rebuilt by its generate method just before its request, so it only holds the
     * body of the most recent call.
     */
    private HashMap<String, String> updateParams;
    private HashMap<String, String> proofHeadParams;
    private HashMap<String, String>  infoParams;
    private HashMap<String, String> reviewsParams;
    private HashMap<String, String> operateParams;

    /**
     * Cast to Activity or IndexActivity throughout, so it must be an IndexActivity.
     */
    private Context context;
    private IndexView view;
    /**
     * Created and shown at construction; the statistics, consult-info and reviews callbacks
     * dismiss it, and the proof-head callback leaves it as it is.
     */
    private ProgressDialog loadingDialog;
    private Dialog logoutDialog;

    /**
     * cal_id and mid of the student whose state dialog was opened last; the update response uses
     * them to find the row to change.
     */
    private String stateCalId;
    private String stateMemId;
    /**
     * cal_id and mid of the student from the last review-done event, used to find the row to mark.
     */
    private String reviewCalId;
    private String reviewMemId;
    /**
     * Reviews lesson range as zero-padded yyyy-MM-dd text, fixed at construction.
     */
    private String end;
    private String start;

    /**
     * Passed to ChooseDateActivity as "back" and used as the tag of doChooseDateBack, so the picked
     * range comes back to this model.
     */
    private final String CHOOSE_BACK = "INDEX_BACK";
    /**
     * These placeholder labels are replaced in the constructor, so a bound view never shows them.
     */
    private String startDate = "起始日期";
    private String endDate = "结束日期";
    private String oneNum = "";
    private String twoNum = "";
    /**
     * The views below stay null until initialIndexView looks them up.
     */
    private ListView manager_list_view;
    private TextView one_pre_txt;
    private TextView two_pre_txt;
    private TextView one_txt;
    private TextView two_txt;
    private TextView title2_txt;
    private TextView title3_txt;

    private TeacherStatisticsAdapter teacherStatisticsAdapter;
    private ConsultantStatisticsAdapter consultantStatisticsAdapter;
    /**
     * 5 selects the consultant statistics and any other value selects the teacher statistics; it
     * is kept so that a new date range refetches the same kind.
     */
    private int nodeId = 5;

    /**
     * Order matters here: initialDialog creates and shows the loading dialog before any request is
     * sent, so callbacks that dismiss it always find it.
     */
    public IndexPM(Context context, IndexView view) {
        this.context = context;
        this.view = view;

        // Lesson range for the reviews list: three days before to three days after today
        Calendar rightNow = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The same Calendar is shifted twice, so after +3 days a shift of -6 lands three days
        // before today.
        rightNow.add(Calendar.DAY_OF_MONTH, 3);
        end = format.format(rightNow.getTime());
        rightNow.add(Calendar.DAY_OF_MONTH, -6);
        start = format.format(rightNow.getTime());

        // Statistics period: 26th of last month to 25th of this month
        Calendar calendar = Calendar.getInstance();
        // This local end hides the field end, so the field keeps the reviews bound while this
        // value only feeds setEndDate.
        String end = (calendar.get(Calendar.YEAR) + "-"
                + (calendar.get(Calendar.MONTH) + 1) + "-" + 25);

        // Calendar.add rolls the year back as well, so in January the start becomes the 26th of
        // December of the previous year.
        calendar.add(Calendar.MONTH, -1);
        // Calendar months are zero-based, hence the +1; the parts are not padded, so month 3 gives
        // "-3-26", unlike the zero-padded reviews range.
        String sta = (calendar.get(Calendar.YEAR) + "-"
                + (calendar.get(Calendar.MONTH) + 1) + "-" + 26);

        this.setStartDate(sta);
        this.setEndDate(end);

        initialDialog();
        // The proof-head request is the only load started here; the statistics and reviews loads
        // begin from other calls.
        doGetProofHead();
    }

    /**
     * Binds the views that the response callbacks fill, and wires the search box and
     * pull-to-refresh; call it with the inflated home layout before any statistics or reviews
     * response can arrive.
     */
    public void initialIndexView(View v){
        manager_list_view = (ListView)v.findViewById(R.id.manager_list_view);
        one_pre_txt = (TextView)v.findViewById(R.id.one_pre_txt);
        two_pre_txt = (TextView)v.findViewById(R.id.two_pre_txt);
        one_txt = (TextView)v.findViewById(R.id.one_txt);
        two_txt = (TextView)v.findViewById(R.id.two_txt);
        title2_txt = (TextView)v.findViewById(R.id.title2_txt);
        title3_txt = (TextView)v.findViewById(R.id.title3_txt);


        search_view = (SearchView)v.findViewById(R.id.search_view);
        // Starts collapsed to its icon; opening it triggers the search-click listener below.
        search_view.setIconifiedByDefault(true);
        search_view.setSubmitButtonEnabled(false);
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Sends an analytics event before the search screen opens with the query under
                // "key".
                MobclickAgent.onEvent(context, "ConsultantSearch");
                Intent intent = new Intent(context, SearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key", query);
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((IndexActivity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
                // Returning false lets SearchView run its default submit action after the search
                // screen is started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning true marks text changes as handled, so typing alone starts no search.
                return true;
            }
        });
        search_view.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Shrinks back to icon width and shows the title again; returning false keeps the
                // default clear-and-collapse behaviour.
                smallerSearchView();
                setTitleVisibility(true);
                return false;
            }
        });
        search_view.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the title first so the search box can take the whole bar in
                // biggerSearchView.
                setTitleVisibility(false);
                biggerSearchView();
            }
        });
        // Kept for doGetReviewsBack, which inflates one row per date into date_layout.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        date_layout = (LinearLayout)v.findViewById(R.id.date_layout);
        refresh_layout = (SwipeRefreshLayout)v.findViewById(R.id.refresh_layout);
        // A pull refreshes only the reviews section; the refresh spinner is stopped in both
        // outcomes of doGetTeacherInfo.
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetTeacherInfo();
            }
        });

    }

    /**
     * The picked range comes back through the event bus under CHOOSE_BACK rather than as an
     * activity result.
     */
    public void goChooseDate() {
        Intent intent = new Intent(context, ChooseDateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("back", CHOOSE_BACK);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * The cast requires the search view's parent to be a RelativeLayout; full width makes it cover
     * the title area.
     */
    private void biggerSearchView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) search_view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        search_view.setLayoutParams(params);
    }

    private void smallerSearchView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)search_view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The collapsed width is 44 dp, turned into pixels for the screen density by DensityUtils.
        params.width = DensityUtils.dip2px(context, 44);
        search_view.setLayoutParams(params);
    }

    /**
     * Delegates to IndexView, which owns the side menu.
     */
    public void doLeft(){
        view.toggle();
    }

    public void doLogout(){
        logoutDialog.show();
    }

    private SearchView search_view;

    public void doHide(){
        KeyboardUtils.hideKeyboard(search_view);
    }

    public void goProofHead(){
        Intent intent = new Intent(context, ProofHeadActivity.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void goIPhaseList(){
        MobclickAgent.onEvent(context, "HomeOperationTypeImportList");
        startActivity(PhaseListActivity.class);
    }

    public void goDepartmentWork(){
        MobclickAgent.onEvent(context, "HomeOperationTypeImportMarket");
        startActivity(MarketWorkActivity.class);
    }

    /**
     * goBusinessWork, goEducationWork and goSigned differ only in their analytics event and the
     * "position" extra (4, 5 or 6) given to UniversalSearchActivity.
     */
    public void goBusinessWork(){
        MobclickAgent.onEvent(context, "HomeOperationTypeImportConsultant");
        Intent intent = new Intent(context, UniversalSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", 4);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void goEducationWork(){
        MobclickAgent.onEvent(context, "HomeOperationTypeImportTeacher");
        Intent intent = new Intent(context, UniversalSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", 5);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void goSigned(){
        MobclickAgent.onEvent(context, "HomeOperationTypeImportSign");
        Intent intent = new Intent(context, UniversalSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", 6);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void goWorkRecord(){
        MobclickAgent.onEvent(context, "HomeOperationTypeImportWork");
        startActivity(WorkRecordActivity.class);
    }

    public void goPotentialClient() {
        startActivity(PotentialClientActivity.class);
    }

    public void goPhaseList() {
        MobclickAgent.onEvent(context, "HomeOperationTypeImportList");
        startActivity(PhaseListActivity.class);
    }

    /**
     * Opens the notification list with "isAll" false.
     */
    public void goNotifyList()
    {
        Intent intent = new Intent(context, NotifyListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAll", false);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void goAddClient(){
        MobclickAgent.onEvent(context, "AddCustomerViewController");
        startActivity(ClientInfoActivity.class);
    }

    public void goCurriculum() {
        MobclickAgent.onEvent(context, "TeacherCurriculumViewController");
        startActivity(CurriculumActivity.class);
    }

    /**
     * Opens a fixed page in the shared web-view screen by passing its address under "url".
     */
    public void goWeekReserve() {
        Intent intent = new Intent(context, UniversalWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://m.mng.example/week/experience_list.php");
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void goSignRecord(){
        Intent intent = new Intent(context, SignRecordActivity.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Opens the phase detail screen for stage "0" with a fixed title, without going through the
     * phase list.
     */
    public void goNeedHandle(){
        Intent intent = new Intent(context, PhaseDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("stage_id", "0");
        bundle.putString("title", "未确认");
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void goClueHistory(){
        Intent intent = new Intent(context, ClueHistoryActivity.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void goNewestAssign(){
        Intent intent = new Intent(context, NewestAssignActivity.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Builds the logout confirmation once and shows the loading dialog at once; confirming logout
     * clears the WebView cookies, opens the login screen and finishes IndexActivity.
     */
    private void initialDialog() {
        logoutDialog = new AlertDialog.Builder(context).setTitle("提示:")
                .setMessage("确定退出登录吗?").setNeutralButton(
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // CookieSyncManager.createInstance must come before getInstance,
                                // which otherwise throws; the final sync pushes the cookie removal
                                // to storage.
                                CookieSyncManager.createInstance(context);
                                CookieSyncManager.getInstance().startSync();
                                CookieManager.getInstance().removeAllCookie();
                                CookieSyncManager.getInstance().sync();
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
                                dialog.dismiss();
                                ToastUtils.showShort("退出登录成功");
                                ((IndexActivity)context).finish();
                            }
                        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setTitle("提示：");
        loadingDialog.setMessage("数据加载中，请耐心等候...");
        // Cancelable, so the user can dismiss it with Back if a request never returns.
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    /**
     * nodeId is stored before the request so that doChooseDateBack refetches the same kind; both
     * kinds post the same start/end body and differ only in URL, response type and handler.
     */
    public void doGetManagerInfo(int nId) {
        nodeId = nId;
        if (nodeId == 5) {
            ConsultantStatisticsRequest request = new ConsultantStatisticsRequest();
            request.setPostParameters(generateConsultantStatisticsParams());
            request.setUrl(MAPI.CONSULTANT_STATISTICS);
            ((IndexActivity)context).getSpiceManager().execute(request, new RequestListener<ConsultantStatisticsBean>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    loadingDialog.dismiss();
                    ToastUtils.showShort("网络连接失败");
                    // The rows of an earlier range or kind are not left under the dates asked for.
                    manager_list_view.setAdapter(null);
                    setOneNum("");
                }

                @Override
                public void onRequestSuccess(ConsultantStatisticsBean consultantStatisticsBean) {
                    loadingDialog.dismiss();
                    // ret "1" marks success here as in every other callback; any other value shows
                    // the server's err_msg and leaves the panel as it was.
                    if ("1".equals(consultantStatisticsBean.ret)) {
                        doConsultantStatisticsBack(consultantStatisticsBean);
                    } else {
                        ToastUtils.showShort(consultantStatisticsBean.err_msg);
                    }
                }
            });
        } else {
            TeacherStatisticsRequest request = new TeacherStatisticsRequest();
            // The teacher request reuses the consultant parameter builder, since both send only
            // start and end.
            request.setPostParameters(generateConsultantStatisticsParams());
            request.setUrl(MAPI.TEACHER_STATISTICS);
            ((IndexActivity)context).getSpiceManager().execute(request, new RequestListener<TeacherStatisticsBean>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    loadingDialog.dismiss();
                    ToastUtils.showShort("网络连接失败");
                    // The rows of an earlier range or kind are not left under the dates asked for.
                    manager_list_view.setAdapter(null);
                    setOneNum("");
                    setTwoNum("");
                }

                @Override
                public void onRequestSuccess(TeacherStatisticsBean teacherStatisticsBean) {
                    loadingDialog.dismiss();
                    if ("1".equals(teacherStatisticsBean.ret)) {
                        doTeacherStatisticsBack(teacherStatisticsBean);
                    } else {
                        ToastUtils.showShort(teacherStatisticsBean.err_msg);
                    }
                }
            });
        }
    }

    /**
     * Fills both figures and a fresh adapter from this response, then switches the labels and
     * columns to the teacher layout; the click listener captures this bean, so the positions it
     * gets match the rows shown.
     */
    private void doTeacherStatisticsBack(final TeacherStatisticsBean teacherStatisticsBean) {
        setOneNum(teacherStatisticsBean.data.xksum);
        setTwoNum(teacherStatisticsBean.data.kpsum);
        teacherStatisticsAdapter = new TeacherStatisticsAdapter(context, teacherStatisticsBean.data.lists);
        manager_list_view.setAdapter(teacherStatisticsAdapter);
        manager_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, TeacherStatisticsActivity.class);
                Bundle bundle = new Bundle();
                // Row position i indexes the bean's list directly, because the adapter is built
                // from that same list.
                bundle.putString("cc_id", teacherStatisticsBean.data.lists.get(i).cc_id);
                // startDate and endDate are read when the row is tapped, so the detail screen gets
                // the range currently set.
                bundle.putString("start", startDate);
                bundle.putString("end", endDate);
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });
        // The teacher layout shows the second figure and third column that
        // doConsultantStatisticsBack hides.
        one_pre_txt.setText("消课总数：");
        two_pre_txt.setText("课评：");
        two_pre_txt.setVisibility(View.VISIBLE);
        two_txt.setVisibility(View.VISIBLE);
        title2_txt.setText("课消数");
        title3_txt.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the single total and a fresh consultant adapter, then hides the second figure and
     * third column that only the teacher layout uses.
     */
    private void doConsultantStatisticsBack(final ConsultantStatisticsBean consultantStatisticsBean) {
        setOneNum(consultantStatisticsBean.data.total);
        consultantStatisticsAdapter = new ConsultantStatisticsAdapter(context, consultantStatisticsBean.data.lists);
        manager_list_view.setAdapter(consultantStatisticsAdapter);
        manager_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, ConsultantStatisticsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cc_id", consultantStatisticsBean.data.lists.get(i).cc_id);
                bundle.putString("start", startDate);
                bundle.putString("end", endDate);
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });
        one_pre_txt.setText("签约金额：");
        two_pre_txt.setVisibility(View.GONE);
        two_txt.setVisibility(View.GONE);
        title2_txt.setText("金额");
        title3_txt.setVisibility(View.GONE);
    }

    /**
     * Returns a new map on each call, whose "data" value is
     * {"head":{"token","debug"},"data":{"start","end"}} taken from the current startDate and
     * endDate; a JSONException in one block is printed and leaves that part out of the body.
     */
    private HashMap<String, String> generateConsultantStatisticsParams() {
        String dataStr = "";
        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();
        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dataParam.put("start", startDate);
            dataParam.put("end", endDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // toString serializes the nested head and data objects into a single string.
        dataStr = param.toString();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("data", dataStr);
        return map;
    }



    /**
     * Gets the range posted under CHOOSE_BACK and refetches whichever statistics kind nodeId last
     * selected, using the new range.
     */
    @Subscriber(tag = CHOOSE_BACK)
    public void doChooseDateBack(ChooseDateModel chooseDateModel) {
        // Both bounds are stored before the refetch, because doGetManagerInfo reads them through
        // generateConsultantStatisticsParams.
        setStartDate(chooseDateModel.start);
        setEndDate(chooseDateModel.end);
        doGetManagerInfo(nodeId);
    }

    /**
     * A failure is ignored here, so the proof-head entry keeps its default hidden state.
     */
    private void doGetProofHead() {
        generateProofHeadParams();
        ProofHeadRequest request = new ProofHeadRequest();
        request.setUrl(MAPI.PROOF_HEAD);
        request.setPostParameters(proofHeadParams);
        ((IndexActivity)context).getSpiceManager().execute(request, new RequestListener<ProofHeadBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
            }

            @Override
            public void onRequestSuccess(final ProofHeadBean proofHeadBean) {
                if ("1".equals(proofHeadBean.ret)) {
                    doGetProofHeadBack(proofHeadBean);
                } else {
                    ToastUtils.showShort(proofHeadBean.err_msg);
                }
            }
        });
    }

    private void doGetProofHeadBack(ProofHeadBean proofHeadBean) {
        // Any non-empty list shows the proof-head entry; an empty one hides it.
        if (proofHeadBean.data.lists.size() > 0) {
            setProofHeadVisibility(true);
        } else {
            setProofHeadVisibility(false);
        }
    }

    /**
     * Stores the body in proofHeadParams; its data object stays empty, so only the head is
     * meaningful.
     */
    private void generateProofHeadParams() {
        String dataStr = "";
        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();
        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataStr = param.toString();
        proofHeadParams = new HashMap<String, String>();
        proofHeadParams.put("data", dataStr);
    }

    /**
     * Runs for the event tag and from onDateSet, and ignores its argument; on failure the view
     * gets null, and on success the figures are set when ret is "1", after which a reviews load
     * may follow.
     */
    @Subscriber(tag = "update_record_info_index")
    public void doGetConsultInfo(Object object) {
        generateInfoParams();
        ConsultInfoRequest request = new ConsultInfoRequest();
        request.setPostParameters(infoParams);
        request.setUrl(MAPI.CONSULT_INFO);
        ((IndexActivity)context).getSpiceManager().execute(request, new RequestListener<ConsultInfoBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                loadingDialog.dismiss();
                view.doConsultInfoBack(null);
            }

            @Override
            public void onRequestSuccess(final ConsultInfoBean consultInfoBean) {
                loadingDialog.dismiss();
                // When needLogin returns true nothing else in this callback runs, so neither the
                // figures nor the view are updated.
                if (!MNGApplication.needLogin(consultInfoBean, context)) {
                    if ("1".equals(consultInfoBean.ret)) {
                        ConsultInfoData consultInfoData = consultInfoBean.data;
                        setSignCount(consultInfoData.saler_target.total);
                        setTryNum(consultInfoData.try_num);
                        setAnalyseNum(consultInfoData.today_count.get(0).num);
                        setNotifyNum(consultInfoData.today_count.get(1).num);
                        setDealNum(consultInfoData.today_count.get(2).num);
                    } else {
                        ToastUtils.showShort(consultInfoBean.err_msg);
                    }
                    // The view receives the bean whether or not ret was "1".
                    view.doConsultInfoBack(consultInfoBean);
                    // Only identities 3 and 7 load the reviews section after the info arrives.
                    if (view.getIdentify() == 3 || view.getIdentify() == 7) {
                        doGetTeacherInfo();
                    }
                }
            }
        });
    }

    /**
     * Forwards the event so IndexView can resize its list to the new content.
     */
    @Subscriber(tag = "update_list_view_height")
    public void doUpdateHeight(Object object){
        view.doUpdateHeight();
    }

    public void goNeedReviews() {
        Intent intent = new Intent(context, NeedReviewsActivity.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Set from the last successful reviews response and read by the state and review handlers; it
     * is null before that, and its index k matches todayReviewsExpandableAdapters and the rows in
     * date_layout.
     */
    private ArrayList<ReviewsDateModel> reviewsDateModels;
    LinearLayout date_layout;
    LayoutInflater inflater;
    SwipeRefreshLayout refresh_layout;

    /**
     * Posts the reviews parameters to MAPI.CURRICULUM; both outcomes dismiss the loading dialog
     * and stop the pull-to-refresh spinner.
     */
    public void doGetTeacherInfo() {
        generateReviewsParams();
        ReviewsRequest request = new ReviewsRequest();
        request.setPostParameters(reviewsParams);
        request.setUrl(MAPI.CURRICULUM);
        ((IndexActivity)context).getSpiceManager().execute(request, new RequestListener<ReviewsBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                loadingDialog.dismiss();
                refresh_layout.setRefreshing(false);
            }

            @Override
            public void onRequestSuccess(final ReviewsBean reviewsBean) {
                loadingDialog.dismiss();
                refresh_layout.setRefreshing(false);
                if ("1".equals(reviewsBean.ret)) {
                    doGetReviewsBack(reviewsBean);
                } else {
                    ToastUtils.showShort(reviewsBean.err_msg);
                }
            }
        });
    }

    /**
     * Updates the badge, then rebuilds date_layout from scratch with one header row and expandable
     * list per date; today's row gets the dark background and an open list, and tapping any header
     * toggles its list.
     */
    private void doGetReviewsBack(ReviewsBean reviewsBean) {
        if ("0".equals(reviewsBean.data.cal_comment_need)) {
            setNeedReviewsVisibility(false);
        } else {
            setNeedReviewsCount(reviewsBean.data.cal_comment_need);
            setNeedReviewsVisibility(true);
        }
        reviewsDateModels = reviewsBean.data.lists;
        // A new adapter list is made beside the data so that adapter k always belongs to date k.
        todayReviewsExpandableAdapters = new ArrayList<TodayReviewsExpandableAdapter>();
        date_layout.removeAllViews();
        for (int i = 0; i < reviewsDateModels.size(); i++) {
            // Inflated with no parent, so the row's root layout attributes from XML are not
            // applied when it is added.
            View view = inflater.inflate(R.layout.view_reviews_date, null);
            RelativeLayout bg_layout = (RelativeLayout)view.findViewById(R.id.bg_layout);
            TextView date_txt = (TextView)view.findViewById(R.id.date_txt);
            // Final because the header click listener below captures it to toggle its visibility.
            final CustomExpandableListView reviews_list_view = (CustomExpandableListView)view.findViewById(R.id.reviews_list_view);
            // Null removes the default expand arrow from the group rows.
            reviews_list_view.setGroupIndicator(null);
            if ("1".equals(reviewsDateModels.get(i).today)) {
                bg_layout.setBackgroundColor(context.getResources().getColor(R.color.base_color_dark));
                reviews_list_view.setVisibility(View.VISIBLE);
            } else {
                bg_layout.setBackgroundColor(context.getResources().getColor(R.color.base_color_light));
            }
            bg_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (reviews_list_view.getVisibility() == View.VISIBLE) {
                        reviews_list_view.setVisibility(View.GONE);
                    } else {
                        reviews_list_view.setVisibility(View.VISIBLE);
                    }
                }
            });
            date_txt.setText(reviewsDateModels.get(i).dated);
            TodayReviewsExpandableAdapter todayReviewsExpandableAdapter = new TodayReviewsExpandableAdapter(context, reviewsDateModels.get(i).lists);
            todayReviewsExpandableAdapters.add(todayReviewsExpandableAdapter);
            reviews_list_view.setAdapter(todayReviewsExpandableAdapter);
            date_layout.addView(view);
        }
    }

    /**
     * Uses the fixed start and end from the constructor with merge_date "1" and type "2"; the date
     * picked in onDateSet does not reach this body.
     */
    private void generateReviewsParams() {
        String dataStr = "";
        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();
        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dataParam.put("merge_date", "1");
            dataParam.put("type", "2");
            dataParam.put("start", start);
            dataParam.put("end", end);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataStr = param.toString();
        reviewsParams = new HashMap<String, String>();
        reviewsParams.put("data", dataStr);
    }

    /**
     * On ret "1" the chosen state is written into the matching student's sign and that date's
     * adapter is refreshed; selectedIndex returns to 1 after any response, while a network failure
     * leaves it unchanged.
     */
    private void doLessonStateUpdate(String lessonId){
        generateUpdateParams(lessonId);
        UniversalRequest request = new UniversalRequest();
        request.setPostParameters(updateParams);
        request.setUrl(MAPI.STATE_UPDATE);
        ((IndexActivity)context).getSpiceManager().execute(request, new RequestListener<UniversalBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
            }

            @Override
            public void onRequestSuccess(UniversalBean universalBean) {
                if ("1".equals(universalBean.ret)) {
                    for (int k = 0; k < reviewsDateModels.size(); k++) {
                        for (int i = 0; i < reviewsDateModels.get(k).lists.size(); i++) {
                            for (int j = 0; j < reviewsDateModels.get(k).lists.get(i).lists.size(); j++) {
                                // A row matches only when both cal_id and mid are equal to the ids
                                // saved when the dialog opened.
                                if (reviewsDateModels.get(k).lists.get(i).lists.get(j).cal_id.equals(stateCalId) && reviewsDateModels.get(k).lists.get(i).lists.get(j).mid.equals(stateMemId)) {
                                    // Stored as text, so a selectedIndex of 3 becomes sign "3".
                                    reviewsDateModels.get(k).lists.get(i).lists.get(j).sign = String.valueOf(selectedIndex);
                                    todayReviewsExpandableAdapters.get(k).notifyDataSetChanged();
                                    break;
                                }
                            }

                        }
                    }
                } else {
                    ToastUtils.showShort(universalBean.err_msg);
                }
                selectedIndex = 1;
            }
        });
    }

    /**
     * Body is {"lesson_id": id, "sign": selectedIndex}; sign goes in as a JSON number, not as a
     * string.
     */
    private void generateUpdateParams(String lessonId) {
        String dataStr = "";
        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();
        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dataParam.put("lesson_id", lessonId);
            dataParam.put("sign", selectedIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataStr = param.toString();
        updateParams = new HashMap<String, String>();
        updateParams.put("data", dataStr);
    }

    private ArrayList<TodayReviewsExpandableAdapter> todayReviewsExpandableAdapters;

    /**
     * Marks the matching student's comment as "1" and refreshes that date's adapter; no request is
     * sent, and reviewsDateModels must already be loaded.
     */
    @Subscriber(tag = "do_single_review_back")
    public void doSingleReviewBack(ReviewsStudentModel reviewsStudentModel) {
        reviewCalId = reviewsStudentModel.cal_id;
        reviewMemId = reviewsStudentModel.mid;
        for (int k = 0; k < reviewsDateModels.size(); k++) {
            for (int i = 0; i < reviewsDateModels.get(k).lists.size(); i++) {
                for (int j = 0; j < reviewsDateModels.get(k).lists.get(i).lists.size(); j++) {
                    if (reviewsDateModels.get(k).lists.get(i).lists.get(j).cal_id.equals(reviewCalId) && reviewsDateModels.get(k).lists.get(i).lists.get(j).mid.equals(reviewMemId)) {
                        reviewsDateModels.get(k).lists.get(i).lists.get(j).comment = "1";
                        todayReviewsExpandableAdapters.get(k).notifyDataSetChanged();
                        break;
                    }
                }

            }
        }
    }

    @Subscriber(tag = "do_single_state_change")
    public void doSingleStateChange(final ReviewsStudentModel reviewsStudentModel) {
        MobclickAgent.onEvent(context, "SignIn");
        // The dialog opens with the first state checked
        selectedIndex = 1;
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        final String[] state = {"签到", "迟到", "早退", "请假", "旷课"};
        stateCalId = reviewsStudentModel.cal_id;
        stateMemId = reviewsStudentModel.mid;
        builder.setIcon(R.mipmap.ic_launcher).setTitle("请选择上课状态：")
            .setSingleChoiceItems(state, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which runs from 0 to 4, so the fourth label (which 3) gives selectedIndex 4.
                selectedIndex = which + 1;
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d1, int which) {
                // For example, selectedIndex 5 makes the confirmation show state[4], the last
                // label.
                if (selectedIndex != 1) {
                    new AlertDialog.Builder(context).setTitle("提示:")
                            .setMessage("确定该学生" + state[selectedIndex - 1]).setNeutralButton(
                            "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    doLessonStateUpdate(reviewsStudentModel.lesson_id);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                else{
                    doLessonStateUpdate(reviewsStudentModel.lesson_id);
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Opens the lesson content screen for the lesson's cal_id with an empty "json_back".
     */
    @Subscriber(tag = "go_upload_photo")
    public void goUploadPhoto(ReviewsLessonModel reviewsLessonModel) {
        Intent intent = new Intent(context, LessonContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("json_back", "");
        bundle.putString("cal_id", reviewsLessonModel.cal_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Body data always has normal "1"; once onDateSet has set dateStr it also sends start as that
     * date and end as "".
     */
    private void generateInfoParams() {
        String dataStr = "";
        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();
        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dataParam.put("normal", "1");
            if (dateStr != null) {
                dataParam.put("start", dateStr);
                dataParam.put("end", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataStr = param.toString();
        infoParams = new HashMap<String, String>();
        infoParams.put("data", dataStr);
    }

    /**
     * Shared helper for screens that need no extras, using the same slide animation as the other
     * navigation methods.
     */
    private void startActivity(Class activityClass) {
        Intent intent = new Intent(context, activityClass);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Subscriber(tag = "do_call_req")
    public void doCallReq(TrailInnerModel trailInnerModel) {
        SharedPreferencesUtils.readStringSharedPreferences("APP_ID");
        SharedPreferencesUtils.readStringSharedPreferences("APP_TOKEN");
        String clientNum = SharedPreferencesUtils.readStringSharedPreferences("CLIENT_NUM");
        SharedPreferencesUtils.readStringSharedPreferences("CLIENT_PWD");
        // A toast asks the user to log in again when the stored CLIENT_NUM is null or empty.
        if (clientNum == null || TextUtils.isEmpty(clientNum)) {
            ToastUtils.showShort("Call Center账户信息丢失，请重新登录");
        }
    }

    /**
     * doComeReq, doContactReq and doDeleteReq post the same request for one member and differ only
     * in "special" ("1", "2" or "3") and the success toast.
     */
    @Subscriber(tag = "do_come_req")
    public void doComeReq(String memId) {
        generateOperateParams(memId, "1");
        UniversalRequest request = new UniversalRequest();
        request.setUrl(MAPI.RESERVE_OPERATE);
        request.setPostParameters(operateParams);
        ((IndexActivity)context).getSpiceManager().execute(request, new RequestListener<UniversalBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(UniversalBean universalBean) {
                if ("1".equals(universalBean.ret)) {
                    ToastUtils.showShort("设置到店成功");
                } else {
                    ToastUtils.showShort(universalBean.err_msg);
                }
            }
        });
    }

    @Subscriber(tag = "do_contact_req")
    public void doContactReq(String memId) {
        generateOperateParams(memId, "2");
        UniversalRequest request = new UniversalRequest();
        request.setUrl(MAPI.RESERVE_OPERATE);
        request.setPostParameters(operateParams);
        ((IndexActivity)context).getSpiceManager().execute(request, new RequestListener<UniversalBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(UniversalBean universalBean) {
                if ("1".equals(universalBean.ret)) {
                    ToastUtils.showShort("设置继续联系成功");
                } else {
                    ToastUtils.showShort(universalBean.err_msg);
                }
            }
        });
    }

    @Subscriber(tag = "do_delete_req")
    public void doDeleteReq(String memId) {
        generateOperateParams(memId, "3");
        UniversalRequest request = new UniversalRequest();
        request.setUrl(MAPI.RESERVE_OPERATE);
        request.setPostParameters(operateParams);
        ((IndexActivity)context).getSpiceManager().execute(request, new RequestListener<UniversalBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(UniversalBean universalBean) {
                if ("1".equals(universalBean.ret)) {
                    ToastUtils.showShort("设置弃单成功");
                } else {
                    ToastUtils.showShort(universalBean.err_msg);
                }
            }
        });
    }

    /**
     * Stores {"mem_id": id, "special": type} in operateParams, where the three reserve-operation
     * handlers read it.
     */
    private void generateOperateParams(String id, String type) {
        String dataStr = "";
        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();
        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dataParam.put("mem_id", id);
            dataParam.put("special", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataStr = param.toString();
        operateParams = new HashMap<String, String>();
        operateParams.put("data", dataStr);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // Months from the picker are zero-based and nothing is padded, so month 0, day 5 gives
        // year + "-1-5".
        dateStr = year + "-" + (month + 1) + "-" + day;

        // The reviews reload ignores dateStr; only the consult-info request that follows uses it.
        doGetTeacherInfo();
        doGetConsultInfo(new Object());
    }
}
