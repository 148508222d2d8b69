/*
 * Publishes a circle post in the background. The image paths from the start intent are uploaded
 * one after another, and each accepted upload's server record is collected. The title, the content
 * and the collected images are then posted as JSON. Each step is started from the previous step's
 * success callback. Progress and the final result share notification id 1, and both result
 * notifications call publishNext. On failure the title and content are kept in shared preferences.
 * On success they are cleared and a "circle_publish_suc" event is posted on EventBus.
 */
package com.ci123.bcmng.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.CircleDetailActivity;
import com.ci123.bcmng.bean.CirclePublishBean;
import com.ci123.bcmng.bean.UploadPictureBean;
import com.ci123.bcmng.bean.model.CirclePicModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.request.CirclePublishRequest;
import com.ci123.bcmng.request.UploadPictureRequest;
import com.ci123.bcmng.util.SharedPreferencesUtils;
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
 * 帖子发布
 */
public class CirclePublishService extends BaseService {

    private final String TAG="circle_publish";
    private ArrayList<String > imgs;
    /**
     * Position in imgs of the image being uploaded. It is reset to 0 on each start and also counts
     * uploads that were skipped.
     */
    private int index=0;
    private String content;
    private String title;
    private NotificationManager nManager;
    private ArrayList<CirclePicModel> servBackUrls;//上传图片后的后台地址
    /**
     * Both maps are rebuilt just before the request that uses them.
     */
    private HashMap<String,String> picParams,publishParams;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        nManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onStart(Intent intent, int startId) {
        // One post publishes at a time: a start while one is publishing waits until it ends.
        if(publishing){
            waiting.add(intent);
            return;
        }
        index=0;
        servBackUrls=new ArrayList<>();
        // The progress notification appears even when the intent or its extras are null. In that
        // case nothing else runs and publishing is not set.
        showStartNotification();
        if(intent!=null){
            Bundle bundle=intent.getExtras();
            if(bundle!=null){
                Log.d(TAG," Prepare Publish");
                publishing=true;
                imgs=bundle.getStringArrayList("imgs");
                title=bundle.getString("title");
                content=bundle.getString("content");
                // With no images the post is sent straight away. Otherwise images upload one at a
                // time, starting at index 0.
                if(imgs.size()>0){
                    Log.d(TAG,"upload pic");
                    doUploadPic(imgs.get(index));
                }else{
                    Log.d(TAG,"upload content");
                    doCirclePublish();
                }
            }
        }
    }

    public void doUploadPic(String path){
        generatePicParams();
        UploadPictureRequest request=new UploadPictureRequest();
        request.setFile(new File(path));
        request.setPostParameters(picParams);
        request.setUrl(MAPI.UPLOAD_IMG);
        getSpiceManager().execute(request, new RequestListener<UploadPictureBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // An upload failure ends the whole publish: no later image and no post is sent.
                publishErrorBack("网络连接失败");
            }

            @Override
            public void onRequestSuccess(UploadPictureBean uploadPictureBean) {
                // An upload answered with a ret other than "1" is skipped. The chain still moves
                // on, so with 3 images and the second refused, servBackUrls ends with 2 entries.
                if(uploadPictureBean.ret.equals("1")){
                    Log.d(TAG,"upload pic suc");
                    servBackUrls.add(uploadPictureBean.data);
                }
                index++;
                // With 3 images, the third success raises index to 3, which equals the size, so
                // the post is sent.
                if(index==imgs.size()){
                    Log.d(TAG,"upload content");
                    doCirclePublish();
                }else{
                    doUploadPic(imgs.get(index));
                }
            }
        });
    }

    private void doCirclePublish(){

        generatePublishParams();
        CirclePublishRequest request=new CirclePublishRequest();
        request.setUrl(MAPI.CIRCLE_POST);
        request.setPostParameters(publishParams);
        getSpiceManager().execute(request, new RequestListener<CirclePublishBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                publishErrorBack("网络连接失败");
            }

            @Override
            public void onRequestSuccess(CirclePublishBean circlePublishBean) {
                // Comparing from the literal keeps a null ret on the failure branch.
                if("1".equals(circlePublishBean.ret)){
                    showOverNotification(circlePublishBean.data.topic_id);
                }else{
                    publishErrorBack(circlePublishBean.err_msg);
                }
            }
        });
    }

    /**
     * Builds a single form field "data" holding {"head":{token,debug},"data":{}}, so an image
     * upload carries only the token and debug flag.
     */
    private void generatePicParams() {
        JSONObject param=new JSONObject();
        JSONObject headParam=new JSONObject();
        JSONObject dataParam=new JSONObject();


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

        String dataStr=param.toString();
        picParams=new HashMap<>();
        picParams.put("data",dataStr);
    }

    /**
     * Builds the "data" form field for the post: the same head, plus title, content and images in
     * the data object.
     */
    private void generatePublishParams(){
        JSONObject param=new JSONObject();
        JSONObject headParam=new JSONObject();
        JSONObject dataParam=new JSONObject();


        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson=new Gson();
        // Gson turns the collected picture models into a JSON array string, for example "[]" when
        // no image was kept. put stores it as a string value, so imgs arrives JSON-encoded inside
        // the JSON.
        String imgJson=gson.toJson(servBackUrls);
        try {
            dataParam.put("title",title);
            dataParam.put("content", content);
            dataParam.put("imgs", imgJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (Exception e) {

        }
        String dataStr=param.toString();
        publishParams=new HashMap<>();
        publishParams.put("data",dataStr);
    }

    /**
     * Keeps the unsent title and content under publish_title and publish_content. It then shows
     * the failure, which also moves on to the next waiting post.
     */
    private void publishErrorBack(String errMsg){

        SharedPreferencesUtils.saveStringSharedPreferences("publish_title",title);
        SharedPreferencesUtils.saveStringSharedPreferences("publish_content",content);
        showErrorNotification(errMsg);
    }

    /**
     * 发布图帖通知
     */
    private void showStartNotification(){
        CharSequence tickerText = "帖子正在发布中...";
        long when = System.currentTimeMillis();
        // The icon given to the constructor is replaced on the next line.
        Notification mNotification = new Notification(1, tickerText, when);
        mNotification.icon = R.mipmap.ic_comment_big;
        PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(), 0);
        mNotification.setLatestEventInfo(this, "帖子正在发布中...", "请耐心等候", pi);
        // Id 1 is shared by the progress and result notifications, so each replaces the one
        // before.
        nManager.notify(1, mNotification);
    }

    /**
     * 发布失败
     */
    private void showErrorNotification(String msg){
        // Removes the ongoing progress notification before the result is posted under the same id.
        nManager.cancel(1);
        CharSequence tickerText = "帖子发布失败，请联系管理员";
        long when = System.currentTimeMillis();
        Notification mNotification = new Notification(1, tickerText, when);
        mNotification.icon = R.mipmap.ic_comment_big;
        // FLAG_AUTO_CANCEL dismisses the notification when it is tapped.
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(), 0);
        mNotification.setLatestEventInfo(this, "帖子发布失败", msg, pi);
        nManager.notify(1, mNotification);
        publishNext();
    }
    /**
     * 发布成功
     */
    private void showOverNotification(String topicId){
        // The event is posted before the saved draft is cleared. Subscribers receive it under the
        // tag "circle_publish_suc".
        EventBus.getDefault().post(new Object(),"circle_publish_suc");
        SharedPreferencesUtils.saveStringSharedPreferences("publish_title","");
        SharedPreferencesUtils.saveStringSharedPreferences("publish_content","");
        nManager.cancel(1);
        CharSequence tickerText = "帖子发布成功";
        long when = System.currentTimeMillis();
        Notification mNotification = new Notification(1, tickerText, when);
        mNotification.icon = R.mipmap.ic_publish_ok;
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        Intent intent=new Intent(this,CircleDetailActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("topic_id",topicId);
        intent.putExtras(bundle);
        // FLAG_UPDATE_CURRENT makes an existing pending intent with request code 0 take this
        // topic_id instead of keeping an older one.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.setLatestEventInfo(this, "帖子发布成功","点我去查看吧~", pi);
        nManager.notify(1, mNotification);
        // The next waiting post is published once the result is shown; the service ends after
        // the last.
        publishNext();
    }
}
