package com.ci123.bcmng.service;

import android.content.Intent;
import android.os.Bundle;

import com.ci123.bcmng.bean.RecordUploadBean;
import com.ci123.bcmng.bean.model.RecordUploadModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.request.UploadRecordRequest;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads one finished client call: its times and length under the client's mem_id, with the
 * recording as the file when there is one. The recording is deleted once the server has it.
 */
public class UploadRecordService extends BaseService {

    @Override
    public void onStart(Intent intent, int startId) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                doUploadRecord(bundle.getString("mem_id"), (RecordUploadModel) bundle.getSerializable("model"), startId);
            }
        }
    }

    /**
     * Stops with stopSelf(startId), so an upload still running for a later start is not cut off.
     */
    private void doUploadRecord(String memId, final RecordUploadModel model, final int startId) {
        UploadRecordRequest request = new UploadRecordRequest();
        if (model.path != null) {
            request.setFile(new File(model.path));
        }
        // Must be set even without a file, or the request goes out as a GET.
        request.setPostParameters(generateUploadParams(memId, model));
        request.setUrl(MAPI.RECORD_UPLOAD);
        getSpiceManager().execute(request, new RequestListener<RecordUploadBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                stopSelf(startId);
            }

            @Override
            public void onRequestSuccess(RecordUploadBean recordUploadBean) {
                if ("1".equals(recordUploadBean.ret) && model.path != null) {
                    new File(model.path).delete();
                }
                stopSelf(startId);
            }
        });
    }

    /**
     * Builds {"head":{token,debug},"data":{mem_id,callid,start_time,stop_time,length}} as the one
     * form field "data".
     */
    private HashMap<String, String> generateUploadParams(String memId, RecordUploadModel model) {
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
            dataParam.put("mem_id", memId);
            dataParam.put("callid", model.callid);
            dataParam.put("start_time", model.start_time);
            dataParam.put("stop_time", model.stop_time);
            dataParam.put("length", model.length);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> uploadParams = new HashMap<>();
        uploadParams.put("data", param.toString());
        return uploadParams;
    }
}
