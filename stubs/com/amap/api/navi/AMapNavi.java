// Stand-in for the AMap navigation SDK (com.amap.api.navi.AMapNavi). Drive routes are planned by the maker's
// online service, which cannot be reached here: every request ends, on the main thread, in
// onCalculateRouteFailure with ERROR_NETWORK, and no path is kept, unless test code has given in
// SERVICE_ROUTES the routes the service would answer.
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
    /** The real SDK's code for "network timed out or failed". */
    public static final int ERROR_NETWORK = 2;

    private static AMapNavi instance;

    /** Test code only: the routes (their points) the planning service would answer; none while empty. */
    public static final List<List<NaviLatLng>> SERVICE_ROUTES = new ArrayList<>();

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
        final int[] ids = new int[SERVICE_ROUTES.size()];
        for (int k = 0; k < ids.length; k++) {
            ids[k] = 12 + k;
            paths.put(ids[k], new AMapNaviPath(SERVICE_ROUTES.get(k)));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    if (ids.length > 0) {
                        listener.onCalculateRouteSuccess(ids);
                    } else {
                        listener.onCalculateRouteFailure(ERROR_NETWORK);
                    }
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
