/*
 * Backs the contact-record screen by supplying fixed toolbar values (a back icon, a title and
 * empty right-hand text) and by loading the record list. When initialCallContactView runs, it
 * looks up the list view and posts a work-record request for memId through the activity's
 * SpiceManager. The request sends a single form field, "data", holding JSON with a head part
 * (token, debug) and a data part (mem_id). A reply with ret "1" fills a new CallContactAdapter;
 * any other reply, or a network failure, shows a short toast.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;
import android.widget.ListView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.CallContactActivity;
import com.ci123.bcmng.adapter.CallContactAdapter;
import com.ci123.bcmng.bean.WorkRecordBean;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.CallContactView;
import com.ci123.bcmng.request.WorkRecordRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;

@PresentationModel
public class CallContactPM {
    private Context context;
    private CallContactView view;
    /**
     * Null until initialCallContactView runs; it is assigned before the request is sent so that
     * the success callback can use it.
     */
    private ListView call_contact_list_view;
    private String memId;
    private CallContactAdapter callContactAdapter;
    private HashMap<String, String> contactsParams;

    public Integer getLeft() {
        // The resource id of the back icon, bound as the integer property left.
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return "联系记录";
    }

    public String getRight() {
        // Empty, so the right-hand slot shows no text, and doRight does nothing.
        return "";
    }

    public CallContactPM(Context context, CallContactView view, String memId) {
        this.context = context;
        this.view = view;
        this.memId = memId;
    }

    public void initialCallContactView() {
        // The context must be a CallContactActivity, otherwise this cast throws
        // ClassCastException.
        call_contact_list_view = (ListView) ((CallContactActivity) context).findViewById(R.id.call_contact_list_view);
        doGetCallContact();
    }

    public void doLeft() {
        view.doBack();
    }

    public void doRight() {

    }

    private void doGetCallContact() {
        // Rebuilds contactsParams on every call, so it must run before setPostParameters reads it.
        generateContactParams();
        WorkRecordRequest request = new WorkRecordRequest();
        request.setUrl(MAPI.WORK_RECORD);
        request.setPostParameters(contactsParams);
        ((CallContactActivity) context).getSpiceManager().execute(request, new RequestListener<WorkRecordBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtils.showShort("网络连接失败");
            }

            @Override
            public void onRequestSuccess(WorkRecordBean workRecordBean) {
                // Comparing with "1".equals(ret) sends a null ret to the error branch instead of
                // throwing.
                if ("1".equals(workRecordBean.ret)) {
                    doGetCallContactBack(workRecordBean);
                } else {
                    ToastUtils.showShort(workRecordBean.err_msg);
                }
            }
        });
    }

    private void doGetCallContactBack(WorkRecordBean workRecordBean) {
        // Each successful load replaces the previous adapter rather than updating it.
        callContactAdapter = new CallContactAdapter(context, workRecordBean.data.lists);
        call_contact_list_view.setAdapter(callContactAdapter);
    }

    private void generateContactParams() {
        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();
        //组拼 head
        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //组拼 data
        try {
            // A null memId leaves mem_id out, because org.json's put removes the key when the
            // value is null.
            dataParam.put("mem_id", memId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //组拼 param
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Produces a string like {"head":{"token":…,"debug":…},"data":{"mem_id":"42"}} for a memId
        // of "42".
        String dataStr = param.toString();
        contactsParams = new HashMap<String, String>();
        // The whole JSON text travels as one form field named "data".
        contactsParams.put("data", dataStr);
    }
}
