// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.MyLocationStyle): the look of the map's own location dot,
// which the stand-in map does not draw, so the settings are not kept.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
