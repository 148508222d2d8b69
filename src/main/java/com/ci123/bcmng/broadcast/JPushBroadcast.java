/*
 * Handles JPush broadcasts, acting only when a notification is opened: it parses the
 * notification's extra JSON, reads a type and a target id into fields, and starts an activity in a
 * new task. Type 1 opens the phase detail screen with the target id as stage_id, and every other
 * type, including a missing one, opens the index screen. Registration, message and
 * notification-received actions are matched but do nothing.
 */
package com.ci123.bcmng.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ci123.bcmng.activity.index.IndexActivity;
import com.ci123.bcmng.activity.inner.PhaseDetailActivity;
import com.ci123.bcmng.constant.MConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the matching screen when a JPush notification is tapped.
 */
public class JPushBroadcast extends BroadcastReceiver {

    private final String TAG = "push_broadcast";

    /**
     * Push type read from the payload; while it stays 0 the switch takes the default branch and
     * opens the index screen.
     */
    private int type = 0;

    private final int CLIENT_LIST = 1;

    /**
     * Target id copied from the payload and passed on as the stage_id extra in the type 1 case.
     */
    private String stage_id = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String params = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Log.d(TAG, "params:" + params.toString());
            JSONObject jsonObject = null;
            // If parsing fails, jsonObject stays null, so the optInt call below throws, that catch
            // swallows it, and type keeps its earlier value.
            try {
                jsonObject = new JSONObject(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                this.type = jsonObject.optInt("type");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.stage_id = jsonObject.optString("target_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent openIntent = new Intent();
            Bundle openExtras = new Bundle();
            // For example, extras {"type":1,"target_id":"7"} open PhaseDetailActivity with
            // stage_id "7", while {"type":3} opens IndexActivity.
            switch(this.type) {
                case CLIENT_LIST:
                    MConstant.CURRENT_IDENTITY = 2;
                    openExtras.putString("title", "未确认");
                    openExtras.putString("stage_id", this.stage_id);
                    openIntent.setClass(context, PhaseDetailActivity.class);
                    // NEW_TASK is required because the receiver's context is not an activity.
                    openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    openIntent.putExtras(openExtras);
                    context.startActivity(openIntent);
                    break;
                default:
                    openIntent.setClass(context, IndexActivity.class);
                    openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(openIntent);
                    break;
            }
        }
    }
}
