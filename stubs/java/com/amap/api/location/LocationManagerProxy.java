package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AMap location SDK: hands location requests on to Android's LocationManager.
 * Network positioning ("lbs") is its only source, so GPS is never used, and each fix reaches the
 * listener as an AMapLocation on the main thread.
 */
public class LocationManagerProxy {

    private final LocationManager locationManager;
    private final Map<AMapLocationListener, LocationListener> requests = new HashMap<>();

    private LocationManagerProxy(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /**
     * Nothing is asked for when the device has no network positioning switched on.
     */
    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        if (!locationManager.getProviders(true).contains(LocationManager.NETWORK_PROVIDER)) {
            return;
        }
        LocationListener request = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new AMapLocation(location));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusChanged(provider, status, extras);
            }

            @Override
            public void onProviderEnabled(String provider) {
                listener.onProviderEnabled(provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onProviderDisabled(provider);
            }
        };
        requests.put(listener, request);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, request, Looper.getMainLooper());
    }

    /**
     * GPS stays off either way, since network positioning is the only source here.
     */
    public void setGpsEnable(boolean enable) {
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener request = requests.remove(listener);
        if (request != null) {
            locationManager.removeUpdates(request);
        }
    }

    /**
     * Stops whatever requests are still running.
     */
    public void destory() {
        for (LocationListener request : requests.values()) {
            locationManager.removeUpdates(request);
        }
        requests.clear();
    }
}
