/*
 * Turns car GPS records or generic MarkerItem entries into marker options that all share one
 * optional icon from a MarkerConfig. Both converters build non-flat markers anchored at their
 * center with z-index 0, and set a rotation parsed from a string orientation. A parse failure is
 * logged and the marker is still added with no rotation set. Null or empty input gives null rather
 * than an empty list.
 */
package com.torretro.cx_ckd.component.amap.marker;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.map.model.DZMarkerOptions;
import com.galvalor.core.component.map.model.config.MarkerConfig;
import com.galvalor.core.component.map.model.converter.MarkerConverter;
import com.torretro.cx_ckd.model.vo.oldBean.GetCarGps2;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances come only from create, and each build call makes a new converter.
 */
public class MarkerOptionsBuilder extends MarkerConverter.Factory {

    public static MarkerOptionsBuilder create() {
        return new MarkerOptionsBuilder();
    }

    private MarkerOptionsBuilder() {

    }

    public List<DZMarkerOptions> buildCarMarkers(List<GetCarGps2> data, MarkerConfig defaultMarker) {
        return new CarMarkerConverter().convert(data, defaultMarker);
    }

    public List<DZMarkerOptions> buildMarkers(List<MarkerItem> data, MarkerConfig defaultMarker) {
        return new BusinessMarkerConverter().convert(data, defaultMarker);
    }

    static final class CarMarkerConverter implements MarkerConverter<List<GetCarGps2>, List<DZMarkerOptions>, MarkerConfig> {

        public List<DZMarkerOptions> convert(List<GetCarGps2> values, MarkerConfig icon) {
            List<DZMarkerOptions> markerOptionsArrayList = null;
            if (values != null && !values.isEmpty()) {
                markerOptionsArrayList = new ArrayList<>();
                for (GetCarGps2 carGps : values) {
                    DZMarkerOptions dzMarkerOptions = new DZMarkerOptions<>();
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.setFlat(false);
                    markerOptions.anchor(0.5f, 0.5f);
                    markerOptions.zIndex(0);
                    markerOptions.position(new LatLng(carGps.getLat(), carGps.getLon()));
                    // The title is set even when the car number is null or empty, unlike in
                    // BusinessMarkerConverter.
                    markerOptions.title(carGps.getCarNum());
                    if (icon != null)
                        markerOptions.icon(icon.getBitmapDescriptor());
                    dzMarkerOptions.setMarkerOptions(markerOptions);
                    // Float.parseFloat throws on null or text such as "abc", and the catch keeps
                    // one bad orientation from dropping the marker or the rest of the list; "90.5"
                    // gives 90.5.
                    try {
                        dzMarkerOptions.setRotateAngle(Float.parseFloat(carGps.getOrientation()));
                    } catch (Exception e) {
                        DLog.error(e);
                    }
                    markerOptionsArrayList.add(dzMarkerOptions);
                }
            }
            return markerOptionsArrayList;
        }
    }

    static final class BusinessMarkerConverter implements MarkerConverter<List<MarkerItem>, List<DZMarkerOptions>, MarkerConfig> {

        public List<DZMarkerOptions> convert(List<MarkerItem> values, MarkerConfig icon) {
            List<DZMarkerOptions> markerOptionsArrayList = null;

            if (values != null && !values.isEmpty()) {
                markerOptionsArrayList = new ArrayList<>();

                for (MarkerItem baseMarkerOption : values) {
                    DZMarkerOptions dzMarkerOptions = new DZMarkerOptions<>();

                    MarkerOptions markerOptions = new MarkerOptions();

                    markerOptions.setFlat(false);
                    markerOptions.anchor(0.5f, 0.5f);
                    markerOptions.zIndex(0);
                    // The position is used as stored, so an item built with the no-argument
                    // constructor passes a null position.
                    markerOptions.position(baseMarkerOption.getLatLng());

                    // An empty or null title leaves the marker untitled.
                    if (!TextUtils.isEmpty(baseMarkerOption.getTitle())) {
                        markerOptions.title(baseMarkerOption.getTitle());
                    }

                    if (icon != null)
                        markerOptions.icon(icon.getBitmapDescriptor());

                    dzMarkerOptions.setMarkerOptions(markerOptions);

                    try {
                        dzMarkerOptions.setRotateAngle(Float.parseFloat(baseMarkerOption.getOrientation()));
                    } catch (Exception e) {
                        DLog.error(e);
                    }

                    markerOptionsArrayList.add(dzMarkerOptions);
                }


            }
            return markerOptionsArrayList;
        }
    }

    /**
     * Plain holder for one point to draw: position, title and orientation string, read by
     * BusinessMarkerConverter.
     */
    public static class MarkerItem {

        /**
         * 地图上所要绘制坐标的经纬度
         */
        LatLng a;
        /**
         * 地图上所需要显示的信息
         */
        String b;
        /**
         * 图标旋转角度
         */
        String c;

        public void setTitle(String title) {
            b = title;
        }

        public void setLatLng(LatLng latLng) {
            a = latLng;
        }


        public String getTitle() {
            return b;
        }

        public LatLng getLatLng() {
            return a;
        }

        public MarkerItem() {
        }

        /**
         * Orientation stays null here, so the converter logs a parse error for this item unless
         * setOrientation is called first.
         */
        public MarkerItem(LatLng latLng, String title) {
            this.a = latLng;
            this.b = title;
        }

        /**
         * Kept as a string and only parsed to a float when the marker is built.
         */
        public String getOrientation() {
            return c;
        }

        public void setOrientation(String orientation) {
            this.c = orientation;
        }
    }
}
