/*
 * Backs the phase detail screen by holding its title and stage id, exposing header values to the
 * binder, and loading one stage's detail from the server. The constructor starts the first load at
 * once. getPhaseDetail builds a JSON body with generatePhaseListParams and posts it through the
 * activity's SpiceManager. A reply either goes to the login check, goes to the view, or shows the
 * server's error text. The same method is also marked as the subscriber for events tagged
 * "update_client_type_detail".
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.PhaseDetailActivity;
import com.ci123.bcmng.bean.PhaseBean;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.PhaseDetailView;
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
public class PhaseDetailPM {

    private String stageId;
    private String title;
    private PhaseDetailView view;
    private Context context;
    /**
     * This map is rebuilt before each request and holds one entry, "data", whose value is the JSON
     * text.
     */
    private HashMap<String, String> phaseDetailParams;

    public PhaseDetailPM(Context context, PhaseDetailView view, String title, String stageId){
        this.stageId = "";
        this.title = "";
        this.context = context;
        this.view = view;
        this.stageId = stageId;
        setTitle(title);
        // stageId must already be assigned at this point because the request body reads it. The
        // argument is a placeholder that the method never uses.
        getPhaseDetail(new Object());
    }

    public Integer getLeft(){
        // Returns a drawable resource id for the back icon, not text.
        return R.mipmap.ic_back;
    }

    public String getRight(){
        return "";
    }

    public String getTitle(){
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void doLeft() {
        view.doBack();
    }

    public void doRight() {

    }

    @Subscriber(tag = "update_client_type_detail")
    public void getPhaseDetail(Object object){
        generatePhaseListParams();
        PhaseRequest phaseRequest = new PhaseRequest();
        phaseRequest.setUrl(MAPI.PHASE_DETAIL);
        phaseRequest.setPostParameters(phaseDetailParams);
        ((PhaseDetailActivity)context).getSpiceManager().execute(phaseRequest, new RequestListener<PhaseBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(PhaseBean phaseBean) {
                // When needLogin returns true, nothing more happens here. Otherwise only a ret of
                // "1" counts as success.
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
        JSONObject data= new JSONObject();

        // Each part has its own try, so a failure in one part still lets the later parts be added.
        try {
            head.put("token", MConstant.DEFAULT_TOKEN);
            head.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            data.put("stage_id", stageId);
            // Identity 1 sends "ceo" as "1", and any other value sends "0".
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
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The resulting shape is {"head":{"token":…,"debug":…},"data":{"stage_id":"12","ceo":"0"}}
        // for stage id "12" and an identity other than 1.
        String datas = param.toString();
        phaseDetailParams = new HashMap<>();
        phaseDetailParams.put("data", datas);
    }

}
