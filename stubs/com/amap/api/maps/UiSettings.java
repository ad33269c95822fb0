// Stand-in for the AMap 3D map SDK (com.amap.api.maps.UiSettings). The stand-in map has no on-screen controls,
// gestures or logo, so these settings change nothing.
package com.amap.api.maps;

public final class UiSettings {
    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setLogoBottomMargin(int margin) {
    }
}
