// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocation): a fix with its address, or an error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** The real SDK's code for "no GPS, Wi-Fi or cell data to locate with". */
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;

    int errorCode;
    String errorInfo = "success";
    String province;
    String city;
    String address;
    String poiName;
    String aoiName;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String toStr() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#province=" + province + "#city=" + city
                + "#address=" + address + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo;
    }
}
