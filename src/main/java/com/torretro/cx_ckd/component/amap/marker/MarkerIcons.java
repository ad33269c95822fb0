/*
 * Supplies marker icons: car icons for three business types, held in static soft references so the
 * runtime may reclaim them under memory pressure, and start or end point icons decoded on every
 * call. For each business type a cached custom icon wins, then a passed bitmap is wrapped and
 * cached, then a cached default, and last a default decoded from the drawable resources.
 */
package com.torretro.cx_ckd.component.amap.marker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;

import java.lang.ref.SoftReference;

public class MarkerIcons {

    /**
     * One custom and one resource-default slot per business type; each stays null until first
     * needed and may be emptied later by the collector.
     */
    static SoftReference<BitmapDescriptor> taxiIcon;
    static SoftReference<BitmapDescriptor> taxiDefaultIcon;
    static SoftReference<BitmapDescriptor> tailoredTaxiIcon;
    static SoftReference<BitmapDescriptor> tailoredTaxiDefaultIcon;
    static SoftReference<BitmapDescriptor> airServiceIcon;
    static SoftReference<BitmapDescriptor> airServiceDefaultIcon;

    /**
     * Business types 0, 1 and 2 use the taxi, tailoredTaxi and airService slots; any other value
     * returns null. Trace for 0: a first call with a null bitmap decodes and caches the default; a
     * later call with a bitmap finds no custom icon, so it caches that bitmap, and from then on
     * further bitmaps are ignored until the reference is cleared.
     */
    public static BitmapDescriptor getBusinessIcon(int i, Bitmap bitmap) {

        BitmapDescriptor icon = null;
        if (i == 0) {
            if (taxiIcon != null && taxiIcon.get() != null) {
                icon = taxiIcon.get();
            } else if (bitmap != null) {
                taxiIcon = new SoftReference<>(BitmapDescriptorFactory.fromBitmap(bitmap));
                icon = taxiIcon.get();
            } else if (taxiDefaultIcon != null && taxiDefaultIcon.get() != null) {
                icon = taxiDefaultIcon.get();
            } else {
                taxiDefaultIcon = new SoftReference<>(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(DApplication.getApplicationContext().getResources(), R.drawable.icon_car_taxi)));
                icon = taxiDefaultIcon.get();
            }
        } else if (i == 1) {
            if (tailoredTaxiIcon != null && tailoredTaxiIcon.get() != null) {
                icon = tailoredTaxiIcon.get();
            } else if (bitmap != null) {
                tailoredTaxiIcon = new SoftReference<>(BitmapDescriptorFactory.fromBitmap(bitmap));
                icon = tailoredTaxiIcon.get();
            } else if (tailoredTaxiDefaultIcon != null && tailoredTaxiDefaultIcon.get() != null) {
                icon = tailoredTaxiDefaultIcon.get();
            } else {
                tailoredTaxiDefaultIcon = new SoftReference<>(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(DApplication.getApplicationContext().getResources(), R.drawable.icon_car_tailoredtaxi)));
                icon = tailoredTaxiDefaultIcon.get();
            }
        } else if (i == 2) {
            if (airServiceIcon != null && airServiceIcon.get() != null) {
                icon = airServiceIcon.get();
            } else if (bitmap != null) {
                airServiceIcon = new SoftReference<>(BitmapDescriptorFactory.fromBitmap(bitmap));
                icon = airServiceIcon.get();
            } else if (airServiceDefaultIcon != null && airServiceDefaultIcon.get() != null) {
                icon = airServiceDefaultIcon.get();
            } else {
                airServiceDefaultIcon = new SoftReference<>(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(DApplication.getApplicationContext().getResources(), R.drawable.icon_car_air_service)));
                icon = airServiceDefaultIcon.get();
            }
        }
        return icon;
    }


    /**
     * Nothing is cached here, so each call decodes the drawable again.
     */
    public static BitmapDescriptor getPointIcon(boolean isStart) {
        BitmapDescriptor icon;
        if (isStart) {
            icon = BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(DApplication.getApplicationContext().getResources(), R.drawable.icon_point_start));
        } else {
            icon = BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(DApplication.getApplicationContext().getResources(), R.drawable.icon_point_end));
        }
        return icon;
    }
}
