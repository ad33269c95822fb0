package com.torretro.cx_ckd.util;

import com.amap.api.navi.model.AMapNaviPath;
import com.torretro.cx_ckd.module.order.ui.photo.RouteStrategy;

import java.util.Map;

/**
 * Texts for the route choices.
 */
public class RouteUtils {

    /** "1小时5分钟" or "25分钟". */
    public static String formatTime(int seconds) {
        int minutes = (seconds + 59) / 60;
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    /** "800米" or "12.5公里". */
    public static String formatDistance(int meters) {
        return meters < 1000 ? meters + "米" : String.format("%.1f公里", meters / 1000f);
    }

    public static int getTrafficLightCount(AMapNaviPath path) {
        return path.getLightList() == null ? 0 : path.getLightList().size();
    }

    /**
     * The first route is the recommended one; another is tagged as the fastest or the shortest
     * when it is, else by the highway preference.
     */
    public static String getStrategyTag(Map<Integer, AMapNaviPath> routes, int[] ids, int index, RouteStrategy strategy) {
        if (index == 0) {
            return "推荐";
        }
        AMapNaviPath path = routes.get(ids[index]);
        boolean fastest = path != null;
        boolean shortest = path != null;
        for (int id : ids) {
            AMapNaviPath other = routes.get(id);
            if (path != null && other != null && other != path) {
                fastest &= path.getAllTime() < other.getAllTime();
                shortest &= path.getAllLength() < other.getAllLength();
            }
        }
        if (fastest) {
            return "时间最短";
        }
        if (shortest) {
            return "距离最短";
        }
        if (strategy != null && strategy.isHightspeed()) {
            return "高速优先";
        }
        if (strategy != null && strategy.isAvoidhightspeed()) {
            return "不走高速";
        }
        return "方案" + (index + 1);
    }
}
