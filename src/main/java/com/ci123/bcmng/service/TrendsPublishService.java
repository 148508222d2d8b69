package com.ci123.bcmng.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.TrendsPublishBean;
import com.ci123.bcmng.bean.UploadPictureBean;
import com.ci123.bcmng.bean.model.CirclePicModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.request.TrendsPublishRequest;
import com.ci123.bcmng.request.UploadPictureRequest;
import com.google.gson.Gson;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 班级动态发布: uploads the picked pictures one at a time, then publishes the trend of class
 * kc_id with their server addresses.
 */
public class TrendsPublishService extends BaseService {

    private final String TAG = "trends_publish";
    private String kcId;
    private ArrayList<String> imgs;
    /**
     * Position in imgs of the picture being uploaded; the next upload starts from the previous
     * upload's success callback.
     */
    private int index = 0;
    private String title;
    private String content;
    private NotificationManager nManager;
    private ArrayList<CirclePicModel> servBackUrls;//上传图片后的后台地址
    private HashMap<String, String> picParams, publishParams;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        nManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // One trend publishes at a time: a start while one is publishing waits until it ends.
        if (publishing) {
            waiting.add(intent);
            return;
        }
        index = 0;
        servBackUrls = new ArrayList<>();
        showStartNotification();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                publishing = true;
                kcId = bundle.getString("kc_id");
                imgs = bundle.getStringArrayList("imgs");
                title = bundle.getString("title");
                content = bundle.getString("content");
                // With no pictures, the text is published straight away.
                if (imgs.size() > 0) {
                    doUploadPic(imgs.get(index));
                } else {
                    doTrendsPublish();
                }
            }
        }
    }

    public void doUploadPic(String path) {
        generatePicParams();
        UploadPictureRequest request = new UploadPictureRequest();
        request.setFile(new File(path));
        request.setPostParameters(picParams);
        request.setUrl(MAPI.UPLOAD_IMG);
        getSpiceManager().execute(request, new RequestListener<UploadPictureBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                showErrorNotification("网络连接失败");
            }

            @Override
            public void onRequestSuccess(UploadPictureBean uploadPictureBean) {
                // A reply other than ret "1" drops that picture but still moves on.
                if (uploadPictureBean.ret.equals("1")) {
                    Log.d(TAG, "upload pic suc");
                    servBackUrls.add(uploadPictureBean.data);
                }
                index++;
                if (index == imgs.size()) {
                    doTrendsPublish();
                } else {
                    doUploadPic(imgs.get(index));
                }
            }
        });
    }

    private void doTrendsPublish() {
        generatePublishParams();
        TrendsPublishRequest request = new TrendsPublishRequest();
        request.setUrl(MAPI.CLASS_TRENDS_PUBLISH);
        request.setPostParameters(publishParams);
        getSpiceManager().execute(request, new RequestListener<TrendsPublishBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                showErrorNotification("网络连接失败");
            }

            @Override
            public void onRequestSuccess(TrendsPublishBean trendsPublishBean) {
                if ("1".equals(trendsPublishBean.ret)) {
                    showOverNotification();
                } else {
                    showErrorNotification(trendsPublishBean.err_msg);
                }
            }
        });
    }

    /**
     * The upload body is one form field "data" holding {"head":{"token","debug"},"data":{}}.
     */
    private void generatePicParams() {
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
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        picParams = new HashMap<>();
        picParams.put("data", param.toString());
    }

    /**
     * "imgs" is one JSON text of the uploaded pictures, as in the circle post, e.g.
     * "[{\"url\":..,\"width\":..,\"height\":..}]", or "[]" without pictures.
     */
    private void generatePublishParams() {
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
            dataParam.put("kc_id", kcId);
            dataParam.put("title", title);
            dataParam.put("content", content);
            dataParam.put("imgs", new Gson().toJson(servBackUrls));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        publishParams = new HashMap<>();
        publishParams.put("data", param.toString());
    }

    private void showStartNotification() {
        CharSequence tickerText = "动态正在发布中...";
        // Every notification here uses id 1, so each later one replaces this one.
        Notification mNotification = new Notification(1, tickerText, System.currentTimeMillis());
        mNotification.icon = R.mipmap.ic_comment_big;
        PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(), 0);
        mNotification.setLatestEventInfo(this, "动态正在发布中...", "请耐心等候", pi);
        nManager.notify(1, mNotification);
    }

    private void showErrorNotification(String msg) {
        nManager.cancel(1);
        CharSequence tickerText = "动态发布失败，请联系管理员";
        Notification mNotification = new Notification(1, tickerText, System.currentTimeMillis());
        mNotification.icon = R.mipmap.ic_comment_big;
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(), 0);
        mNotification.setLatestEventInfo(this, "动态发布失败", msg, pi);
        nManager.notify(1, mNotification);
        publishNext();
    }

    /**
     * Tells an open trends list to reload from the first page, then shows the result.
     */
    private void showOverNotification() {
        EventBus.getDefault().post(new Object(), "trend_publish_suc");
        nManager.cancel(1);
        CharSequence tickerText = "动态发布成功";
        Notification mNotification = new Notification(1, tickerText, System.currentTimeMillis());
        mNotification.icon = R.mipmap.ic_publish_ok;
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(), 0);
        mNotification.setLatestEventInfo(this, "动态发布成功", "", pi);
        nManager.notify(1, mNotification);
        publishNext();
    }
}
