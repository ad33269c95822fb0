// Stand-in for the AMap 3D map SDK (com.amap.api.maps.CameraUpdate): a change to the camera; unset parts stay as they are.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final Float tilt;

    CameraUpdate(LatLng target, Float zoom, Float tilt) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
    }

    CameraPosition applyTo(CameraPosition from) {
        return new CameraPosition(target != null ? target : from.target, zoom != null ? zoom : from.zoom,
                tilt != null ? tilt : from.tilt, from.bearing);
    }
}
