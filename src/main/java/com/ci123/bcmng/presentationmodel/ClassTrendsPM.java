/*
 * Drives a paged class trends screen for one class id. It supplies a back icon and two fixed
 * labels for binding, and fetches pages through RoboSpice requests posted to MAPI.CLASS_TRENDS.
 * lastId is the paging cursor: doGetTrends resets it to "0" for a fresh load, and each successful
 * reply stores its last_id for doGetMoreTrends to send. kcId goes into every request body and into
 * the publish screen's extras. context must be a ClassTrendsActivity, since both loaders cast it
 * to reach the spice manager.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ClassTrendsActivity;
import com.ci123.bcmng.activity.inner.PublishTrendsActivity;
import com.ci123.bcmng.bean.ClassTrendsBean;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.ClassTrendsView;
import com.ci123.bcmng.request.ClassTrendsRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.Subscriber;

@PresentationModel
public class ClassTrendsPM{
    private Context context;
    /**
     * Paging cursor sent as last_id, holding the last_id of the most recent successful reply.
     */
    private String lastId;
    /**
     * Class id sent with every trends request and handed to the publish screen as "kc_id".
     */
    private String kcId;
    /**
     * Form fields for the pending request, replaced by generateTrendsParams before each request.
     */
    private HashMap<String,String> trendsParams;
    private ClassTrendsView view;

    /**
     * lastId starts empty, but doGetTrends sets it to "0" before building parameters, so the first
     * request asks for the first page. view is assigned before that call because the callbacks use
     * it.
     */
    public ClassTrendsPM(Context context,ClassTrendsView view,String kcId){
        lastId = "";
        this.context = context;
        this.view = view;
        this.kcId = kcId;
        doGetTrends(new Object());
    }

    public Integer getLeft(){
        return R.mipmap.ic_back;
    }

    public String getTitle(){
        return "班级动态";
    }

    public String getRight(){
        return "添加";
    }

    public void doLeft(){
        view.doBack();
    }

    /**
     * Logs an analytics event, then opens PublishTrendsActivity carrying kc_id in its extras; the
     * transition call requires context to be an Activity.
     */
    public void doRight(){
        MobclickAgent.onEvent(context, "NewEarlyChatPostViewController");
        Intent intent = new Intent(context, PublishTrendsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("kc_id",kcId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Sends the stored lastId without resetting it, so it fetches the page after the last
     * successful reply; results go to doGetMoreTrendsBack.
     */
    public void doGetMoreTrends(){
        generateTrendsParams();
        ClassTrendsRequest request = new ClassTrendsRequest();
        request.setUrl(MAPI.CLASS_TRENDS);
        request.setPostParameters(trendsParams);

        ((ClassTrendsActivity)context).getSpiceManager().execute(request, new RequestListener<ClassTrendsBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                view.onErrorFinish();
            }

            @Override
            public void onRequestSuccess(ClassTrendsBean bean) {
                // When needLogin reports true, the method returns before either view callback
                // runs.
                if(MNGApplication.needLogin(bean,context)){
                    return;
                }
                // Only ret "1" is success. For example, if a reply carries last_id "57", the
                // following doGetMoreTrends posts last_id "57" with the same kc_id.
                if(bean.ret.equals("1")){
                    lastId = bean.data.last_id;
                    view.doGetMoreTrendsBack(bean);
                }else{
                    ToastUtils.showShort(bean.err_msg);
                    view.onErrorFinish();
                }
            }
        });
    }

    /**
     * Once registered with the event bus, an event posted under this tag triggers a full reload
     * from the first page; the argument is ignored.
     */
    @Subscriber(tag = "trend_publish_suc")
    public void doGetTrends(Object object){
        lastId = "0";
        generateTrendsParams();
        ClassTrendsRequest request = new ClassTrendsRequest();
        request.setUrl(MAPI.CLASS_TRENDS);
        request.setPostParameters(trendsParams);

        ((ClassTrendsActivity)context).getSpiceManager().execute(request, new RequestListener<ClassTrendsBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                view.onErrorFinish();
            }

            @Override
            public void onRequestSuccess(ClassTrendsBean bean) {
                if(MNGApplication.needLogin(bean,context)){
                    return;
                }
                if(bean.ret.equals("1")){
                    lastId = bean.data.last_id;
                    view.doGetTrendsBack(bean);
                }else{
                    ToastUtils.showShort(bean.err_msg);
                    view.onErrorFinish();
                }
            }
        });
    }

    /**
     * Serializes {"head":{"token","debug"},"data":{"last_id","kc_id"}} into the single "data" form
     * field, replacing the previous map. Each put group catches its own JSONException, so a
     * failure is printed and the remaining keys are still added.
     */
    private void generateTrendsParams(){
        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();

        try {
            headParam.put("token",MConstant.DEFAULT_TOKEN);
            headParam.put("debug",MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            dataParam.put("last_id",lastId);
            dataParam.put("kc_id",kcId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            param.put("head",headParam);
            param.put("data",dataParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataStr = param.toString();

        trendsParams = new HashMap<>();
        trendsParams.put("data",dataStr);
    }

}
