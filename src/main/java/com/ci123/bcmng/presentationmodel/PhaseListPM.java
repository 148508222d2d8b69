/*
 * Backs the phase list screen by supplying header values to the binder and fetching the phase list
 * from the server. The constructor triggers the first fetch. getPhaseList builds the request body
 * and posts it through the activity's SpiceManager, then sends the reply to the login check, the
 * view, or an error toast. The method is also marked to receive events tagged
 * "update_client_type", which reuse the same fetch.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.PhaseListActivity;
import com.ci123.bcmng.bean.PhaseBean;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.PhaseListView;
import com.ci123.bcmng.request.PhaseRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.Subscriber;

@PresentationModel
public class PhaseListPM {

    private PhaseListView view;
    private Context context;
    /**
     * This map is replaced on every fetch with a single "data" entry holding the JSON text.
     */
    private HashMap<String, String> phaseListParams;

    public PhaseListPM(Context context, PhaseListView view){
        this.context = context;
        this.view = view;
        // The argument is unused, so any object satisfies the subscriber signature.
        getPhaseList(new Object());
    }

    public Integer getLeft(){
        return R.mipmap.ic_back;
    }

    public String getTitle(){
        // The title is chosen at read time: identity 1 gets the first, longer string, and any
        // other identity gets the plain one.
        return MConstant.CURRENT_IDENTITY == 1 ?
                "重要阶段名单" : "阶段名单";
    }

    public String getRight(){
        return "";
    }

    public void doLeft() {
        view.doBack();
    }

    public void doRight() {

    }

    @Subscriber(tag = "update_client_type")
    public void getPhaseList(Object object){
        generatePhaseListParams();
        PhaseRequest phaseRequest = new PhaseRequest();
        phaseRequest.setUrl(MAPI.PHASE);
        phaseRequest.setPostParameters(phaseListParams);
        ((PhaseListActivity)context).getSpiceManager().execute(phaseRequest, new RequestListener<PhaseBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(PhaseBean phaseBean) {
                // A true needLogin result ends handling here. Otherwise a ret of "1" means
                // success.
                if (MNGApplication.needLogin(phaseBean, context)) {
                } else if ("1".equals(phaseBean.ret)) {
                    view.initialPhaseData(phaseBean);
                } else {
                    ToastUtils.showShort(phaseBean.err_msg);
                }
            }
        });
    }

    private void generatePhaseListParams(){
        JSONObject param = new JSONObject();
        JSONObject head = new JSONObject();
        JSONObject data = new JSONObject();

        try {
            head.put("token", MConstant.DEFAULT_TOKEN);
            head.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Unlike the detail request, the data object carries only the "ceo" flag: "1" for
            // identity 1 and "0" otherwise.
            if(MConstant.CURRENT_IDENTITY == 1){
                data.put("ceo", "1");
            } else {
                data.put("ceo", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            param.put("head", head);
            param.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The resulting shape is {"head":{"token":…,"debug":…},"data":{"ceo":"1"}} when the
        // identity is 1.
        String datas = param.toString();
        phaseListParams = new HashMap<>();
        phaseListParams.put("data", datas);
    }
}
