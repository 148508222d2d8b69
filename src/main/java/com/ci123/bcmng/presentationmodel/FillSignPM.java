/*
 * Drives the make-up sign-in screen for the lesson whose id is calId. initialFillSignView must run
 * after the activity layout is set: it finds the student list and posts the fill request. The
 * success callback sets lessonTitle and lessonTime and attaches a FillSignAdapter built from the
 * returned list. A "do_fill_sign" event carrying a student model opens a choice dialog, and
 * confirming it posts the chosen code through doSignUpdate, which on success writes the code into
 * the model and redraws the list. Both requests share generateParams, and both cast context to
 * FillSignActivity to reach its spice manager.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.FillSignActivity;
import com.ci123.bcmng.adapter.FillSignAdapter;
import com.ci123.bcmng.bean.TeacherSignLessonBean;
import com.ci123.bcmng.bean.UniversalBean;
import com.ci123.bcmng.bean.model.TeacherSignClassModel;
import com.ci123.bcmng.bean.model.TeacherSignLessonModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.FillSignView;
import com.ci123.bcmng.request.TeacherSignLessonRequest;
import com.ci123.bcmng.request.UniversalRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.Subscriber;

/**
 * Presentation model for the make-up sign-in of one lesson. It loads the lesson and its students,
 * and sends the state chosen for a student who has not signed in yet.
 */
@PresentationModel
public class FillSignPM {

    private Context context;
    private FillSignView view;
    /**
     * Sent as "cal_id" in the fill request. It is not changed after construction.
     */
    private String calId;
    /**
     * Stays null until initialFillSignView looks it up; the fill success handler sets its adapter.
     */
    private ListView student_list_view;
    /**
     * Stays null until the first successful fill response. doSignUpdate's success handler calls
     * notifyDataSetChanged on it.
     */
    private FillSignAdapter fillSignAdapter;
    /**
     * Holds the state code (1 to 5) picked in the dialog. Both dialog listeners share it, and each
     * doFillSign call resets it.
     */
    private int selectedIndex;

    private String lessonTitle;
    private String lessonTime;

    public FillSignPM(Context context, FillSignView view, String calId) {
        this.context = context;
        this.view = view;
        this.calId = calId;
        // Both fields start as empty strings rather than null, so bound views show blank text
        // until the fill response arrives.
        this.lessonTitle = "";
        this.lessonTime = "";
    }

    public Integer getLeft() {
        // The drawable resource id for the header's left button, bound as the "left" property.
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return "补签到";
    }

    /**
     * The right header label is empty, and doRight, its event, does nothing.
     */
    public String getRight() {
        return "";
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public String getLessonTime() {
        return lessonTime;
    }

    public void setLessonTime(String lessonTime) {
        this.lessonTime = lessonTime;
    }

    public void doLeft() {
        // Navigation back is left to the view.
        view.doBack();
    }

    public void doRight() {

    }

    /**
     * The context must be a FillSignActivity whose content is already set, because the list is
     * looked up by id there.
     */
    public void initialFillSignView() {
        student_list_view = (ListView) ((FillSignActivity) context).findViewById(R.id.student_list_view);
        // The list must be found before the request goes out, because the success callback sets an
        // adapter on student_list_view.
        doGetFillSign();
    }

    private void doGetFillSign() {
        JSONObject data = new JSONObject();
        try {
            // If put fails, the JSONException is only logged and the request is still sent with
            // whatever data holds.
            data.put("cal_id", calId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TeacherSignLessonRequest request = new TeacherSignLessonRequest();
        request.setUrl(MAPI.TEACHER_LESSON_FILL);
        request.setPostParameters(generateParams(data));
        ((FillSignActivity) context).getSpiceManager().execute(request, new RequestListener<TeacherSignLessonBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(TeacherSignLessonBean teacherSignLessonBean) {
                // needLogin is checked first. When it returns true, neither the success branch nor
                // the error toast runs.
                if (MNGApplication.needLogin(teacherSignLessonBean, context)) {
                } else if ("1".equals(teacherSignLessonBean.ret)) {
                    TeacherSignClassModel cal = teacherSignLessonBean.data.cal;
                    setLessonTitle(cal.kc_title);
                    // The fields are joined as date, space, start time, "~", end time. For
                    // example, sdate "D", stime "S" and etime "E" give "D S~E".
                    setLessonTime(cal.sdate + " " + cal.stime + "~" + cal.etime);
                    // Each successful response creates a new adapter over the returned lists and
                    // replaces any adapter set before.
                    fillSignAdapter = new FillSignAdapter(context, teacherSignLessonBean.data.lists);
                    student_list_view.setAdapter(fillSignAdapter);
                } else {
                    ToastUtils.showShort(teacherSignLessonBean.err_msg);
                }
            }
        });
    }

    /**
     * Posted by FillSignAdapter when "签到" is tapped on a student who has not signed in. The
     * option order gives the codes sent: 签到 1, 迟到 2, 早退 3, 请假 4, 旷课 5.
     */
    @Subscriber(tag = "do_fill_sign")
    public void doFillSign(final TeacherSignLessonModel model) {
        String[] state = {"签到", "迟到", "早退", "请假", "旷课"};
        // The dialog opens with item 0 (签到) checked, so presetting 1 makes confirming without a
        // tap send 1, the code for that item.
        selectedIndex = 1;
        new AlertDialog.Builder(context).setTitle("请选择上课状态：")
                .setSingleChoiceItems(state, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the 0-based item index, so adding 1 gives the code. Tapping 迟到
                        // (index 1) stores 2.
                        selectedIndex = which + 1;
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // In this listener, which identifies the button rather than a list item,
                        // so the code stored by the item listener is used instead.
                        doSignUpdate(model, selectedIndex);
                    }
                }).setNegativeButton("取消", null).show();
    }

    private void doSignUpdate(final TeacherSignLessonModel model, final int sign) {
        JSONObject data = new JSONObject();
        try {
            data.put("lesson_id", model.lesson_id);
            // sign is put as an int here, while the success handler stores it back on the model as
            // a string.
            data.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UniversalRequest request = new UniversalRequest();
        request.setUrl(MAPI.STATE_UPDATE);
        request.setPostParameters(generateParams(data));
        ((FillSignActivity) context).getSpiceManager().execute(request, new RequestListener<UniversalBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(UniversalBean universalBean) {
                if (MNGApplication.needLogin(universalBean, context)) {
                } else if ("1".equals(universalBean.ret)) {
                    // The model passed in is updated in place. If it is one of the adapter's
                    // items, the redraw below shows its new state.
                    model.sign = String.valueOf(sign);
                    // This depends on fillSignAdapter having been set by an earlier successful
                    // fill response.
                    fillSignAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(universalBean.err_msg);
                }
            }
        });
    }

    /**
     * Wraps data as {"head":{"token","debug"},"data":data} in the single field "data".
     */
    private HashMap<String, String> generateParams(JSONObject data) {
        // The head carries MConstant.DEFAULT_TOKEN and MConstant.M_DEBUG. The whole tree is
        // serialised with toString into one form value, the same envelope LoginPM builds for
        // login.
        JSONObject param = new JSONObject();
        JSONObject head = new JSONObject();
        try {
            head.put("token", MConstant.DEFAULT_TOKEN);
            head.put("debug", MConstant.M_DEBUG);
            param.put("head", head);
            param.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("data", param.toString());
        return params;
    }
}
