/*
 * Drives a screen showing one teacher's statistics for a date range. It holds the bound texts,
 * posts the stored range and ccId to the server, and puts the returned totals and lesson list on
 * screen. initialTeacherStatisticsView must run before any fetch, because it finds the list view
 * and creates the progress dialog that the request and its callbacks use. goChooseDate opens the
 * date picker, and the chosen range comes back through doChooseDateBack, which stores the range
 * and fetches again.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ChooseDateActivity;
import com.ci123.bcmng.activity.inner.TeacherStatisticsActivity;
import com.ci123.bcmng.adapter.TeacherStatisticsSingleAdapter;
import com.ci123.bcmng.bean.TeacherStatisticsSingleBean;
import com.ci123.bcmng.bean.model.ChooseDateModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.BaseView;
import com.ci123.bcmng.request.TeacherStatisticsSingleRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.Subscriber;

/**
 * Presentation model for one teacher's teaching statistics: the date range, the lesson and review
 * totals and the list of lessons, loaded again when another range is chosen.
 */
@PresentationModel
public class TeacherStatisticsPM{
    /**
     * As a constant expression it can serve both as the Subscriber tag on doChooseDateBack and as
     * the "back" extra sent to the picker, so the two uses always carry the same string.
     */
    private final String CHOOSE_BACK = "TEACHER_STATISTICS_BACK";

    /**
     * Cast to TeacherStatisticsActivity and to Activity in several methods, so it must be that
     * activity or the casts throw.
     */
    Context context;
    BaseView view;
    /**
     * Sent as cc_id in every request body.
     */
    String ccId;

    /**
     * A fixed drawable id for the left header button; there is no setter.
     */
    public Integer getLeft()
    {
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRight()
    {
        return "";
    }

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

    public String getCcName() {
        return ccName;
    }

    public void setCcName(String ccName) {
        this.ccName = ccName;
    }

    public String getCostNum() {
        return costNum;
    }

    public void setCostNum(String costNum) {
        this.costNum = costNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * The startDate and endDate defaults are overwritten at once by the constructor, even with
     * null when null is passed; title is replaced by the teacher's name after a successful load.
     */
    private String title = "教务统计";
    private String startDate = "起始日期";
    private String endDate = "结束日期";
    private String ccName = "";
    private String costNum = "";
    private String commentNum = "";

    /**
     * Null until initialTeacherStatisticsView runs, so both request callbacks depend on that call
     * having come first.
     */
    private ListView teacher_statistics_list_view;
    private ProgressDialog dialog;
    private TeacherStatisticsSingleAdapter teacherStatisticsSingleAdapter;

    public TeacherStatisticsPM(Context context, final BaseView view, String ccId, String start, String end)
    {
        this.context = context;
        this.view = view;
        this.ccId = ccId;
        // Stored before any request so the first fetch uses the range the screen was opened with.
        setStartDate(start);
        setEndDate(end);
    }

    public void initialTeacherStatisticsView()
    {
        // findViewById returns null if the activity's layout has not been set yet, and the cast
        // fails if context is not TeacherStatisticsActivity.
        teacher_statistics_list_view = (ListView) ((TeacherStatisticsActivity)context).findViewById(R.id.teacher_statistics_list_view);

        dialog = new ProgressDialog(context);
        dialog.setTitle("提示：");
        dialog.setMessage("教务统计加载中，请耐心等候...");
        // Not cancelable, so only the request callbacks can close it.
        dialog.setCancelable(false);

        // The first fetch uses the dates given to the constructor.
        doGetTeacherStatisticsSingle();
    }

    public void doLeft()
    {
        view.doBack();
    }

    public void doRight()
    {

    }

    public void goChooseDate()
    {
        Intent intent = new Intent(context, ChooseDateActivity.class);
        Bundle bundle = new Bundle();
        // The picker receives CHOOSE_BACK under the key "back", the same tag that doChooseDateBack
        // subscribes to.
        bundle.putString("back",CHOOSE_BACK);
        intent.putExtras(bundle);

        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * The dialog is shown before the request runs and dismissed in both callbacks. A failure says
     * so and empties the list.
     */
    private void doGetTeacherStatisticsSingle()
    {
        // Shown before execute so it covers the whole round trip until a callback dismisses it.
        dialog.show();

        TeacherStatisticsSingleRequest teacherStatisticsSingleRequest = new TeacherStatisticsSingleRequest();
        // Parameters are read from the fields at this moment, which is why doChooseDateBack sets
        // the dates before calling this.
        teacherStatisticsSingleRequest.setPostParameters(generateTeacherStatisticsSingleParams());
        teacherStatisticsSingleRequest.setUrl(MAPI.TEACHER_STATISTICS_SINGLE);
        ((TeacherStatisticsActivity) context).getSpiceManager().execute(teacherStatisticsSingleRequest, new RequestListener<TeacherStatisticsSingleBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                dialog.dismiss();
                ToastUtils.showShort("网络连接失败");
                // The rows of an earlier range are not left under the dates asked for.
                teacher_statistics_list_view.setAdapter(null);
                // The totals are blanked together with the list, so no figures from an earlier
                // range remain.
                setCostNum("");
                setCommentNum("");
            }

            @Override
            public void onRequestSuccess(TeacherStatisticsSingleBean teacherStatisticsSingleBean) {
                dialog.dismiss();
                // ret is compared as the string "1", written so that a null ret does not throw;
                // any other value shows err_msg.
                if ("1".equals(teacherStatisticsSingleBean.ret)) {
                    doGetTeacherStatisticsSingleBack(teacherStatisticsSingleBean);

                } else {
                    ToastUtils.showShort(teacherStatisticsSingleBean.err_msg);
                }
            }
        });

    }

    private void doGetTeacherStatisticsSingleBack(TeacherStatisticsSingleBean teacherStatisticsSingleBean)
    {
        // The same name fills both the header title and the ccName field.
        setTitle(teacherStatisticsSingleBean.data.name);
        setCcName(teacherStatisticsSingleBean.data.name);
        // xksum feeds costNum and kpsum feeds commentNum, both kept as strings.
        setCostNum(teacherStatisticsSingleBean.data.xksum);
        setCommentNum(teacherStatisticsSingleBean.data.kpsum);

        // A new adapter is built on each successful load and replaces the previous one on the
        // list.
        teacherStatisticsSingleAdapter = new TeacherStatisticsSingleAdapter(context, teacherStatisticsSingleBean.data.lists);
        teacher_statistics_list_view.setAdapter(teacherStatisticsSingleAdapter);


    }

    private HashMap<String, String> generateTeacherStatisticsSingleParams()
    {
        // The body has the shape
        // {"head":{"token":…,"debug":…},"data":{"start":…,"end":…,"cc_id":…}}.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject_Head = new JSONObject();
        JSONObject jsonObject_Data = new JSONObject();
        // Each group of puts has its own try, so a JSONException only prints a stack trace and
        // building carries on with the keys already added.
        try
        {
            jsonObject_Head.put("token",MConstant.DEFAULT_TOKEN);
            jsonObject_Head.put("debug",MConstant.M_DEBUG);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            jsonObject_Data.put("start", startDate);
            jsonObject_Data.put("end", endDate);
            // With org.json, putting a null value removes the key, so a null ccId or date is left
            // out instead of being sent as null.
            jsonObject_Data.put("cc_id", ccId);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        try
        {
            jsonObject.put("head",jsonObject_Head);
            jsonObject.put("data",jsonObject_Data);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        String data = jsonObject.toString();
        HashMap<String, String> params = new HashMap<String, String>();
        // The whole JSON text is sent as the value of a single form field named "data".
        params.put("data", data);
        return params;
    }

    @Subscriber(tag = CHOOSE_BACK)
    public void doChooseDateBack(ChooseDateModel chooseDateModel)
    {
        // Both dates are stored before the fetch, because the request body reads them from these
        // fields.
        setStartDate(chooseDateModel.start);
        setEndDate(chooseDateModel.end);

        doGetTeacherStatisticsSingle();
    }

}
