// Stand-in for the AMap navigation SDK (com.amap.api.navi.AMapNaviListener): the route-planning outcome.
package com.amap.api.navi;

public interface AMapNaviListener {
    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);
}
