/*
 * Backs the lesson screen on which each student in a lesson can be given a review. Construction
 * stores the context and view, sets the shown title and time, and immediately posts a student-list
 * request for the lesson id, whose result goes to the view. Selecting a student through
 * doLessonReview, which is also reachable through an event-bus tag, stores that student's id, sign
 * and cont_n; doLessonReviewInput then sends those values with the typed text. Both requests run
 * through the hosting LessonNamedActivity's SpiceManager, and each body is a JSON object with head
 * and data parts, serialised under the single form key data.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.LessonNamedActivity;
import com.ci123.bcmng.bean.StudentListBean;
import com.ci123.bcmng.bean.UniversalBean;
import com.ci123.bcmng.bean.model.StudentListModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.LessonNamedView;
import com.ci123.bcmng.request.StudentListRequest;
import com.ci123.bcmng.request.UniversalRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.Subscriber;

@PresentationModel
public class LessonNamedPM {


    /**
     * Passed to needLogin and cast to LessonNamedActivity to reach its SpiceManager, so any other
     * Context type throws ClassCastException once a request is sent.
     */
    private Context context;

    private LessonNamedView view;

    private String lessonId = "";

    private String classTitle = "";

    private String classTime = "";

    /**
     * Each map is rebuilt before its request, so it holds only the body of the latest call of that
     * kind.
     */
    private HashMap<String, String> reviewParams, studentListParams;

    /**
     * reviewId, reviewSign and reviewContN hold the currently selected student. They are set by
     * doLessonReview and read by generateReviewParams.
     */
    private String reviewId = "";

    private String reviewSign = "";

    private String reviewContN = "";

    public LessonNamedPM(Context context, LessonNamedView view, String id, String title, String time) {
        this.context = context;
        this.view = view;

        this.lessonId = id;

        this.setClassTitle(title);
        this.setClassTime(time);

        // Runs last so that context, view and lessonId are already set when the body is built and
        // when the callback reaches the view.
        doGetStudentList();
    }

    public String getClassTitle() {
        return classTitle;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public Integer getLeft() {
        // A drawable resource id for the left header button, not text.
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return "点评";
    }

    public String getRight() {
        return "";
    }


    public void doLeft() {
        view.doBack();
    }

    public void doRight() {

    }


    /**
     * 获取学生列表
     */
    private void doGetStudentList() {

        // Fills studentListParams from lessonId, and the request below reads that field, so this
        // call must come first.
        generateStudentListParams();

        StudentListRequest request = new StudentListRequest();
        request.setUrl(MAPI.LESSON_STUDENT_LIST);
        request.setPostParameters(studentListParams);

        ((LessonNamedActivity) context).getSpiceManager().execute(request, new RequestListener<StudentListBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtils.showShort("网络连接失败");
            }

            @Override
            public void onRequestSuccess(StudentListBean result) {

                // The response is handled only when needLogin returns false. A ret of "1" passes
                // the whole bean to the view, and any other ret shows err_msg.
                if (!MNGApplication.needLogin(result, context)) {

                    if ("1".equals(result.ret)) {
                        view.doGetStudentListBack(result);
                    } else {
                        ToastUtils.showShort(result.err_msg);
                    }
                }
            }
        });
    }

    private void generateStudentListParams() {
        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();

        try {
            // A JSONException from put is caught and printed, so a failed put leaves out only that
            // key and the request is still sent.
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            dataParam.put("id", lessonId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            param.put("head", headParam);
            param.put("data", dataParam);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // For a lesson id of 12 this is a JSON text whose head holds token and debug and whose
        // data holds id "12"; it travels as one form field named data.
        String dataStr = param.toString();

        studentListParams = new HashMap<>();
        studentListParams.put("data", dataStr);
    }


    @Subscriber(tag = "do_lesson_review")
    public void doLessonReview(StudentListModel model) {

        // Kept because the review is sent later from doLessonReviewInput, which builds its body
        // from these fields.
        reviewId = model.id;
        reviewSign = model.sign;
        reviewContN = model.cont_n;

        view.doReview(model);
    }


    @Subscriber(tag = "do_lesson_review_input")
    public void doLessonReviewInput(final String review) {

        // Copies the current selection fields into the body, so it has to run while they still
        // describe the student being reviewed.
        generateReviewParams(review);
        // The callbacks use these copies rather than the fields, because a later selection
        // overwrites the fields before the reply arrives.
        final String reviewedId = reviewId, reviewedSign = reviewSign, reviewedContN = reviewContN;

        UniversalRequest request = new UniversalRequest();
        request.setUrl(MAPI.LESSON_REVIEW);
        request.setPostParameters(reviewParams);

        ((LessonNamedActivity) context).getSpiceManager().execute(request, new RequestListener<UniversalBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtils.showShort("网络连接失败");
                // The unsent review opens again in its input, for the student it was written for.
                StudentListModel unsent = new StudentListModel();
                unsent.id = reviewedId;
                unsent.sign = reviewedSign;
                unsent.cont_n = reviewedContN;
                unsent.cont = review;
                // Going through doLessonReview also restores the selection fields to this student,
                // so sending again uses the same id, sign and cont_n.
                doLessonReview(unsent);
            }

            @Override
            public void onRequestSuccess(UniversalBean result) {

                // Only a ret of "1" counts as success. Otherwise the server's err_msg is shown and
                // the view is left unchanged.
                if ("1".equals(result.ret)) {

                    ToastUtils.showShort("点评成功");

                    // The entry is the one the request was sent for, even if another was selected since.
                    view.doLocalReviewBack(reviewedId, review);
                } else {
                    ToastUtils.showShort(result.err_msg);
                }

            }
        });

    }


    /**
     * 点评
     */
    private void generateReviewParams(String review) {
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
            // Id, sign and cont_n come from the last selection, and content comes from the text
            // passed in.
            dataParam.put("id", reviewId);
            dataParam.put("content", review);
            dataParam.put("sign", reviewSign);
            dataParam.put("cont_n", reviewContN);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            param.put("head", headParam);
            param.put("data", dataParam);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // With reviewId "7" and the text "good", the data part holds id "7", content "good", sign
        // and cont_n, and the whole object becomes the value of the data form field.
        String dataStr = param.toString();

        reviewParams = new HashMap<>();
        reviewParams.put("data", dataStr);
    }

}
