package com.ci123.bcmng.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ci123.bcmng.bean.model.RecordUploadModel;
import com.ci123.bcmng.constant.MConstant;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.simple.eventbus.EventBus;

/**
 * Follows the phone state while the home screen lives. A call that goes off hook while a client's
 * detail screen is shown (MConstant.RECENT_MEM_ID) is recorded until the phone is idle again. Then
 * its id goes into MConstant.CALL_ID, so the client screen opens the call record on its return, and
 * the call is posted under "upload_record" for the client screen to upload.
 */
public class PhoneBootReceiver extends BroadcastReceiver {

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * The call in progress; null while no client call is going on.
     */
    private RecordUploadModel model;
    private long startTime;
    private MediaRecorder recorder;

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state) && model == null
                && !TextUtils.isEmpty(MConstant.RECENT_MEM_ID) && !"0".equals(MConstant.RECENT_MEM_ID)) {
            startCall(context);
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state) && model != null) {
            endCall();
        }
    }

    /**
     * When the recorder cannot start, the call is still followed, only without a recording.
     */
    private void startCall(Context context) {
        model = new RecordUploadModel();
        model.callid = UUID.randomUUID().toString().replace("-", "");
        startTime = System.currentTimeMillis();
        String path = new File(context.getCacheDir(), model.callid + ".amr").getPath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(path);
        try {
            recorder.prepare();
            recorder.start();
            model.path = path;
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    private void endCall() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when no sound was taken yet, as for a call hung up at once; the
                // empty file is dropped.
                new File(model.path).delete();
                model.path = null;
            }
            recorder.release();
            recorder = null;
        }
        long stopTime = System.currentTimeMillis();
        model.start_time = format.format(new Date(startTime));
        model.stop_time = format.format(new Date(stopTime));
        model.length = String.valueOf((stopTime - startTime) / 1000);
        MConstant.CALL_ID = model.callid;
        EventBus.getDefault().post(model, "upload_record");
        model = null;
    }
}
