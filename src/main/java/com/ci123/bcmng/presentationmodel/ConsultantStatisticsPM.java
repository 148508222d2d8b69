/*
 * Drives the consultant statistics screen. initialConsultantStatisticsView, exposed as a bindable
 * event, finds the list view, builds the progress dialog and sends the first request using the
 * range passed to the constructor. goChooseDate opens ChooseDateActivity with the CHOOSE_BACK tag,
 * and doChooseDateBack, subscribed under that tag, stores the new range and sends the same request
 * again. A successful response sets the title, name, total and list adapter. The dialog and list
 * view are assigned only in initialConsultantStatisticsView, so that method must run before any
 * request.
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
import com.ci123.bcmng.activity.inner.ConsultantStatisticsActivity;
import com.ci123.bcmng.adapter.ConsultantStatisticsSingleAdapter;
import com.ci123.bcmng.bean.ConsultantStatisticsSingleBean;
import com.ci123.bcmng.bean.model.ChooseDateModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.BaseView;
import com.ci123.bcmng.request.ConsultantStatisticsSingleRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.robobinding.aspects.PresentationModelMixin;
import org.simple.eventbus.Subscriber;

@PresentationModel
public class ConsultantStatisticsPM implements PresentationModelMixin{

    /**
     * This is used as a plain Context and also cast to ConsultantStatisticsActivity and Activity,
     * so it must be that activity.
     */
    Context context;
    BaseView view;

    /**
     * Passed to ChooseDateActivity as the "back" extra and also used as the subscriber tag, so
     * both sides share this one string.
     */
    private final String CHOOSE_BACK = "CONSULTANT_STATISTICS_BACK";
    /**
     * Shown until a successful response replaces it with data.name.
     */
    private String title = "销售统计";
    String ccId;
    /**
     * Both initial labels are always overwritten by the constructor's setter calls, so the first
     * request sends whatever start and end were passed in.
     */
    private String startDate = "起始日期";
    private String endDate = "结束日期";
    private String totalNum = "";
    private String ccName = "";

    /**
     * These three fields stay unset until initialConsultantStatisticsView runs, and
     * doGetConsultantStatisticsSingle uses the dialog and list view directly.
     */
    private ConsultantStatisticsSingleAdapter consultantStatisticsSingleAdapter;
    private ListView consultant_statistics_list_view;
    private ProgressDialog dialog;

    /**
     * Returns a drawable resource id instead of text, which is why the binding declares left as
     * Integer.
     */
    public Integer getLeft(){
        return R.mipmap.ic_back;
    }

    public String getTitle(){
        return title;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public String getRight(){
        return "";
    }

    public String getStartDate(){
        return startDate;
    }

    public void setStartDate(String startDate){
        this.startDate = startDate;
    }

    public String getEndDate(){
        return endDate;
    }

    public void setEndDate(String endDate){
        this.endDate = endDate;
    }

    public String getCcName(){
        return ccName;
    }

    public void setCcName(String ccName){
        this.ccName = ccName;
    }

    public String getTotalNum(){
        return totalNum;
    }

    public void setTotalNum(String totalNum){
        this.totalNum = totalNum;
    }

    /**
     * start and end go through the setters, so the first request built from these fields uses
     * them.
     */
    public ConsultantStatisticsPM(Context context, BaseView view, String ccId, String start, String end) {
        this.context = context;
        this.view = view;
        this.ccId = ccId;
        setStartDate(start);
        setEndDate(end);
    }

    public void initialConsultantStatisticsView(){
        // The cast requires the context to be ConsultantStatisticsActivity, and its layout must
        // already contain the list for findViewById to find it.
        consultant_statistics_list_view = (ListView) ((ConsultantStatisticsActivity) context).findViewById(R.id.consultant_statistics_list_view);
        dialog = new ProgressDialog(context);
        dialog.setTitle("提示：");
        dialog.setMessage("销售统计加载中，请耐心等候...");
        // The dialog cannot be cancelled, so it stays up until one of the request listeners
        // dismisses it.
        dialog.setCancelable(false);
        doGetConsultantStatisticsSingle();
    }

    public void doLeft(){
        view.doBack();
    }

    public void doRight(){}

    public void goChooseDate(){
        Intent intent = new Intent(context, ChooseDateActivity.class);
        Bundle bundle = new Bundle();
        // ChooseDateActivity receives the tag under "back", and doChooseDateBack listens under the
        // same tag.
        bundle.putString("back", CHOOSE_BACK);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Gets the range posted under CHOOSE_BACK. Receiving new dates replaces both bounds and
     * reloads the list.
     */
    @Subscriber(tag = CHOOSE_BACK)
    public void doChooseDateBack(ChooseDateModel data){
        setStartDate(data.start);
        setEndDate(data.end);
        // The new range is stored before the request because the parameters are read from
        // startDate and endDate when the request is built.
        doGetConsultantStatisticsSingle();
    }

    private void doGetConsultantStatisticsSingle() {
        // The dialog is shown for every load, and both listener branches dismiss it.
        dialog.show();
        ConsultantStatisticsSingleRequest consultantStatisticsSingleRequest = new ConsultantStatisticsSingleRequest();
        consultantStatisticsSingleRequest.setPostParameters(generateConsultantStatisticsSingleParams());
        consultantStatisticsSingleRequest.setUrl(MAPI.CONSULTANT_STATISTICS_SINGLE);
        ((ConsultantStatisticsActivity)context).getSpiceManager().execute(consultantStatisticsSingleRequest, new RequestListener<ConsultantStatisticsSingleBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                dialog.dismiss();
                ToastUtils.showShort("网络连接失败");
                // The rows of an earlier range are not left under the dates asked for.
                consultant_statistics_list_view.setAdapter(null);
                setTotalNum("");
            }

            @Override
            public void onRequestSuccess(ConsultantStatisticsSingleBean consultantStatisticsSingleBean) {
                /**隐藏加载栏目*/
                dialog.dismiss();
                // Only a ret of "1" counts as success, and a null ret also falls to the else
                // branch. Any other value shows err_msg and leaves the previous title, total and
                // list in place.
                if ("1".equals(consultantStatisticsSingleBean.ret)) {
                    doGetConsultantStatisticsSingleBack(consultantStatisticsSingleBean);
                } else {
                    ToastUtils.showShort(consultantStatisticsSingleBean.err_msg);
                }
            }
        });
    }

    private void doGetConsultantStatisticsSingleBack(ConsultantStatisticsSingleBean consultantStatisticsSingleBean) {
        // The title and ccName both take data.name, so the header changes from the placeholder to
        // the consultant's name.
        setTitle(consultantStatisticsSingleBean.data.name);
        setCcName(consultantStatisticsSingleBean.data.name);
        setTotalNum(consultantStatisticsSingleBean.data.total);
        // A new adapter is built on each successful load and replaces the one from the previous
        // range.
        consultantStatisticsSingleAdapter = new ConsultantStatisticsSingleAdapter(context, consultantStatisticsSingleBean.data.lists);
        consultant_statistics_list_view.setAdapter(consultantStatisticsSingleAdapter);
    }

    /**
     * 销售统计相关参数
     */
    private HashMap<String, String> generateConsultantStatisticsSingleParams() {
        /*封装的参数结构*/
        JSONObject param = new JSONObject();//最外层参数
        JSONObject headParam = new JSONObject();//头部
        JSONObject dataParam = new JSONObject();//内容
        /*生成头部参数*/
        try {
            // The head section carries the token and the debug flag from MConstant.
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            // A JSONException is only printed, and building continues with whatever fields were
            // already added.
            e.printStackTrace();
        }
        /*生成内容部分参数*/
        try {
            // The data section sends the current range and consultant id, for example
            // {"start":startDate,"end":endDate,"cc_id":ccId}.
            dataParam.put("start", startDate);
            dataParam.put("end", endDate);
            dataParam.put("cc_id", ccId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /*生成整个参数格式*/
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole {"head":{...},"data":{...}} object is sent as one JSON string under the single
        // post key "data".
        String data = param.toString();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("data", data);
        return map;
    }

}
