/*
 * Pairs a marker type with its list of marker options, filled through the Builder; an unset type
 * reads back as _DEFAULT.
 */
package com.torretro.cx_ckd.component.amap.marker;

import com.galvalor.core.component.map.model.DZMarkerOptions;

import java.util.List;

public class MarkerGroup {
    MarkerHelper.MarkerType type;
    List<DZMarkerOptions> datas;

    public List<DZMarkerOptions> getDatas() {
        return datas;
    }

    public MarkerHelper.MarkerType getType() {
        return type == null ? MarkerHelper.MarkerType._DEFAULT : type;
    }

    public static class Builder {
        MarkerHelper.MarkerType type;
        List<DZMarkerOptions> datas;

        public Builder setType(MarkerHelper.MarkerType type) {
            this.type = type;
            return this;
        }

        /**
         * The list is stored as given, and may be null when a converter had no input.
         */
        public Builder setDatas(List<DZMarkerOptions> datas) {
            this.datas = datas;
            return this;
        }

        public MarkerGroup build() {
            return new MarkerGroup(this);
        }
    }

    /**
     * A null builder leaves both fields null, so getDatas returns null and getType returns
     * _DEFAULT.
     */
    private MarkerGroup(Builder builder) {
        if (builder != null) {
            this.datas = builder.datas;
            this.type = builder.type;
        }
    }
}
