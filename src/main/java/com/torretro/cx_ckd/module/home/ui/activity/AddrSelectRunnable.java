/*
 * Runnable that HomeFragment posts to its map view after the user picks a start address, so the
 * map follows that choice. It sets skipCameraMove before zooming, so the camera-finished event
 * that follows neither geocodes nor snaps to a boarding point. It then requests the address for
 * the picked coordinates and clears locatePending, so onResume does not pull the map back to the
 * user's position.
 */
package com.torretro.cx_ckd.module.home.ui.activity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;

final class AddrSelectRunnable implements Runnable {
    private final HomeFragment fragment;
    private final AddrInfoBean addrInfo;

    private AddrSelectRunnable(HomeFragment fragment, AddrInfoBean addrInfo) {
        this.fragment = fragment;
        this.addrInfo = addrInfo;
    }

    public static Runnable create(HomeFragment fragment, AddrInfoBean addrInfo) {
        return new AddrSelectRunnable(fragment, addrInfo);
    }

    @Override
    public void run() {
        fragment.skipCameraMove = true;
        fragment.geocodeHelper.requestAddress(new LatLonPoint(addrInfo.getAddrLatDouble(), addrInfo.getAddrLotDouble()), false);
        fragment.zoomToLatLng(new LatLng(addrInfo.getAddrLatDouble(), addrInfo.getAddrLotDouble()));
        fragment.locatePending = false;
    }
}
