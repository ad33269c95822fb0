// Stand-in for the AMap navigation SDK (com.amap.api.navi.model.AMapNaviPath): one planned route. The stand-in
// route planner never reaches its service, so no path is ever filled in.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> coordList = new ArrayList<>();
    private int allLength;
    private int allTime;
    private final List<NaviLatLng> lightList = new ArrayList<>();

    /** Length in metres. */
    public int getAllLength() {
        return allLength;
    }

    /** Driving time in seconds. */
    public int getAllTime() {
        return allTime;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    /** Where the traffic lights on the route are. */
    public List<NaviLatLng> getLightList() {
        return lightList;
    }
}
