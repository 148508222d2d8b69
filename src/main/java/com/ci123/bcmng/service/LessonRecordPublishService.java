/*
 * Publishes a lesson record in the background. The text content is bound first, to a post when
 * json_back is non-empty or to a calendar id otherwise. Each photo is then compressed when
 * external storage is mounted, uploaded, and its returned url and size are bound to the same
 * target. A network failure or any ret other than "1" stops the chain with an error notification.
 * A full run ends with a success notification. Every step starts from the previous step's
 * callback, and both result notifications call publishNext.
 */
package com.ci123.bcmng.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.UniversalBean;
import com.ci123.bcmng.bean.UploadPictureBean;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.request.UniversalRequest;
import com.ci123.bcmng.request.UploadPictureRequest;
import com.ci123.bcmng.util.CompressUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.socks.library.KLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LessonRecordPublishService extends BaseService {

    /**
     * Local paths of the photos to publish. index is the photo currently being uploaded or bound.
     */
    private ArrayList<String>photos;
    /**
     * jsonBack selects the bind target: when it is empty, cal_id is sent; otherwise it is sent as
     * "post".
     */
    private String content,jsonBack,calId;
    private int index=0;
    private NotificationManager nManager;
    /**
     * Each map is rebuilt just before the request that uses it.
     */
    private HashMap<String,String>bindContentParams,photoParams,bindPhotoParams;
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
        // One record publishes at a time: a start while one is publishing waits until it ends.
        if(publishing){
            waiting.add(intent);
            return;
        }
        // The progress notification is shown even when the intent or its extras are null. Then
        // nothing else starts and publishing stays unset.
        showStartNotification();
        if(intent!=null){
            Bundle bundle=intent.getExtras();
            if(bundle!=null){
                jsonBack=bundle.getString("json_back");
                photos=bundle.getStringArrayList("photos");
                content=bundle.getString("content");
                calId=bundle.getString("cal_id");
                index=0;
                publishing=true;
                // Content is bound first, and photos are handled only after that bind succeeds.
                doBindContent();
            }
        }
    }

    public void doBindContent(){
        generateBindContentParams();
        UniversalRequest request=new UniversalRequest();
        request.setPostParameters(bindContentParams);
        request.setUrl(MAPI.LESSON_BIND_CONTENT);
        getSpiceManager().execute(request, new RequestListener<UniversalBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                showErrorNotification("网络连接失败");
            }

            @Override
            public void onRequestSuccess(UniversalBean universalBean) {
                if("1".equals(universalBean.ret)){
                    // A record without photos finishes right after the content bind.
                    if(photos.size()>0){
                        doUploadPhoto(photos.get(index));
                    }else{
                        showOverNotification();
                    }
                }else{
                    showErrorNotification(universalBean.err_msg);
                }
            }
        });

    }

    /**
     * Builds the "data" form field holding the head (token, debug) and a data object with the
     * target and content.
     */
    private void generateBindContentParams(){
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
            // Only an empty json_back selects cal_id. Any other value is sent as "post" instead.
            if("".equals(jsonBack)){
                dataParam.put("cal_id",calId);
            }else{
                dataParam.put("post",jsonBack);
            }
            dataParam.put("content",content);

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
        bindContentParams=new HashMap<>();
        bindContentParams.put("data",dataStr);
    }


    public void doUploadPhoto(String path){
        KLog.d("Upload Photo");
        generatePhotoParams();
        UploadPictureRequest request=new UploadPictureRequest();
        // Photos are compressed only when external storage is mounted. Otherwise the original file
        // is uploaded.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File uFile;
        if(sdCardExist){
            KLog.d("sd卡存在，图片压缩后上传！");
            uFile=CompressUtils.compressImage(path);
        }else{
            KLog.d("sd卡不存在，无法压缩再上传！");
            uFile=new File(path);
        }
        String tempPath=Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Baice"
                + File.separator + "temp" + File.separator + path.substring(path.lastIndexOf("/") + 1);
        request.setFile(uFile);
        request.setPostParameters(photoParams);
        request.setUrl(MAPI.UPLOAD_IMG);
        getSpiceManager().execute(request, new RequestListener<UploadPictureBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // The temp path is deleted whether the upload fails or succeeds, and also when no
                // compression ran.
                CompressUtils.deleteTempFile(tempPath);
                showErrorNotification("网络连接失败");
            }

            @Override
            public void onRequestSuccess(UploadPictureBean uploadPictureBean) {
                CompressUtils.deleteTempFile(tempPath);
                // Only ret "1" goes on to bind the photo; other replies stop the service here.
                if(uploadPictureBean.ret.equals("1")){
                    doPhotoBind(uploadPictureBean);
                }else{
                    showErrorNotification(uploadPictureBean.err_msg);
                }
            }
        });
    }


    /**
     * Binds the uploaded photo's url, height and width to the same target the content was bound
     * to.
     */
    public void doPhotoBind(UploadPictureBean uploadPictureBean){
        generateBindParams(uploadPictureBean);
        UniversalRequest request=new UniversalRequest();
        request.setUrl(MAPI.LESSON_BIND_PHOTO);
        request.setPostParameters(bindPhotoParams);
        getSpiceManager().execute(request, new RequestListener<UniversalBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                showErrorNotification("网络连接失败");
            }

            @Override
            public void onRequestSuccess(UniversalBean universalBean) {
                if("1".equals(universalBean.ret)){
                    // index moves on only after a bind succeeds. With 2 photos, the second bind
                    // raises it to 2, which equals the size, and ends the run.
                    index++;
                    if(index==photos.size()){
                        showOverNotification();
                    }else{
                        doUploadPhoto(photos.get(index));
                    }
                }else{
                    showErrorNotification(universalBean.err_msg);
                }
            }
        });

    }


    /**
     * Builds the bind "data" field: the same target choice as the content bind, plus the upload's
     * url, height and width.
     */
    private void generateBindParams(UploadPictureBean uploadPictureBean) {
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
            if("".equals(jsonBack)){
                dataParam.put("cal_id",calId);
            }else{
                dataParam.put("post",jsonBack);
            }
            dataParam.put("url",uploadPictureBean.data.url);
            dataParam.put("height",uploadPictureBean.data.height);
            dataParam.put("width",uploadPictureBean.data.width);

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
        bindPhotoParams=new HashMap<>();
        bindPhotoParams.put("data",dataStr);
    }

    /**
     * Upload parameters carry only the head; the data object stays empty.
     */
    private void generatePhotoParams() {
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
        photoParams=new HashMap<>();
        photoParams.put("data",dataStr);
    }

    private void showStartNotification(){
        CharSequence tickerText = "课程内容正在发布中...";
        long when = System.currentTimeMillis();
        Notification mNotification = new Notification(1, tickerText, when);
        mNotification.icon = R.mipmap.ic_comment_big;
        PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(), 0);
        mNotification.setLatestEventInfo(this, "课程内容正在发布中...", "请耐心等候", pi);
        // Id 1 is shared with the result notifications, so each one replaces the one before.
        nManager.notify(1, mNotification);
    }

    private void showErrorNotification(String msg){
        // Removes the progress notification before the failure is posted under the same id.
        nManager.cancel(1);
        CharSequence tickerText = "课程内容发布失败";
        long when = System.currentTimeMillis();
        Notification mNotification = new Notification(1, tickerText, when);
        mNotification.icon = R.mipmap.ic_comment_big;
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(), 0);
        mNotification.setLatestEventInfo(this, "课程内容发布失败", msg, pi);
        nManager.notify(1, mNotification);
        publishNext();
    }
    private void showOverNotification(){
        nManager.cancel(1);
        CharSequence tickerText = "课程内容发布成功";
        long when = System.currentTimeMillis();
        Notification mNotification = new Notification(1, tickerText, when);
        mNotification.icon = R.mipmap.ic_publish_ok;
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(), 0);
        // The success notification has an empty content text, and tapping it opens an empty
        // intent.
        mNotification.setLatestEventInfo(this, "课程内容发布成功","", pi);
        nManager.notify(1, mNotification);
        // The next waiting record is published after the final notification; the service stops
        // after the last.
        publishNext();
    }
}
