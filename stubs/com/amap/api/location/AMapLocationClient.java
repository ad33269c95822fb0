// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient). The position comes from the setting
// the run makes: system property amap.location = "latitude,longitude[,province,city,address]" (address may hold
// commas; it also serves as POI and AOI name). Fixes reach the listener on the main thread: at once on start, then
// every interval unless the option asks for one fix. Without the setting the client reports error 13 after one
// interval, as a device that cannot locate would.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "amap.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(readLocation());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.postDelayed(locate, System.getProperty(LOCATION_PROPERTY) != null ? 0 : option.getInterval());
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation readLocation() {
        AMapLocation location = new AMapLocation("lbs");
        String setting = System.getProperty(LOCATION_PROPERTY);
        String[] parts = setting == null ? new String[0] : setting.split(",", 5);
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.errorCode = AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES;
            location.errorInfo = "no usable " + LOCATION_PROPERTY + " setting: " + setting;
            return location;
        }
        if (option.isNeedAddress()) {
            location.province = part(parts, 2);
            location.city = part(parts, 3);
            location.address = location.poiName = location.aoiName = part(parts, 4);
        }
        return location;
    }

    private static String part(String[] parts, int i) {
        return i < parts.length ? parts[i].trim() : null;
    }
}
