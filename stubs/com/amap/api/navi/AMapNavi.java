// Stand-in for the AMap navigation SDK (com.amap.api.navi.AMapNavi). The maker's online route planner cannot be
// reached here: each request plans one route along the points given (from, way points, to) and answers it, on the
// main thread, in onCalculateRouteSuccess.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private int selectedRouteId = -1;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Packs the route preferences into one strategy value (one bit each, in argument order). */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        paths.clear();
        selectedRouteId = -1;
        List<NaviLatLng> points = new ArrayList<>(from);
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        points.addAll(to);
        final int[] ids = {12};
        paths.put(ids[0], new AMapNaviPath(points));
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onCalculateRouteSuccess(ids);
                }
            }
        });
        return true;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    public boolean selectRouteId(int routeId) {
        if (!paths.containsKey(routeId)) {
            return false;
        }
        selectedRouteId = routeId;
        return true;
    }

    /** The selected path, or null when none is. */
    public AMapNaviPath getNaviPath() {
        return paths.get(selectedRouteId);
    }

    public void destroy() {
        synchronized (AMapNavi.class) {
            instance = null;
        }
        listeners.clear();
        paths.clear();
    }
}
