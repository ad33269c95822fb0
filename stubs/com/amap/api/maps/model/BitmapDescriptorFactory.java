// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.BitmapDescriptorFactory).
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    /**
     * Keeps the View itself, where the SDK renders the view into a bitmap.
     */
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }

    public static BitmapDescriptor fromAsset(String assetName) {
        return new BitmapDescriptor(assetName);
    }
}
