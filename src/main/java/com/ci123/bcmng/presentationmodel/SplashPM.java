package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.index.IndexActivity;
import com.ci123.bcmng.activity.start.SplashActivity;
import com.ci123.bcmng.activity.user.LoginActivity;
import com.ci123.bcmng.bean.SplashBean;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.request.SplashRequest;
import com.ci123.bcmng.service.LocationService;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;

/**
 * Presentation model for the start screen. It shows the start image from SPLASH, starts the
 * location check-in, and after a short pause opens the home screen when the login cookie is
 * present, or the login screen otherwise.
 */
@PresentationModel
public class SplashPM {

    private Context context;
    private String splashUrl;

    /**
     * The context must be a SplashActivity, because the request casts it to reach the spice
     * manager.
     */
    public SplashPM(Context context) {
        this.context = context;
        this.splashUrl = "";
        context.startService(new Intent(context, LocationService.class));
        doGetSplash();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goNext();
            }
        }, 2000);
    }

    public String getSplashUrl() {
        return splashUrl;
    }

    public void setSplashUrl(String splashUrl) {
        this.splashUrl = splashUrl;
    }

    /**
     * A failed request or a ret other than "1" just leaves the screen without an image.
     */
    private void doGetSplash() {
        SplashRequest request = new SplashRequest();
        request.setUrl(MAPI.SPLASH);
        request.setPostParameters(generateSplashParams());
        ((SplashActivity) context).getSpiceManager().execute(request, new RequestListener<SplashBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(SplashBean splashBean) {
                if ("1".equals(splashBean.ret)) {
                    setSplashUrl(splashBean.data.url);
                }
            }
        });
    }

    private void goNext() {
        Intent intent = new Intent(context, MNGApplication.checkLogin() ? IndexActivity.class : LoginActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
        ((Activity) context).finish();
    }

    /**
     * Builds {"head":{"token","debug"},"data":{}} as the single field "data".
     */
    private HashMap<String, String> generateSplashParams() {
        JSONObject param = new JSONObject();
        JSONObject head = new JSONObject();
        try {
            head.put("token", MConstant.DEFAULT_TOKEN);
            head.put("debug", MConstant.M_DEBUG);
            param.put("head", head);
            param.put("data", new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("data", param.toString());
        return params;
    }
}
