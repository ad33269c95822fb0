/*
 * Owns one AMap location client built on the application context, with this object as its
 * listener. startLocation applies fresh options and starts, stopLocation pauses, and destroy
 * releases the client and nulls it. Each callback stores the fix only when the error code is 0. It
 * then forwards every result, failed ones included, to the optional outside listener.
 */
package com.torretro.cx_ckd.component.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.galvalor.core.component.log.DLog;

/**
 * Device location through the AMap client, with the address; keeps the last good fix.
 */
public class LocationHelper implements AMapLocationListener {
    private AMapLocationClient client;
    private AMapLocationListener mapLocationListener;
    private LatLng lastLatLng;

    public LocationHelper(Context context) {
        try {
            // The application context keeps the client from holding a reference to an Activity.
            client = new AMapLocationClient(context.getApplicationContext());
            client.setLocationListener(this);
        } catch (Exception e) {
            DLog.debug("location unavailable", e.getMessage());
        }
    }

    public void setMapLocationListener(AMapLocationListener listener) {
        this.mapLocationListener = listener;
    }

    /**
     * One fix, or fixes every two seconds until stopped.
     */
    public void startLocation(boolean once) {
        if (client != null) {
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            option.setOnceLocation(once);
            // The interval applies to continuous mode; with once set, the client delivers a single
            // fix.
            option.setInterval(2000);
            client.setLocationOption(option);
            client.startLocation();
        }
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }

    public void destroy() {
        if (client != null) {
            client.onDestroy();
            // Nulling the client makes a second destroy harmless and turns later start or stop
            // calls into no-ops.
            client = null;
        }
    }

    /** Null before the first good fix. */
    public LatLng getLastLatLng() {
        return lastLatLng;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null && location.getErrorCode() == 0) {
            lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        }
        if (mapLocationListener != null) {
            mapLocationListener.onLocationChanged(location);
        }
    }
}
