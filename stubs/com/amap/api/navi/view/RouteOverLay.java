// Stand-in for the AMap navigation SDK (com.amap.api.navi.view.RouteOverLay): draws a planned path on the stand-in
// map as one line with start and end markers.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
    private final AMap map;
    private final AMapNaviPath path;
    private Bitmap startBitmap;
    private Bitmap endBitmap;
    private Polyline line;
    private final List<Marker> endMarkers = new ArrayList<>();

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    public AMapNaviPath getAMapNaviPath() {
        return path;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        startBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        endBitmap = bitmap;
    }

    /** Traffic lights are not drawn on the stand-in map. */
    public void setLightsVisible(boolean visible) {
    }

    public void addToMap() {
        removeFromMap();
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng point : path.getCoordList()) {
            points.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        line = map.addPolyline(new PolylineOptions().addAll(points));
        // Only the start and end get markers here; the real overlay also puts markers on the
        // path's way points.
        if (!points.isEmpty()) {
            endMarkers.add(map.addMarker(new MarkerOptions().position(points.get(0)).icon(BitmapDescriptorFactory.fromBitmap(startBitmap))));
            endMarkers.add(map.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).icon(BitmapDescriptorFactory.fromBitmap(endBitmap))));
        }
    }

    /** Centres the camera on the middle of the path's bounding box; the zoom stays. */
    public void zoomToSpan() {
        List<NaviLatLng> points = path.getCoordList();
        if (points.isEmpty()) {
            return;
        }
        double south = 90, north = -90, west = 180, east = -180;
        for (NaviLatLng point : points) {
            south = Math.min(south, point.getLatitude());
            north = Math.max(north, point.getLatitude());
            west = Math.min(west, point.getLongitude());
            east = Math.max(east, point.getLongitude());
        }
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng((south + north) / 2, (west + east) / 2)));
    }

    public void setTransparency(float transparency) {
        if (line != null) {
            line.setTransparency(transparency);
        }
    }

    public void removeFromMap() {
        if (line != null) {
            line.remove();
            line = null;
        }
        for (Marker marker : endMarkers) {
            marker.remove();
        }
        endMarkers.clear();
    }

    public void destroy() {
        removeFromMap();
    }
}
