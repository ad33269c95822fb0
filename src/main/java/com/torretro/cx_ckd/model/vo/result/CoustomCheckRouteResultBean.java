/*
 * Reads the route a passenger picked; the inherited data is one bean wrapping the route's points
 * as LatLng values, and the list stays null until set.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.amap.api.maps.model.LatLng;
import com.torretro.cx_ckd.base.data.BaseRespose;

import java.util.List;

/**
 * 乘客选定的路线
 */
public class CoustomCheckRouteResultBean extends BaseRespose<CoustomCheckRouteResultBean.DataBean> {

    public static class DataBean {

        private List<LatLng> routeList;// 路线点

        public List<LatLng> getRouteList() {
            return routeList;
        }

        public void setRouteList(List<LatLng> routeList) {
            this.routeList = routeList;
        }
    }
}
