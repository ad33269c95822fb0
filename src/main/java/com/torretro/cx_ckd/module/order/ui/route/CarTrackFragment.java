/*
 * Shows a vehicle's live position on an AMap map inside the order screen, together with an
 * optional textured route line and start/end markers. The fragment owns its own MapView (mapView2)
 * and forwards the Android lifecycle calls to it, while map setup, marker storage and camera moves
 * come from CompassMapFragment. Callers push GPS fixes through showCar, which creates the car
 * marker on the first fix and moves it on later ones. Once the rider is marked as on board, the
 * user's own location marker and location display are suppressed so that only the car is tracked.
 */
package com.torretro.cx_ckd.module.order.ui.route;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.galvalor.core.component.map.model.config.MarkerConfig;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.map.CompassMapFragment;
import com.torretro.cx_ckd.component.amap.marker.MarkerHelper;
import com.torretro.cx_ckd.component.amap.marker.MarkerIcons;
import com.torretro.cx_ckd.component.amap.marker.MarkerOptionsBuilder;
import com.torretro.cx_ckd.model.vo.oldBean.GetCarGps2;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.util.text.TextStyleUtil;

import java.util.List;

public class CarTrackFragment extends CompassMapFragment {

    /**
     * Car marker state is built lazily by the first showCar call and then reused, so icon and
     * options are fixed by that first call's arguments.
     */
    protected Marker carMarker;
    protected MarkerOptions carMarkerOptions;
    protected BitmapDescriptor carIcon;
    private MapView mapView2;
    /**
     * When true, the inherited location marker and location display are skipped, because the rider
     * is in the car.
     */
    boolean gotOnCar = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mapView2.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ordering, container, false);
        // Set before initMapView, so the zoom level is already 16 when setupMap runs.
        this.zoomLevel = defaultZoom2;
        initMapView(view, savedInstanceState);
        return view;
    }

    private void initMapView(View view, Bundle savedInstanceState) {
        mapView2 = (MapView) view.findViewById(R.id.map);
        // The MapView must receive onCreate before getMap is used, and setupMap runs only when a
        // map object is returned.
        mapView2.onCreate(savedInstanceState);
        if (mapView2.getMap() != null) {
            setupMap(mapView2.getMap());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView2 != null) {
            mapView2.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView2 != null) {
            mapView2.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView2 != null) {
            mapView2.onDestroy();
        }
    }

    @Override
    protected void addCurrentLocationMarkers(LatLng latlng) {
        // Once the rider is on board, the base class is never asked to draw the user's location
        // marker.
        if (!gotOnCar) {
            super.addCurrentLocationMarkers(latlng);
        }
    }

    @Override
    protected void showLocation(LatLng location) {
        if (!gotOnCar)
            super.showLocation(location);
    }

    public void showCar(GetCarGps2 gps, int carKindId, Bitmap bitmap, String msg) {
        Log.d("", gps.toString());
        // With no map attached the fix is ignored entirely, so nothing is cached and a later call
        // starts fresh.
        if (aMap != null) {
            // The icon is built only once from carKindId and bitmap, so later calls with a
            // different kind or bitmap keep the first icon.
            if (carIcon == null)
                carIcon = new MarkerConfig.Builder().icon(MarkerIcons.getBusinessIcon(carKindId, bitmap)).build()
                        .getBitmapDescriptor();
            if (carMarkerOptions == null) {
                carMarkerOptions = new MarkerOptions();
                carMarkerOptions.icon(carIcon);
                carMarkerOptions.anchor(0.5f, 0.5f);
                carMarkerOptions.position(new LatLng(gps.getLat(), gps.getLon()));
                carMarkerOptions.zIndex(MarkerHelper.MarkerType.CAR.zIndex());
                carMarkerOptions.title(msg);
                // The orientation string is parsed as degrees and negated, e.g. "90" gives a
                // rotate angle of -90; a non-numeric value makes Float.parseFloat throw.
                carMarkerOptions.rotateAngle(-Float.parseFloat(gps.getOrientation()));
            }
            // The marker is added to the map once; every later fix only updates the existing
            // marker's title, position and angle below.
            if (carMarker == null) {
                carMarker = aMap.addMarker(carMarkerOptions);
            }

            carMarker.setTitle(msg);
            carMarker.setPosition(new LatLng(gps.getLat(), gps.getLon()));
            carMarker.setRotateAngle(-Float.parseFloat(gps.getOrientation()));
            // Opens the info window, whose view is built by getInfoWindow2 from the title set just
            // above.
            carMarker.showInfoWindow();
            zoomToLatLng(new LatLng(gps.getLat(), gps.getLon()));
        }

    }

    protected final int defaultZoom2 = 16;

    /**
     * 绘制路线规划图
     */
    public void drawRoute(List<LatLng> list) {
        // Each call adds another polyline and keeps the earlier ones on the map; the texture is
        // loaded from the app's assets.
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromAsset("amap_navi_lbs_custtexture_green.png")) // 设置路线纹理图片
                .addAll(list)
                .useGradient(true).width(68f); // 设置线宽
        aMap.addPolyline(polylineOptions);
    }


    /**
     * 显示起点、终点markers
     */
    public void showStartEndMarkers(LatLng start, LatLng end) {

        // Existing START and END markers are always cleared first, so passing a null start or end
        // leaves both removed.
        showMarker(MarkerHelper.MarkerType.START);
        showMarker(MarkerHelper.MarkerType.END);
        if (start != null && end != null) {
            addMarkers(MarkerHelper.createMarker(new MarkerOptionsBuilder.MarkerItem(start, ""), true, MarkerHelper.MarkerType.START));
            addMarkers(MarkerHelper.createMarker(new MarkerOptionsBuilder.MarkerItem(end, ""), false, MarkerHelper.MarkerType.END));
        }
    }


    public void showMarker(MarkerHelper.MarkerType markerType) {
        // Despite its name, this only removes markers of the given type through clearMarkers.
        clearMarkers(markerType);
    }

    @Override
    protected View getInfoWindow2(Marker marker) {
        // The info window text is the marker title, drawn in black and then restyled by
        // TextStyleUtil using that same text.
        View infoWindow = View.inflate(getActivity(), R.layout.marker_info_window, null);
        TextView carInfoTextView = (TextView) infoWindow.findViewById(R.id.car_info);
        carInfoTextView.setText(marker.getTitle());
        carInfoTextView.setTextColor(ColorUtil.getColor(R.color.black));
        TextStyleUtil.applyStyle(carInfoTextView, carInfoTextView.getText().toString());
        return infoWindow;
    }

    /**
     * 确认上车
     */
    public void onGetOnCar() {
        // Sets the on-board flag and removes the user's own ME markers, so only the car stays
        // visible.
        this.gotOnCar = true;
        showMarker(MarkerHelper.MarkerType.ME);
    }

    public void setGotOnCar(boolean gotOnCar) {
        // Unlike onGetOnCar, this only changes the flag and leaves any ME markers already on the
        // map.
        this.gotOnCar = gotOnCar;
    }
}
