/*
 * Wraps the AMapNavi singleton. The constructor registers this object as its listener, and
 * calculateRoute turns the four RouteStrategy flags into a strategy code and requests a driving
 * route between the stored points. The success and failure callbacks go straight to the
 * RouteListener. The setters change the start and end points for the next calculateRoute. destroy
 * unregisters this object and destroys the navigator.
 */
package com.torretro.cx_ckd.module.order.ui.controller;

import android.content.Context;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.NaviLatLng;
import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.module.order.ui.photo.RouteStrategy;

import java.util.Collections;

/**
 * Plans driving routes (up to three) between two points with the rider's preferences.
 */
public class RouteController implements AMapNaviListener {

    public interface RouteListener {
        void onRouteCalculated(int[] routeIds);

        void onRouteError(int errorCode);
    }

    private final RouteListener listener;
    private final RouteStrategy strategyBean = new RouteStrategy();
    private NaviLatLng startLatlng;
    private NaviLatLng endLatlng;
    private AMapNavi aMapNavi;

    public RouteController(Context context, RouteListener listener, NaviLatLng startLatlng, NaviLatLng endLatlng) {
        this.listener = listener;
        this.startLatlng = startLatlng;
        this.endLatlng = endLatlng;
        try {
            // If getInstance or the registration throws, the failure is only logged. If aMapNavi
            // is still null afterwards, each calculateRoute reports -1 instead of crashing.
            aMapNavi = AMapNavi.getInstance(context.getApplicationContext());
            aMapNavi.addAMapNaviListener(this);
        } catch (Exception e) {
            DLog.debug("navi unavailable", e.getMessage());
        }
    }

    public RouteStrategy getStrategyBean() {
        return strategyBean;
    }

    public AMapNavi getAMapNavi() {
        return aMapNavi;
    }

    public void setStartLatlng(NaviLatLng startLatlng) {
        this.startLatlng = startLatlng;
    }

    public void setEndLatlng(NaviLatLng endLatlng) {
        this.endLatlng = endLatlng;
    }

    /**
     * The answer comes to the listener; without the navigation service it is an error (-1).
     */
    public void calculateRoute() {
        if (aMapNavi == null) {
            listener.onRouteError(-1);
            return;
        }
        // The flag order follows strategyConvert's parameters: avoid congestion, avoid highways,
        // avoid tolls, prefer highways. The final true asks for multiple routes.
        int strategy = aMapNavi.strategyConvert(strategyBean.isCongestion(), strategyBean.isAvoidhightspeed(),
                strategyBean.isCost(), strategyBean.isHightspeed(), true);
        // Waypoints are passed as null, so the route goes directly from start to end.
        aMapNavi.calculateDriveRoute(Collections.singletonList(startLatlng), Collections.singletonList(endLatlng), null, strategy);
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        listener.onRouteCalculated(routeIds);
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        listener.onRouteError(errorCode);
    }

    public void destroy() {
        if (aMapNavi != null) {
            aMapNavi.removeAMapNaviListener(this);
            aMapNavi.destroy();
        }
    }
}
