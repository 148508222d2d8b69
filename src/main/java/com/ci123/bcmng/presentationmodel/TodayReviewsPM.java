/*
 * Drives the weekly schedule screen. initialTodayReviewsView finds date_layout, computes a date
 * window and requests lessons; the response builds one expandable row per date, each with its own
 * adapter over the shared reviewsDateModels. Event-bus handlers then act on single students. The
 * state dialog stores the target in fields, posts the chosen sign and patches the matching student
 * on success. The review-done event sets that student's comment flag. Both paths refresh every
 * adapter, so initialTodayReviewsView must have loaded the model first.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.LessonContentActivity;
import com.ci123.bcmng.activity.inner.NeedReviewsActivity;
import com.ci123.bcmng.activity.inner.SingleReviewActivity;
import com.ci123.bcmng.activity.inner.TodayReviewsActivity;
import com.ci123.bcmng.adapter.TodayReviewsExpandableAdapter;
import com.ci123.bcmng.bean.ReviewsBean;
import com.ci123.bcmng.bean.UniversalBean;
import com.ci123.bcmng.bean.model.ReviewsDateModel;
import com.ci123.bcmng.bean.model.ReviewsLessonModel;
import com.ci123.bcmng.bean.model.ReviewsStudentModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.TodayReviewsView;
import com.ci123.bcmng.request.ReviewsRequest;
import com.ci123.bcmng.request.UniversalRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.ci123.bcmng.view.custom.CustomExpandableListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.Subscriber;

/**
 * The annotation pairs this class with TodayReviewsPM$$PM, which forwards bound properties and
 * events to the public getters and methods here.
 */
@PresentationModel
public class TodayReviewsPM {


    /**
     * Also cast to TodayReviewsActivity and Activity further down, so the context must be that
     * activity.
     */
    private Context context;

    private TodayReviewsView view;

    /**
     * Starts with a count of "0", the badge visible and selectedIndex 1, which is the first dialog
     * choice. The inflater is fetched now so that doGetReviewsBack can build the date rows.
     */
    public TodayReviewsPM(Context context, TodayReviewsView view) {
        this.context = context;
        this.view = view;
        this.needReviewsCount = "0";
        this.needReviewsVisibility = true;
        this.selectedIndex = 1;
        this.inflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private String needReviewsCount;

    public String getNeedReviewsCount() {
        return needReviewsCount;
    }

    public void setNeedReviewsCount(String needReviewsCount) {
        this.needReviewsCount = needReviewsCount;
    }

    private boolean needReviewsVisibility;

    public boolean isNeedReviewsVisibility() {
        return needReviewsVisibility;
    }

    public void setNeedReviewsVisibility(boolean needReviewsVisibility) {
        this.needReviewsVisibility = needReviewsVisibility;
    }

    /**
     * Returns a drawable resource id, matching the Integer property type in the binding class.
     */
    public Integer getLeft(){
        return R.mipmap.ic_back;
    }

    public String getTitle(){
        return "课表";
    }

    public String getRight(){
        return "";
    }


    /*--------------------------------------顶部，初始化-------------------------------------------*/
    public void initialTodayReviewsView(){
        // date_layout is looked up only here, so rows can be added only after this method has run.
        date_layout = (LinearLayout) ((TodayReviewsActivity)context).findViewById(R.id.date_layout);
        Calendar rightNow = Calendar.getInstance();
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
        // Worked window: today plus 4 days becomes end, then moving back 6 days gives today minus
        // 2 as start. That is seven days inclusive, both formatted as yyyy-MM-dd.
        rightNow.add(Calendar.DATE, 4);
        end = sim.format(rightNow.getTime());
        rightNow.add(Calendar.DATE, -6);
        start = sim.format(rightNow.getTime());
        KLog.d(start+" "+end);
        // start and end must be set before this call, because generateReviewsParams reads them.
        doGetReviews();
    }
    /*--------------------------------------顶部，左侧返回-----------------------------------------*/
    public void doLeft(){
        view.doBack();
    }
    /*--------------------------------------顶部，右侧功能按钮-------------------------------------*/
    public void doRight(){

    }
    /*--------------------------------------顶部，去待补评-----------------------------------------*/
    public void goNeedReviews(){
        // Opens the pending-review list with the same slide animation that the other navigation
        // methods use.
        Intent intent = new Intent(context, NeedReviewsActivity.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }




    /*--------------------------------------获取最近一周课表---------------------------------------*/
    LinearLayout date_layout;
    LayoutInflater inflater;
    /**
     * Form fields for the schedule request: one "data" entry holding the JSON envelope, rebuilt on
     * each request.
     */
    private HashMap<String,String> reviewsParams;
    private String start;
    private String end;
    /**
     * Builds the params, posts them through the activity's SpiceManager and waits for the
     * response. A response with ret "1" goes to doGetReviewsBack; any other ret shows err_msg as a
     * short toast.
     */
    private void doGetReviews() {
        generateReviewsParams();
        final ReviewsRequest request = new ReviewsRequest();
        request.setPostParameters(reviewsParams);
        request.setUrl(MAPI.CURRICULUM);
        ((TodayReviewsActivity)context).getSpiceManager().execute(request, new RequestListener<ReviewsBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }
            @Override
            public void onRequestSuccess(final ReviewsBean reviewsBean) {
                if("1".equals(reviewsBean.ret)){
                    doGetReviewsBack(reviewsBean);
                }else{
                    ToastUtils.showShort(reviewsBean.err_msg);
                }
            }
        });
    }
    private void doGetReviewsBack(final ReviewsBean reviewsBean){
        // A count of "0" hides the badge and leaves needReviewsCount at its earlier value. Any
        // other string is shown as the count.
        if("0".equals(reviewsBean.data.cal_comment_need)){
            setNeedReviewsVisibility(false);
        }else{
            setNeedReviewsCount(reviewsBean.data.cal_comment_need);
            setNeedReviewsVisibility(true);
        }
        // This list becomes the shared model that doLessonStateUpdate and doSingleReviewBack later
        // search and modify in place.
        reviewsDateModels = reviewsBean.data.lists;
        for(int i=0; i<reviewsDateModels.size(); i++){
            // One inflated row per date, appended to date_layout in list order. Existing rows and
            // adapters are added to, not replaced.
            final View view = inflater.inflate(R.layout.view_reviews_date, null);
            RelativeLayout bg_layout = (RelativeLayout) view.findViewById(R.id.bg_layout);
            TextView date_txt = (TextView) view.findViewById(R.id.date_txt);
            final CustomExpandableListView reviews_list_view = (CustomExpandableListView) view.findViewById(R.id.reviews_list_view);
            reviews_list_view.setGroupIndicator(null);
            // Only the date flagged today "1" gets the dark background and a visible list. Other
            // dates get the light background and keep the list visibility the layout inflates
            // with.
            if("1".equals(reviewsDateModels.get(i).today)){
                bg_layout.setBackgroundColor(context.getResources().getColor(R.color.base_color_dark));
                reviews_list_view.setVisibility(View.VISIBLE);
            }else{
                bg_layout.setBackgroundColor(context.getResources().getColor(R.color.base_color_light));
            }
            // Tapping the date header switches the list between VISIBLE and GONE, so a collapsed
            // date can be reopened.
            bg_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(reviews_list_view.getVisibility()==View.VISIBLE){
                        reviews_list_view.setVisibility(View.GONE);
                    }else{
                        reviews_list_view.setVisibility(View.VISIBLE);
                    }
                }
            });
            date_txt.setText(reviewsDateModels.get(i).dated);
            TodayReviewsExpandableAdapter adapter = new TodayReviewsExpandableAdapter(context, reviewsDateModels.get(i).lists);
            // Each adapter is kept so that later edits to reviewsDateModels can be pushed to every
            // date row through notifyDataSetChanged.
            todayReviewsExpandableAdapters.add(adapter);
            reviews_list_view.setAdapter(adapter);
            date_layout.addView(view);
        }
    }

    /**
     * Wraps head (token, debug) and data (merge_date, type, start, end) into one JSON object and
     * stores its string under "data". Each section sits in its own try block, so an exception in
     * one still lets the later sections be built.
     */
    private void generateReviewsParams(){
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
        String dataStr = param.toString();
        reviewsParams = new HashMap<>();
        reviewsParams.put("data", dataStr);
    }

    /*--------------------------------------上课状态修改-------------------------------------------*/
    private HashMap<String,String> updateParams;
    /**
     * One adapter per date row, in the order the rows were added.
     */
    private ArrayList<TodayReviewsExpandableAdapter> todayReviewsExpandableAdapters = new ArrayList<>();
    private ArrayList<ReviewsDateModel> reviewsDateModels;
    /**
     * Attendance sign chosen in the dialog, from 1 to 5. generateUpdateParams reads it when
     * building the request, and doLessonStateUpdate copies it for the callback.
     */
    private int selectedIndex;
    /**
     * The student whose state is being changed, set by doSingleStateChange before the dialog
     * opens.
     */
    private String stateCalId;
    private String stateMemId;
    private void doLessonStateUpdate(String lessonId) {
        generateUpdateParams(lessonId);
        // The listener below can only read final locals, so the field values are frozen here at
        // send time.
        final String calId = stateCalId, memId = stateMemId;
        final int sign = selectedIndex;
        final UniversalRequest request = new UniversalRequest();
        request.setPostParameters(updateParams);
        request.setUrl(MAPI.STATE_UPDATE);
        ((TodayReviewsActivity)context).getSpiceManager().execute(request, new RequestListener<UniversalBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }
            @Override
            public void onRequestSuccess(final UniversalBean universalBean) {
                if("1".equals(universalBean.ret)) {
                    // Searches every date and lesson for the student by cal_id and mid. The break
                    // leaves only the innermost loop, so the search continues through later
                    // lessons and dates.
                    for(int k=0; k<reviewsDateModels.size(); k++){
                        for(int i=0; i<reviewsDateModels.get(k).lists.size(); i++){
                            for(int j=0; j<reviewsDateModels.get(k).lists.get(i).lists.size(); j++){
                                // The student and state are the ones the request was sent with.
                                if(reviewsDateModels.get(k).lists.get(i).lists.get(j).cal_id.equals(calId) &&
                                        reviewsDateModels.get(k).lists.get(i).lists.get(j).mid.equals(memId)){
                                    // The sign is stored as text; for example, sign 3 becomes "3".
                                    reviewsDateModels.get(k).lists.get(i).lists.get(j).sign = String.valueOf(sign);
                                    break;
                                }
                            }
                        }
                    }
                    // Refreshes all adapters, since the changed student may be in any date row.
                    for(TodayReviewsExpandableAdapter adapter : todayReviewsExpandableAdapters){
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    ToastUtils.showShort(universalBean.err_msg);
                }
            }
        });
    }

    /**
     * Same envelope as generateReviewsParams, but data carries lesson_id and the current
     * selectedIndex, written as a JSON number. It must run before the request reads updateParams.
     */
    private void generateUpdateParams(String lessonId){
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
        String dataStr = param.toString();
        updateParams = new HashMap<>();
        updateParams.put("data", dataStr);
    }
    /*--------------------------------------单人点评-----------------------------------------------*/
    @Subscriber(tag = "do_single_review")
    public void doSingleReview(ReviewsStudentModel reviewsStudentModel){
        Intent intent = new Intent(context, SingleReviewActivity.class);
        Bundle bundle = new Bundle();
        // The whole student model travels as a Serializable extra under the key "student".
        bundle.putSerializable("student", reviewsStudentModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
    /*--------------------------------------单人点评回调，修改列表数据-------------------------------*/
    private String reviewCalId;
    private String reviewMemId;
    @Subscriber(tag = "do_single_review_back")
    public void doSingleReviewBack(ReviewsStudentModel reviewsStudentModel){
        // The matching key is cal_id plus mid, the same pair the state update uses.
        reviewCalId = reviewsStudentModel.cal_id;
        reviewMemId = reviewsStudentModel.mid;
        for(int k=0; k<reviewsDateModels.size(); k++){
            for(int i=0; i<reviewsDateModels.get(k).lists.size(); i++){
                for(int j=0; j<reviewsDateModels.get(k).lists.get(i).lists.size(); j++){
                    if(reviewsDateModels.get(k).lists.get(i).lists.get(j).cal_id.equals(reviewCalId) &&
                            reviewsDateModels.get(k).lists.get(i).lists.get(j).mid.equals(reviewMemId)){
                        // Sets the student's comment flag to "1" in the shared model; the loop
                        // below then redraws every date row so the change shows.
                        reviewsDateModels.get(k).lists.get(i).lists.get(j).comment = "1";
                        break;
                    }
                }
            }
        }
        for(TodayReviewsExpandableAdapter adapter : todayReviewsExpandableAdapters){
            adapter.notifyDataSetChanged();
        }
    }
    /*--------------------------------------上课状态改变-------------------------------------------*/
    @Subscriber(tag = "do_single_state_change")
    public void doSingleStateChange(final ReviewsStudentModel model){
        // Logs a "SignIn" analytics event each time the dialog opens, whether or not a state is
        // then confirmed.
        MobclickAgent.onEvent(context, "SignIn");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String[] state = {"签到","迟到","早退","请假","旷课"};
        // Kept in fields because the confirm callback reaches them only indirectly, through
        // doLessonStateUpdate and its copies.
        stateCalId = model.cal_id;
        stateMemId = model.mid;
        // matches the initially checked item of the dialog
        selectedIndex = 1;
        builder.setIcon(R.mipmap.ic_launcher).setTitle("请选择上课状态：")
                .setSingleChoiceItems(state, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Dialog positions 0 to 4 become signs 1 to 5; for example, choosing the
                        // fourth label (which 3) gives sign 4.
                        selectedIndex = which+1;
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only the confirm button sends an update. Cancel just dismisses the dialog and
                // leaves the model unchanged, though selectedIndex keeps the last choice until the
                // next dialog resets it.
                doLessonStateUpdate(model.lesson_id);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /*--------------------------------------拍照------------------------------------------*/
    @Subscriber(tag = "go_upload_photo")
    public void goUploadPhoto(ReviewsLessonModel model){
        Intent intent = new Intent(context, LessonContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("json_back", "");
        // The lesson is identified to LessonContentActivity by its cal_id, sent alongside a
        // json_back entry.
        bundle.putString("cal_id", model.cal_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }





}
