/*
 * Drives the screen that lists reviews still to be written. initialNeedReviewsView looks up the
 * list view in the hosting NeedReviewsActivity and posts a request through that activity's
 * SpiceManager. A reply whose ret is "1" is flattened into one row per student of each lesson and
 * shown through a new adapter; any failure shows a short toast. Event-bus subscribers open the
 * single-review screen for a chosen student, and reload the list when that screen reports back.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.NeedReviewsActivity;
import com.ci123.bcmng.activity.inner.SingleReviewActivity;
import com.ci123.bcmng.adapter.NeedReviewsAdapter;
import com.ci123.bcmng.bean.ReviewsNeedBean;
import com.ci123.bcmng.bean.model.NeedReviewsModel;
import com.ci123.bcmng.bean.model.ReviewsLessonModel;
import com.ci123.bcmng.bean.model.ReviewsStudentModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.NeedReviewsView;
import com.ci123.bcmng.request.ReviewsNeedRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.Subscriber;

@PresentationModel
public class NeedReviewsPM {

    /**
     * Must be the hosting NeedReviewsActivity, because several methods cast it to that class or to
     * Activity.
     */
    private Context context;
    private NeedReviewsView view;
    /**
     * Null until initialNeedReviewsView runs; doGetReviewsBack sets the adapter on it, so that
     * method must run before any reply arrives.
     */
    private ListView reviews_list_view;

    /**
     * Rebuilt before each request, and holds a single "data" entry carrying the JSON payload
     * string.
     */
    private HashMap<String, String> needReviewsParams;
    /**
     * Replaced by a new list on each successful reply rather than appended to.
     */
    private ArrayList<NeedReviewsModel> needReviewsModels;
    private NeedReviewsAdapter needReviewsAdapter;

    public String getTitle() {
        return "待点评课程";
    }

    public String getRight() {
        return "";
    }

    public Integer getLeft() {
        // A drawable resource id, which the binding layer reads as the "left" property.
        return R.mipmap.ic_back;
    }

    public NeedReviewsPM(Context context, NeedReviewsView view){
        this.context = context;
        this.view = view;
    }

    public void initialNeedReviewsView(){
        // The cast assumes the context is a NeedReviewsActivity; any other context throws
        // ClassCastException.
        reviews_list_view = (ListView)((NeedReviewsActivity)context).findViewById(R.id.reviews_list_view);
        doGetNeedReviews();
    }

    public void doRight(){

    }

    public void doLeft(){
        view.doBack();
    }

    private void doGetNeedReviews(){
        generateNeedReviewsParams();
        ReviewsNeedRequest needRequest = new ReviewsNeedRequest();
        needRequest.setPostParameters(needReviewsParams);
        needRequest.setUrl(MAPI.CURRICULUM);
        ((NeedReviewsActivity)context).getSpiceManager().execute(needRequest, new RequestListener<ReviewsNeedBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtils.showShort("网络连接失败");
            }

            @Override
            public void onRequestSuccess(ReviewsNeedBean reviewsNeedBean) {
                // Calling equals on the literal keeps a null ret from throwing and treats it as an
                // error.
                if("1".equals(reviewsNeedBean.ret)){
                    doGetReviewsBack(reviewsNeedBean);
                }else{
                    ToastUtils.showShort(reviewsNeedBean.err_msg);
                }
            }
        });
    }

    /**
     * Builds {"head":{"token":…,"debug":…},"data":{"type":"1"}}. Each group of puts has its own
     * try, so a JSONException in one is printed and the later groups still run.
     */
    private void generateNeedReviewsParams(){
        JSONObject json_data = new JSONObject();
        JSONObject json_head = new JSONObject();
        JSONObject json_msg = new JSONObject();

        try {
            json_head.put("token", MConstant.DEFAULT_TOKEN);
            json_head.put("debug", MConstant.M_DEBUG);
        }catch (JSONException e){
            e.printStackTrace();
        }

        try {
            json_msg.put("type", "1");
        }catch (JSONException e){
            e.printStackTrace();
        }

        try{
            json_data.put("head", json_head);
            json_data.put("data", json_msg);
        }catch (JSONException e){
            e.printStackTrace();
        }

        String data = json_data.toString();

        // A fresh map for every request, so no entries carry over from an earlier call.
        needReviewsParams = new HashMap<>();
        needReviewsParams.put("data", data);
    }

    private void doGetReviewsBack(ReviewsNeedBean needBean){
        needReviewsModels = new ArrayList<>();
        // Two lessons with two and three students give five rows, each pairing a lesson with one
        // of its students, in reply order.
        for(ReviewsLessonModel lessonModel : needBean.data.lists){
            for(ReviewsStudentModel studentModel : lessonModel.lists){
                needReviewsModels.add(new NeedReviewsModel(lessonModel, studentModel));
            }
        }

        // Every reload builds a new adapter over the new list and replaces the old one.
        needReviewsAdapter = new NeedReviewsAdapter(context, needReviewsModels);
        reviews_list_view.setAdapter(needReviewsAdapter);
    }

    /**
     * Reached through the bound doSingleReview function or an event-bus post with this tag. The
     * student goes to SingleReviewActivity as a Serializable extra under the key "student".
     */
    @Subscriber(tag = "do_single_review")
    public void doSingleReview(ReviewsStudentModel studentModel){
        Intent intent = new Intent(context, SingleReviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("student", studentModel);
        intent.putExtras(bundle);
        // The transition is set right after startActivity so that it applies to this launch; it
        // also needs the context to be an Activity.
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * A written review takes the student off the list, so the list is read again.
     */
    @Subscriber(tag = "do_single_review_back")
    public void doSingleReviewBack(ReviewsStudentModel studentModel){
        // Each call sends a new request, and its reply rebuilds the list and the adapter from
        // scratch.
        doGetNeedReviews();
    }

}
