// Stand-in for AMap's search SDK (com.amap.api.services.core.PoiItem): a place the stand-in search found, by its point.
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint latLonPoint;

    public PoiItem(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
