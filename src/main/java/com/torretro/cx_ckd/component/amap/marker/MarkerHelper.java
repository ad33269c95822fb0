/*
 * Static factories that build a MarkerGroup for cars, boarding points or a single point, each
 * tagged with its MarkerType. Car and single-point groups pass their icon through a MarkerConfig
 * to MarkerOptionsBuilder, and boarding points go through AboardPointMarkers.
 */
package com.torretro.cx_ckd.component.amap.marker;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.galvalor.core.component.map.model.config.MarkerConfig;
import com.torretro.cx_ckd.model.vo.oldBean.GetCarGps2;
import com.torretro.cx_ckd.model.vo.result.AboardPointResultBean;

import java.util.ArrayList;
import java.util.List;

public class MarkerHelper {

    /**
     * businessType selects the cached icon in MarkerIcons; values other than 0, 1 and 2 give a
     * null icon.
     */
    public static MarkerGroup createCarMarkers(List<GetCarGps2> cars, int businessType, Bitmap bitmap) {
        MarkerConfig config = new MarkerConfig.Builder()
                .icon(MarkerIcons.getBusinessIcon(businessType, bitmap))
                .build();//更改图标
        return new MarkerGroup.Builder()
                .setDatas(MarkerOptionsBuilder.create().buildCarMarkers(cars, config))
                .setType(MarkerType.CAR)
                .build();
    }

    public static MarkerGroup createAboardPointMarkers(List<AboardPointResultBean.DataBean> data, Context context, LatLng center) {
        return new MarkerGroup.Builder()
                .setDatas(AboardPointMarkers.create().buildMarkers(data, context, center))
                .setType(MarkerType.ABOARD_POINT)
                .build();
    }

    /**
     * The type is taken from the caller and is not derived from isStart, which only picks the
     * start or end icon.
     */
    public static MarkerGroup createMarker(MarkerOptionsBuilder.MarkerItem baseMarkerOption, boolean isStart, MarkerType type) {
        List<MarkerOptionsBuilder.MarkerItem> items = new ArrayList<>();
        items.add(baseMarkerOption);
        MarkerConfig config = new MarkerConfig.Builder()
                .icon(MarkerIcons.getPointIcon(isStart))
                .build();
        return new MarkerGroup.Builder()
                .setDatas(MarkerOptionsBuilder.create().buildMarkers(items, config))
                .setType(type)
                .build();
    }

    public enum MarkerType {
        _DEFAULT,
        CAR,
        START,
        END,

        //上车点
        ABOARD_POINT,

        ME;

        /**
         * ME, START and END rank 1, 2 and 3; every other type, including CAR and ABOARD_POINT,
         * falls through to 0.
         */
        public int zIndex() {
            int i = 0;
            switch (this) {
                case ME:
                    i = 1;
                    break;
                case START:
                    i = 2;
                    break;
                case END:
                    i = 3;
                    break;
            }
            return i;
        }
    }
}
