// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.BitmapDescriptor): a marker or line image.
// Nothing is drawn here, so it only keeps what the image was made from (a Bitmap, resource id, asset name or View).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final Object source;

    BitmapDescriptor(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
