// Stand-in for AMap's search SDK (com.amap.api.services.poisearch.PoiSearch). The maker's online place search cannot
// be reached here: a keyword search looks in a small place list (the terminals of the airports that the backend
// stand-in's flights land at) and answers, on the main thread, 1000 with the asked page of the places whose name
// holds the keyword; with none when nothing matches.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class PoiSearch {
    private static final Map<String, LatLonPoint> PLACES = new LinkedHashMap<>();

    static {
        PLACES.put("上海浦东国际机场T1航站楼", new LatLonPoint(31.1506, 121.8020));
        PLACES.put("上海浦东国际机场T2航站楼", new LatLonPoint(31.1517, 121.8090));
        PLACES.put("上海虹桥国际机场T2航站楼", new LatLonPoint(31.1956, 121.3274));
        PLACES.put("北京首都国际机场T3航站楼", new LatLonPoint(40.0530, 116.6100));
        PLACES.put("南京禄口国际机场T2航站楼", new LatLonPoint(31.7420, 118.8620));
        PLACES.put("广州白云国际机场T1航站楼", new LatLonPoint(23.3924, 113.2988));
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> page = PLACES.entrySet().stream().filter(p -> p.getKey().contains(query.keyword))
                .skip((long) (query.pageNum - 1) * query.pageSize).limit(query.pageSize)
                .map(p -> new PoiItem(p.getValue())).collect(Collectors.toCollection(ArrayList::new));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPoiSearched(new PoiResult(page), 1000);
            }
        });
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
