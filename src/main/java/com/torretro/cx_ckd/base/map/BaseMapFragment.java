/*
 * Base map fragment built on the AMap SDK: a subclass hands its MapView to bindMapView, which
 * configures the map, centers it on the cached position and starts location updates once location
 * permission is granted. Each fix reaches onLocationChanged, which draws or moves a pair of
 * current-position markers through showLocation. Markers are kept per type in one map so
 * addMarkers and clearMarkers can manage them by group. Lifecycle callbacks forward to the MapView
 * and start, stop and destroy the location helper, and onStop saves the last position for the next
 * setupMap.
 */
package com.torretro.cx_ckd.base.map;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.map.model.DZMarkerOptions;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.amap.LocationHelper;
import com.torretro.cx_ckd.component.amap.marker.MarkerGroup;
import com.torretro.cx_ckd.component.amap.marker.MarkerHelper;
import com.torretro.cx_ckd.model.prefs.LocationCache;
import com.torretro.cx_ckd.component.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseMapFragment extends Fragment implements AMapLocationListener, AMap.OnMarkerClickListener {

    protected MapView mapView;
    protected AMap aMap;
    /**
     * Zoom used when animating to a position; unlike defaultZoom it is not final, so subclasses
     * may change it.
     */
    protected float zoomLevel = 17.5f;
    protected final float defaultZoom = 17.5f;
    /**
     * When true, onResume restarts and onStop stops location updates; when false neither happens,
     * though setupMap still starts updates after permission is granted.
     */
    protected boolean keepLocating = true;

    protected BitmapDescriptor compassPointerIcon;
    protected MarkerOptions compassPointerOptions;
    protected Marker compassPointerMarker;
    protected BitmapDescriptor compassIcon;
    protected MarkerOptions compassOptions;
    protected Marker hereMarker;

    protected LocationHelper locationHelper;

    /**
     * Null until setupMap has created the location helper.
     */
    public LatLng getLastLatLng() {
        return locationHelper == null ? null : locationHelper.getLastLatLng();
    }

    public LatLng getLatLng(boolean inchina) {
        return locationHelper == null ? null : locationHelper.getLastLatLng();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public AMap getaMap() {
        return aMap;
    }

    /**
     * Entry point for subclasses: until it runs, aMap and locationHelper are null, and the camera
     * and marker helpers that check aMap do nothing.
     */
    protected void bindMapView(MapView mapView) {
        this.mapView = mapView;
        setupMap(mapView.getMap());
    }


    protected void setupMap(AMap aMap) {
        this.aMap = aMap;

        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        // Built-in location display stays on but is drawn with a transparent icon, so the visible
        // position comes from the markers added in addCurrentLocationMarkers.
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.getUiSettings().setLogoBottomMargin(-100);

        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.interval(1000);
        myLocationStyle.myLocationType(2);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.strokeColor(Color.WHITE);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.shape_compass_transparent_1));//定位图标为透明
        // The style keeps the last type set, so this call overrides the earlier myLocationType(2).
        myLocationStyle.myLocationType(0);
        aMap.setMyLocationStyle(myLocationStyle);

        // Marker clicks, camera moves and info windows are forwarded to methods below that do
        // nothing here and exist for subclasses to override.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                onCameraChangeFinished(cameraPosition);
            }

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                onCameraChanging(cameraPosition);
            }
        });
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return getInfoWindow2(marker);
            }

            @Override
            public View getInfoContents(final Marker marker) {
                return getInfoContents2(marker);
            }
        });
        // Starts from the position saved in onStop; with no cache the camera opens on latitude 0,
        // longitude 0 at zoom 17.5 until the first fix moves it.
        LatLng loc = LocationCache.getLatLng();
        if (loc == null) {
            loc = new LatLng(0, 0);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, defaultZoom));

        locationHelper = new LocationHelper(getActivity());
        locationHelper.setMapLocationListener(this);
        com.tbruyelle.rxpermissions.RxPermissions permissionRequester = new com.tbruyelle.rxpermissions.RxPermissions(getActivity());
        // Location starts only after the permissions are granted; on refusal a toast is shown,
        // guarded by isAdded because the result can arrive after the fragment is detached, when
        // getString would throw.
        permissionRequester.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        locationHelper.startLocation(false);
                    } else {
                        //没有定位权限
                        if (isAdded()) {
                            ToastUtil.show(getContext(), getString(R.string.permissions_location));
                        }
                    }
                });

    }

    protected void onCameraChangeFinished(CameraPosition cameraPosition) {
    }

    protected void onCameraChanging(CameraPosition cameraPosition) {
    }


    protected View getInfoContents2(Marker marker) {
        return null;
    }

    protected View getInfoWindow2(Marker marker) {
        return null;
    }


    /**
     * Returns true for every click, so the SDK's default handling never runs; info windows open
     * for all markers except those whose z-index equals the ME or START type's z-index, which is
     * how those types are recognized here.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getZIndex() != MarkerHelper.MarkerType.ME.zIndex() &&
                marker.getZIndex() != MarkerHelper.MarkerType.START.zIndex()) {
            marker.showInfoWindow();
        }
        return true;
    }


    /**
     * 这里是只是画上当前的位置
     */
    protected void addCurrentLocationMarkers(LatLng currentLatLng) {
        // Adds two markers at the same point, a pointer that the compass subclass rotates and the
        // position icon, and stores them in the fields showLocation tests, so after this runs
        // showLocation only moves them.
        if (aMap != null) {
            List<Marker> markers;

            // Reuses any existing ME list so clearMarkers with the ME type removes these markers
            // together with earlier ones.
            if (markersByType.containsKey(MarkerHelper.MarkerType.ME)) {
                markers = markersByType.get(MarkerHelper.MarkerType.ME);
            } else {
                markers = new ArrayList<>();
                markersByType.put(MarkerHelper.MarkerType.ME, markers);
            }

            //画指针
            compassPointerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_compass_pointer);
            compassPointerOptions = new MarkerOptions();
            compassPointerOptions.icon(compassPointerIcon);
            compassPointerOptions.anchor(0.5f, 0.5f);
            compassPointerOptions.position(currentLatLng);
            compassPointerOptions.zIndex(MarkerHelper.MarkerType.ME.zIndex());
            compassPointerMarker = aMap.addMarker(compassPointerOptions);
            markers.add(compassPointerMarker);

            //画当前位置图标
            compassIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_compass);
            compassOptions = new MarkerOptions();
            compassOptions.icon(compassIcon);
            compassOptions.anchor(0.5f, 0.5f);
            compassOptions.position(currentLatLng);
            compassOptions.zIndex(MarkerHelper.MarkerType.ME.zIndex());
            compassOptions.title("我在这里");
            hereMarker = aMap.addMarker(compassOptions);
            markers.add(hereMarker);
        }

    }

    /**
     * Adds each entry whose MarkerOptions is non-null to the map and to the list for the group's
     * type, appending to markers already there; rotation and any attached object are copied onto
     * each new marker.
     */
    protected void addMarkers(MarkerGroup markerBuilder) {
        if (aMap != null && markerBuilder != null) {
            List<DZMarkerOptions> markerOptionsList = markerBuilder.getDatas();
            if (markerOptionsList != null && !markerOptionsList.isEmpty()) {
                List<Marker> markers;

                if (markersByType.containsKey(markerBuilder.getType())) {
                    markers = markersByType.get(markerBuilder.getType());
                } else {
                    markers = new ArrayList<>();
                    markersByType.put(markerBuilder.getType(), markers);
                }

                for (DZMarkerOptions markerOptions : markerOptionsList) {
                    if (markerOptions.getMarkerOptions() != null) {
                        Marker marker = aMap.addMarker(markerOptions.getMarkerOptions());
                        markers.add(marker);
                        marker.setRotateAngle(markerOptions.getRotateAngle());
                        if (markerOptions.getObject() != null) {
                            marker.setObject(markerOptions.getObject());
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes a type's markers from the map and empties its list, keeping the list itself in
     * markersByType; only ABOARD_POINT markers are also destroyed.
     */
    protected void clearMarkers(MarkerHelper.MarkerType markerType) {
        if (markerType != null && markersByType.containsKey(markerType)) {
            List<Marker> markers = markersByType.get(markerType);
            if (markers != null && !markers.isEmpty()) {
                for (Marker marker : markers) {
                    marker.remove();
                    if (markerType == MarkerHelper.MarkerType.ABOARD_POINT) {
                        marker.destroy();
                    }
                }
                markers.clear();
            }
        }

    }

    /**
     * Markers this fragment added, grouped by type; a type's list is created on first use and
     * afterwards only emptied, never taken out of the map.
     */
    private HashMap<MarkerHelper.MarkerType, List<Marker>> markersByType = new HashMap<>();

    /**
     * 在地图上显示当前位置
     */
    protected void showLocation(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        // A missing marker means no fix has been drawn yet, so the camera moves to the point and
        // the markers are created; later fixes only move the markers and leave the camera
        // unchanged.
        if (hereMarker == null || compassPointerMarker == null) {
            //第一次来，先转向
            if (mapView != null) {
                // Posted to the MapView's queue so the animation runs later on the UI thread
                // instead of inside this callback.
                mapView.post(() -> aMap.animateCamera(CameraUpdateFactory
                        .newLatLngZoom(latLng, zoomLevel)));//地图移动到定位点
            } else {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));//地图移动到定位点
            }

            addCurrentLocationMarkers(latLng);
        } else {
            compassPointerMarker.setPosition(latLng);
            hereMarker.setPosition(latLng);
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 marks a successful fix; the drawn position is read from the helper's last
        // LatLng rather than from amapLocation itself.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            showLocation(getLastLatLng());
            DLog.info("定位信息， getPoiName: " + amapLocation.getPoiName()
                    + " Lat: " + amapLocation.getLatitude() + " Lot: "
                    + amapLocation.getLongitude() + " Speed: "
                    + amapLocation.getSpeed());
        }
    }

    public void moveToLastLatLng() {
        zoomToLatLng(getLastLatLng());
    }

    public void zoomToLatLng(LatLng latLng) {
        if (aMap != null && latLng != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));//地图移动到定位点
        }
    }

    public void moveToLatLng(LatLng latLng) {
        if (aMap != null && latLng != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));//地图移动到定位点
        }
    }

    public void startLocating() {
        if (locationHelper != null) {
            locationHelper.startLocation(false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (keepLocating) {
            if (locationHelper != null) {
                locationHelper.startLocation(false);
            }
        }
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops updates only when keepLocating is set, matching the restart in onResume.
        if (keepLocating && locationHelper != null) {
            locationHelper.stopLocation();
        }

        // Saves the last position for the next setupMap; before any fix this may pass null to the
        // cache, and a null read in setupMap falls back to 0,0.
        LocationCache.setLatLng(getLastLatLng());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the location client even when keepLocating is false and onStop left it running.
        if (locationHelper != null) {
            locationHelper.destroy();
        }

        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


}
