/*
 * Runs a paged circle list screen: it supplies a back icon and two fixed labels for binding, and
 * loads pages with RoboSpice requests posted to MAPI.CIRCLE_LIST. Paging state lives in lastId.
 * doGetCircle resets it to "0" for a fresh load, each successful reply stores the reply's last_id,
 * and doGetMoreCircle sends that stored value. Results and errors go back through the
 * CircleListView callbacks. Both loaders cast context to CircleListActivity to reach the spice
 * manager, so context must be one.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.CircleListActivity;
import com.ci123.bcmng.activity.inner.CirclePublishActivity;
import com.ci123.bcmng.bean.CircleBean;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.CircleListView;
import com.ci123.bcmng.request.CircleRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.Subscriber;

@PresentationModel
public class CircleListPM{
    private Context context;
    /**
     * Paging cursor sent as last_id; "0" asks for the first page.
     */
    private String lastId;
    /**
     * Form fields for the next request, rebuilt by generateCircleParams just before each request.
     */
    private HashMap<String,String> circleParams;
    private CircleListView view;

    /**
     * view is assigned before doGetCircle runs because the request callbacks report to it, so
     * constructing the model starts the first load at once.
     */
    public CircleListPM(Context context,CircleListView view){
        lastId = "0";
        this.context = context;
        this.view = view;
        doGetCircle(new Object());
    }

    public Integer getLeft(){
        return R.mipmap.ic_back;
    }

    public String getTitle(){
        return "班级圈";
    }

    public String getRight(){
        return "发帖";
    }

    public void doLeft(){
        view.doBack();
    }

    /**
     * Opens the publish screen with a slide transition; the cast requires context to be an
     * Activity.
     */
    public void doRight(){
        Intent intent = new Intent(context, CirclePublishActivity.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Once registered with the event bus, an event posted under this tag reruns the full reload;
     * the argument itself is never read.
     */
    @Subscriber(tag = "circle_publish_suc")
    public void doGetCircle(Object object){
        lastId = "0";
        generateCircleParams();
        CircleRequest request = new CircleRequest();
        request.setUrl(MAPI.CIRCLE_LIST);
        request.setPostParameters(circleParams);

        ((CircleListActivity)context).getSpiceManager().execute(request, new RequestListener<CircleBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                view.onErrorFinish();
                ToastUtils.showShort("网络连接失败");
            }

            @Override
            public void onRequestSuccess(CircleBean bean) {
                // When needLogin returns true, neither view callback runs for this reply.
                if(MNGApplication.needLogin(bean,context)){
                    return;
                }
                // Only ret "1" counts as success. For example, a first page replying last_id "42"
                // stores "42", and the next doGetMoreCircle posts last_id "42".
                if(bean.ret.equals("1")){
                    lastId = bean.data.last_id;
                    view.doGetCircleBack(bean);
                }else{
                    ToastUtils.showShort(bean.err_msg);
                    view.onErrorFinish();
                }
            }
        });
    }

    /**
     * Keeps the current lastId rather than resetting it, so a call before any successful load
     * sends "0" and fetches the first page again; successes go to doGetMoreCircleBack.
     */
    public void doGetMoreCircle(){
        generateCircleParams();
        CircleRequest request = new CircleRequest();
        request.setUrl(MAPI.CIRCLE_LIST);
        request.setPostParameters(circleParams);

        ((CircleListActivity)context).getSpiceManager().execute(request, new RequestListener<CircleBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                view.onErrorFinish();
                ToastUtils.showShort("网络连接失败");
            }

            @Override
            public void onRequestSuccess(CircleBean bean) {
                if(MNGApplication.needLogin(bean,context)){
                    return;
                }
                if(bean.ret.equals("1")){
                    lastId = bean.data.last_id;
                    view.doGetMoreCircleBack(bean);
                }else{
                    ToastUtils.showShort(bean.err_msg);
                    view.onErrorFinish();
                }
            }
        });
    }

    /**
     * Builds {"head":{"token","debug"},"data":{"last_id"}} and stores its string form as the
     * single "data" form field, replacing the previous map. A failed put is printed, and the rest
     * of the object is still built.
     */
    private void generateCircleParams(){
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

        circleParams = new HashMap<>();
        circleParams.put("data",dataStr);
    }

}
