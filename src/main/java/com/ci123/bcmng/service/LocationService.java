/*
 * Background service that reports start-up data to the server, once at once and once more after
 * the first network location fix. onCreate captures the device id and the JPush registration id.
 * onStart begins network-only location updates and sends a first start request, which carries
 * placeholder coordinates because no fix exists yet. The first successful fix is kept, saved to
 * shared preferences and sent in a second start request, and then location updates are torn down;
 * onDestroy tears them down as well if no fix arrived.
 */
package com.ci123.bcmng.service;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.bean.StartBean;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.request.StartRequest;
import com.ci123.bcmng.util.SharedPreferencesUtils;
import com.ci123.bcmng.util.VersionUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位搜索服务类
 *
 */
public class LocationService extends BaseService implements AMapLocationListener{

    private LocationManagerProxy mLocationManagerProxy;

    private final String TAG = "location_service";

    /**
     * Last accepted fix; null until onLocationChanged accepts one, and this decides whether
     * doStart sends real or placeholder coordinates.
     */
    private AMapLocation location;

    private String IMEI;

    private String REGID;

    private HashMap<String, String> startParams ;

    @Override
    public void onCreate() {
        super.onCreate();
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        this.IMEI = tm.getDeviceId();
        this.REGID = JPushInterface.getRegistrationID(MNGApplication.getInstance().getContext());
    }

    @Override
    public void onDestroy() {
        this.stopLocation();
        super.onDestroy();
    }

    /**
     * The null check and the reset let this run twice, after a fix and again from onDestroy,
     * without touching a proxy that is already destroyed.
     */
    private void stopLocation(){
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destory();
        }
        mLocationManagerProxy = null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.d(TAG, "service start");
        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        // Uses the network ("lbs") provider, asking for updates at most every 60 000 ms or after
        // 15 m of movement, with the callbacks going to this service.
        mLocationManagerProxy.requestLocationData("lbs", 60 * 1000L, 15.0F, this);
        mLocationManagerProxy.setGpsEnable(false);
        doStart(); // 先发送一条start请求
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only fixes whose error code is 0 count; failed fixes are ignored and updates keep
        // running.
        if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
            Log.d(TAG, "lat:" + aMapLocation.getLatitude() + " lng:" + aMapLocation.getLongitude());
            this.location = aMapLocation;
            doStart();
            // Stopping here ends updates after the first accepted fix, so the request is not
            // repeated every minute.
            stopLocation();
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    private void doStart(){
        if (this.location != null) {
            // Coordinates are stored as strings so other code can read the last known position
            // from shared preferences.
            SharedPreferencesUtils.saveStringSharedPreferences("latitude", String.valueOf(this.location.getLatitude()));
            SharedPreferencesUtils.saveStringSharedPreferences("longitude", String.valueOf(this.location.getLongitude()));
        }
        generateStartParams();
        StartRequest request = new StartRequest();
        request.setUrl(MAPI.START);
        request.setPostParameters(startParams);
        getSpiceManager().execute(request, new RequestListener<StartBean>() {
            @Override
            public void onRequestFailure(SpiceException e) {

            }

            @Override
            public void onRequestSuccess(StartBean startBean) {

            }
        });
    }

    /**
     * Builds one POST field, data, holding JSON shaped as
     * {"head":{"token","debug"},"data":{"registrationid","openid","lat","lng","version"}}; each
     * section has its own try, so a failure in one still leaves the others in place.
     */
    private void generateStartParams() {

        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();
        try{
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try{
            dataParam.put("registrationid", this.REGID);
            // The device id is sent under the openid key.
            dataParam.put("openid", this.IMEI);
            if(this.location != null) {
                dataParam.put("lat", this.location.getLatitude());
                dataParam.put("lng", this.location.getLongitude());
            } else {
                // Without a fix, lat and lng are sent as the string "1" rather than as numbers.
                dataParam.put("lat", "1");
                dataParam.put("lng", "1");
            }
            dataParam.put("version", VersionUtils.getVersionName());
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
        // A new map is made on each call, so the second request does not reuse the first request's
        // parameters.
        this.startParams = new HashMap<>();
        this.startParams.put("data", dataStr);
    }
}
