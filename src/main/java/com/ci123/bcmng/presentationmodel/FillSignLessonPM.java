/*
 * Holds the title-bar values and a date range, queries the server for one teacher's lessons in
 * that range, lists them, and opens a detail screen for the tapped lesson.
 * initialFillSignLessonView must run first: it finds the list view and creates the progress dialog
 * that doSearchInfo uses, then starts the first query. goChooseDate opens a date picker, and the
 * chosen range comes back over the event bus to doChooseDateBack, which stores it and queries
 * again. The context must be a FillSignLessonActivity, because the code casts to it for views and
 * the request manager.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ChooseDateActivity;
import com.ci123.bcmng.activity.inner.FillSignActivity;
import com.ci123.bcmng.activity.inner.FillSignLessonActivity;
import com.ci123.bcmng.adapter.TeacherSignClassAdapter;
import com.ci123.bcmng.bean.TeacherSignClassBean;
import com.ci123.bcmng.bean.model.ChooseDateModel;
import com.ci123.bcmng.bean.model.TeacherSignClassModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.FillSignLessonView;
import com.ci123.bcmng.request.TeacherSignClassRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.robobinding.aspects.PresentationModelMixin;
import org.simple.eventbus.Subscriber;

@PresentationModel
public class FillSignLessonPM implements PresentationModelMixin {

    private ProgressDialog dialog;
    private String teacherId;
    private String startDate;
    private String endDate;
    private HashMap<String, String> searchParams;
    private ListView lesson_list_view;
    private TeacherSignClassAdapter teacherSignClassAdapter;
    private ArrayList<TeacherSignClassModel> teacherSignClassModels;
    private Context context;
    private FillSignLessonView view;

    private Integer left;
    private String right;
    private String title;

    public FillSignLessonPM(Context context, FillSignLessonView view, String teacherId) {
        left = R.mipmap.ic_back;
        right = "";
        title = "补签到";
        // These placeholder texts are replaced a few lines below by the computed default range.
        startDate = "起始日期";
        endDate = "结束日期";
        this.context = context;
        this.view = view;
        this.teacherId = teacherId;

        // Default range: the 26th of last month to the 25th of this month
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1, and the month is not zero-padded. In month 1
        // of year Y the end is Y-1-25; after the one-month step back, the start is (Y-1)-12-26,
        // because add also rolls the year.
        String end = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)+1) + "-" + "25";
        calendar.add(Calendar.MONTH,-1);
        String sta = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)+1) + "-" + "26";

        setStartDate(sta);
        setEndDate(end);
    }


    private final String CHOOSE_BACK = "FILL_SIGN_LESSON_BACK";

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

    public Integer getLeft() {
        return left;
    }

    public void setLeft(Integer left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void doLeft(){
        view.doBack();
    }

    public void doRight(){

    }

    public void goChooseDate(){
        Intent intent = new Intent(context, ChooseDateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("back", CHOOSE_BACK);
        intent.putExtras(bundle);
        // Nothing waits for an activity result here; the picked range arrives later through
        // doChooseDateBack.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_in,R.anim.left_out);
    }

    public void initialFillSignLessonView(){
        // Requires the context to be a FillSignLessonActivity whose content view is already set;
        // otherwise the cast fails or findViewById returns null.
        lesson_list_view = (ListView)((FillSignLessonActivity)context).findViewById(R.id.lesson_list_view);
        dialog = new ProgressDialog(context);
        dialog.setTitle("提示：");
        dialog.setMessage("销售统计加载中，请耐心等候...");
        // Not cancelable, so the dialog stays up until one of the request callbacks dismisses it.
        dialog.setCancelable(false);

        doSearchInfo();
    }

    public void doSearchInfo() {
        // Relies on dialog and lesson_list_view from initialFillSignLessonView; calling this
        // before it throws NullPointerException.
        dialog.show();
        TeacherSignClassRequest request = new TeacherSignClassRequest();
        request.setUrl(MAPI.TEACHER_LESSON);
        // The parameters are built now, so the request carries whatever startDate and endDate hold
        // at this moment.
        request.setPostParameters(generateSearchParams());
        ((FillSignLessonActivity)context).getSpiceManager().execute(request, new RequestListener<TeacherSignClassBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                dialog.dismiss();
                ToastUtils.showShort("网络连接失败");
                // The rows of an earlier search are not left under the dates asked for.
                lesson_list_view.setAdapter(null);
            }

            @Override
            public void onRequestSuccess(TeacherSignClassBean teacherSignClassBean) {
                dialog.dismiss();
                // If needLogin returns true, nothing more happens here. Otherwise a ret of "1" is
                // handled as success, and any other value shows the server's err_msg.
                if (!MNGApplication.needLogin(teacherSignClassBean, context)) {
                    if ("1".equals(teacherSignClassBean.ret)) {
                        doGetSearchInfoBack(teacherSignClassBean);
                    } else {
                        ToastUtils.showShort(teacherSignClassBean.err_msg);
                    }
                }
            }
        });
    }

    private void doGetSearchInfoBack(TeacherSignClassBean teacherSignClassBean) {
        // This field is replaced together with the adapter, so the click listener below, which
        // reads the field at click time, maps each position to the row the adapter shows.
        teacherSignClassModels = teacherSignClassBean.data.lists;
        if (teacherSignClassModels.size()>0) {
            ToastUtils.showShort("查询成功");
        } else {
            ToastUtils.showShort("没有查询数据");
        }
        teacherSignClassAdapter = new TeacherSignClassAdapter(context, teacherSignClassModels);
        lesson_list_view.setAdapter(teacherSignClassAdapter);

        lesson_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, FillSignActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cal_id",teacherSignClassModels.get(position).cal_id);
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.left_in,R.anim.left_out);
            }
        });
    }

    private HashMap<String, String> generateSearchParams() {
        // Builds {"head":{token,debug},"data":{start,end,teacher_id}} and sends its text as the
        // single form field "data".
        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();

        // Each section has its own try, so a JSON error in one only omits that section's keys and
        // the request still goes out. With org.json, putting a null value removes the key, so a
        // null teacherId sends no teacher_id.
        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            dataParam.put("start", startDate);
            dataParam.put("end", endDate);
            dataParam.put("teacher_id", teacherId);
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
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("data", dataStr);
        return map;
    }

    @Subscriber(tag = CHOOSE_BACK)
    public void doChooseDateBack(ChooseDateModel model){
        setStartDate(model.start);
        setEndDate(model.end);
        doSearchInfo();
    }

}
