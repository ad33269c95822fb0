/*
 * Turns a list of boarding-point beans into map marker options, each flat, at z-index 0, titled
 * with the point name and carrying its bean as the attached object. When a context is given, a
 * NearAboardPointView showing the name is rendered into the icon. With no center the name sits
 * below the point; otherwise it goes on the side of the point away from the center. Null or empty
 * input gives null, not an empty list.
 */
package com.torretro.cx_ckd.component.amap.marker;

import android.content.Context;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.galvalor.core.component.map.model.DZMarkerOptions;
import com.galvalor.core.component.map.model.config.MarkerConfig;
import com.galvalor.core.component.map.model.converter.MarkerConverter;
import com.torretro.cx_ckd.model.vo.result.AboardPointResultBean;
import com.torretro.cx_ckd.module.home.ui.widget.NearAboardPointView;

import java.util.ArrayList;
import java.util.List;

public class AboardPointMarkers {

    private AboardPointMarkers() {
    }

    public static AboardPointMarkers create() {
        return new AboardPointMarkers();
    }


    /**
     * Each call uses a fresh converter, so no state is kept between calls.
     */
    public List<DZMarkerOptions> buildMarkers(List<AboardPointResultBean.DataBean> data, Context context, LatLng center) {
        return new AboardPointConverter().convert(data, context, center);
    }


    /**
     * 上车点信息转换
     */
    static final class AboardPointConverter implements MarkerConverter<List<AboardPointResultBean.DataBean>, List<DZMarkerOptions>, MarkerConfig> {


        public List<DZMarkerOptions> convert(List<AboardPointResultBean.DataBean> dataBean, Context context, LatLng center) {
            List<DZMarkerOptions> dzMarkerOptions = null;
            if (dataBean != null && !dataBean.isEmpty()) {
                dzMarkerOptions = new ArrayList<>();

                for (AboardPointResultBean.DataBean m : dataBean) {
                    DZMarkerOptions option = new DZMarkerOptions<>();
                    option.setObject(m);
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.zIndex(0);
                    markerOptions.setFlat(true);
                    LatLng latLng = m.getLatlng();
                    // Without a LatLng the marker gets no position, and no side can be chosen for
                    // the label, so no icon is set when a center is given.
                    if (latLng != null) {
                        markerOptions.position(latLng);
                    }
                    markerOptions.title(m.getName());
                    if (context != null) {
                        NearAboardPointView view = new NearAboardPointView(context);
                        // Anchor (0.5, 0) puts the top middle of the rendered view on the point,
                        // so the name hangs below it.
                        if (center == null) {
                            view.setBottomtName(m.getName());
                            markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                            markerOptions.anchor(0.5f, 0f);
                        } else {
                            if (m.getLatlng() != null) {
                                // A point east of the center, e.g. longitude 121.5 against 121.4,
                                // gets its name on the right; equal longitude goes left.
                                if (m.getLatlng().longitude > center.longitude) {
                                    // The name is set before the view is rendered into a bitmap,
                                    // so the icon includes it.
                                    view.setRightName(m.getName());
                                    placeRightLabel(markerOptions, view);
                                } else {
                                    view.setLeftName(m.getName());
                                    placeLeftLabel(markerOptions, view);
                                }
                            }
                        }
                    }

                    option.setMarkerOptions(markerOptions);
                    dzMarkerOptions.add(option);
                }
            }
            return dzMarkerOptions;
        }


        /**
         * Mirrors the right-side anchor across the icon: a proportion of 0.2 gives an x anchor of
         * 0.8, with y centered.
         */
        private void placeLeftLabel(MarkerOptions op, NearAboardPointView view) {
            op.icon(BitmapDescriptorFactory.fromView(view));
            op.anchor((1 - view.getHorizontalProportion()), .5f);
        }

        private void placeRightLabel(MarkerOptions op, NearAboardPointView view) {
            op.icon(BitmapDescriptorFactory.fromView(view));
            op.anchor(view.getHorizontalProportion(), .5f);
        }
    }
}
