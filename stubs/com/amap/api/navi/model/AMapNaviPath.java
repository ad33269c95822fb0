// Stand-in for the AMap navigation SDK (com.amap.api.navi.model.AMapNaviPath): one planned route, made by the
// stand-in route planner from the points the caller gives: its length along them, its time at 30 km/h.
package com.amap.api.navi.model;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> coordList = new ArrayList<>();
    private int allLength;
    private int allTime;
    private final List<NaviLatLng> lightList = new ArrayList<>();

    public AMapNaviPath(List<NaviLatLng> points) {
        coordList.addAll(points);
        for (int k = 1; k < points.size(); k++) {
            allLength += (int) AMapUtils.calculateLineDistance(latLng(points.get(k - 1)), latLng(points.get(k)));
        }
        allTime = (int) (allLength / (30 / 3.6));
    }

    private static LatLng latLng(NaviLatLng p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }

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
