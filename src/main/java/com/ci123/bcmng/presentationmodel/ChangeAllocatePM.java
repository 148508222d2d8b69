/*
 * Drives a screen that reassigns the record identified by mid either to a consultant in the same
 * center or to another branch. initialChangeAllocateView has to run first: it finds both list
 * views and starts the consultant and branch list requests. Each success callback installs an
 * adapter and a click listener, and the listener records the chosen row in trailId and isOther and
 * clears the highlight in the other list. doRight then posts trailId to one of two endpoints,
 * chosen by isOther. On success it posts two EventBus tags and goes back. Every request runs
 * through the activity's spice manager, so context must be a ChangeAllocateActivity.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ChangeAllocateActivity;
import com.ci123.bcmng.adapter.BranchAdapter;
import com.ci123.bcmng.adapter.ConsultantAdapter;
import com.ci123.bcmng.bean.BranchBean;
import com.ci123.bcmng.bean.ConsultantBean;
import com.ci123.bcmng.bean.UniversalBean;
import com.ci123.bcmng.bean.model.BranchModel;
import com.ci123.bcmng.bean.model.ConsultantModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.ChangeAllocateView;
import com.ci123.bcmng.request.BranchRequest;
import com.ci123.bcmng.request.ConsultantRequest;
import com.ci123.bcmng.request.UniversalRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.ci123.bcmng.view.custom.CustomListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.robobinding.aspects.PresentationModelMixin;
import org.simple.eventbus.EventBus;

@PresentationModel
public class ChangeAllocatePM implements PresentationModelMixin {
    /**
     * Cast to ChangeAllocateActivity for view lookup and request execution, so any other Context
     * type throws ClassCastException.
     */
    public Context context;
    public ChangeAllocateView view;
    private CustomListView same_center_list_view;
    private ConsultantAdapter consultantAdapter;
    private CustomListView other_center_list_view;
    private BranchAdapter branchAdapter;
    private HashMap<String, String> consultantParams;
    private HashMap<String, String> branchParams;
    private String mid;
    private ArrayList<ConsultantModel> consultantModels;
    private ArrayList<BranchModel> branchModels;
    /**
     * Holds a consultant's service_id or a branch's branch_id, depending on which list was tapped
     * last. It stays the empty string until a row is tapped, and doRight sends whatever value it
     * holds.
     */
    private String trailId = "";
    /**
     * false routes doRight to the consultant update and true to the branch allocation. A tap in
     * either list sets it.
     */
    private boolean isOther = false;
    /**
     * Shared output of both trail builders; each call replaces it right before the matching
     * request reads it.
     */
    private HashMap<String, String> trailParams;

    public ChangeAllocatePM(Context context, ChangeAllocateView view, String mid) {

        this.context = context;
        this.view = view;
        this.mid = mid;
    }

    /**
     * A drawable resource id for the back icon, bound through the "left" property.
     */
    public Integer getLeft() {

        return R.mipmap.ic_back;
    }

    public String getTitle() {

        return "线索转分配";
    }

    public String getRight() {

        return "确认";
    }

    public void doLeft() {
        view.doBack();
    }

    /**
     * Example: tapping branch row 2 sets isOther to true and trailId to
     * branchModels.get(2).branch_id. A confirm then calls doChangeToBranch, which sends that id as
     * to_branch_id.
     */
    public void doRight() {
        if (isOther) {
            doChangeToBranch();
        } else {
            doChangeToConsultant();
        }

    }

    /**
     * The activity's layout must already be set for these lookups. Both requests are started
     * together and may finish in either order, which is why each click listener null-checks the
     * other list's adapter.
     */
    public void initialChangeAllocateView() {
        same_center_list_view = (CustomListView) ((ChangeAllocateActivity) context).findViewById(R.id.same_center_list_view);
        other_center_list_view = (CustomListView) ((ChangeAllocateActivity) context).findViewById(R.id.other_center_list_view);
        doGetConsultant();
        doGetBranch();
    }

    //顾问信息请求
    private void doGetConsultant() {
        // Must run before setPostParameters, since it creates the consultantParams map that the
        // request is given.
        generateConsultantParams();
        ConsultantRequest request = new ConsultantRequest();
        request.setPostParameters(consultantParams);
        request.setUrl(MAPI.CONSULTANT_LIST);
        ((ChangeAllocateActivity) context).getSpiceManager().execute(request, new RequestListener<ConsultantBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(ConsultantBean consultantBean) {
                // Only a ret of "1" fills the list. Any other value shows the server's err_msg,
                // and the list stays empty.
                if ("1".equals(consultantBean.ret)) {
                    doGetConsultantBack(consultantBean);
                } else {
                    ToastUtils.showShort(consultantBean.err_msg);
                }
            }
        });
    }

    //顾问信息回调
    private void doGetConsultantBack(ConsultantBean consultantBean) {
        // The same list backs both the adapter and consultantModels, so a clicked position i
        // indexes the matching model.
        consultantModels = consultantBean.data.lists;
        consultantAdapter = new ConsultantAdapter(context, consultantBean.data.lists);
        same_center_list_view.setAdapter(consultantAdapter);
        same_center_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Highlights the tapped consultant row; passing -1 to the branch adapter clears
                // its highlight, so only one row across both lists appears selected.
                consultantAdapter.changeSelected(i);
                // the branch list may not have loaded yet
                if (branchAdapter != null) {
                    branchAdapter.changeSelected(-1);
                }
                isOther = false;
                trailId = consultantModels.get(i).service_id;
            }
        });
    }

    /**
     * Builds {"head":{token,debug},"data":{mem_id}} and sends it as a single JSON string in the
     * "data" post field. A JSONException only prints a stack trace, and whatever was built so far
     * is still sent.
     */
    private void generateConsultantParams() {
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
            dataParam.put("mem_id", mid);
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
        consultantParams = new HashMap<String, String>();
        consultantParams.put("data", dataStr);
    }

    /**
     * Public, so it is also bound as an event method; it rebuilds branchParams on every call
     * before sending.
     */
    public void doGetBranch() {
        generateBranchParams();
        BranchRequest request = new BranchRequest();
        request.setPostParameters(branchParams);
        request.setUrl(MAPI.ALLOCATE_CENTER_LIST);
        ((ChangeAllocateActivity) context).getSpiceManager().execute(request, new RequestListener<BranchBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(BranchBean branchBean) {
                if ("1".equals(branchBean.ret)) {
                    doGetBranchBack(branchBean);
                } else {
                    ToastUtils.showShort(branchBean.err_msg);
                }
            }
        });
    }

    private void doGetBranchBack(BranchBean branchBean) {
        // Stored so that a click at position i maps to the same BranchModel that the adapter shows
        // at that position.
        branchModels = branchBean.data.lists;
        branchAdapter = new BranchAdapter(context, branchBean.data.lists);
        other_center_list_view.setAdapter(branchAdapter);
        other_center_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // the consultant list may not have loaded yet
                if (consultantAdapter != null) {
                    consultantAdapter.changeSelected(-1);
                }
                branchAdapter.changeSelected(i);
                isOther = true;
                trailId = branchModels.get(i).branch_id;
            }
        });
    }

    /**
     * Produces the same payload shape as generateConsultantParams, but writes it to branchParams.
     * Binding it as an event alone only rebuilds the map and sends nothing.
     */
    public void generateBranchParams() {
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
            dataParam.put("mem_id", mid);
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
        branchParams = new HashMap<String, String>();
        branchParams.put("data", dataStr);
    }


    /**
     * Reads trailParams, which generateTrailParams must fill first, so the two calls stay in this
     * order.
     */
    private void doChangeToConsultant() {
        generateTrailParams();
        UniversalRequest request = new UniversalRequest();
        request.setPostParameters(trailParams);
        request.setUrl(MAPI.CONSULTANT_UPDATE);
        ((ChangeAllocateActivity) context).getSpiceManager().execute(request, new RequestListener<UniversalBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(UniversalBean universalBean) {
                if ("1".equals(universalBean.ret)) {
                    ToastUtils.showShort("转分配成功");
                    // The payload is a plain Object, so subscribers act only on the tag. Both
                    // client lists and client details are told to refresh before the screen
                    // closes.
                    EventBus.getDefault().post(new Object(), "update_client_type");
                    EventBus.getDefault().post(new Object(), "update_client_type_detail");
                    view.doBack();
                } else {
                    ToastUtils.showShort(universalBean.err_msg);
                }
            }
        });
    }

    /**
     * Like the other builders, but it adds service_id from trailId, which the consultant update
     * endpoint reads.
     */
    private void generateTrailParams() {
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
            dataParam.put("mem_id", mid);
            dataParam.put("service_id", trailId);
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
        trailParams = new HashMap<String, String>();
        trailParams.put("data", dataStr);
    }

    /**
     * Shares trailParams with the consultant path; generateTrail2Params overwrites it here with a
     * to_branch_id payload.
     */
    private void doChangeToBranch() {
        generateTrail2Params();
        UniversalRequest request = new UniversalRequest();
        request.setUrl(MAPI.ALLOCATE_CENTER);
        request.setPostParameters(trailParams);
        ((ChangeAllocateActivity) context).getSpiceManager().execute(request, new RequestListener<UniversalBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(UniversalBean universalBean) {
                if ("1".equals(universalBean.ret)) {
                    ToastUtils.showShort("转分配成功");
                    EventBus.getDefault().post(new Object(), "update_client_type");
                    EventBus.getDefault().post(new Object(), "update_client_type_detail");
                    view.doBack();
                } else {
                    ToastUtils.showShort(universalBean.err_msg);
                }
            }
        });
    }

    /**
     * Same shape as generateTrailParams, except the selection goes under to_branch_id instead of
     * service_id.
     */
    private void generateTrail2Params() {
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
            dataParam.put("mem_id", mid);
            dataParam.put("to_branch_id", trailId);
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
        trailParams = new HashMap<String, String>();
        trailParams.put("data", dataStr);
    }


}
