/*
 * Builds an immutable marker config: the Builder collects the icon, and build hands itself to the
 * private constructor, which copies the icon once. An icon never set stays null.
 */
package com.galvalor.core.component.map.model.config;

import com.amap.api.maps.model.BitmapDescriptor;

/**
 * The icon a converter gives its markers.
 */
public class MarkerConfig {

    private final BitmapDescriptor bitmapDescriptor;

    private MarkerConfig(Builder builder) {
        bitmapDescriptor = builder.icon;
    }

    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }

    public static class Builder {
        private BitmapDescriptor icon;

        /**
         * Returns this builder so calls can chain before build.
         */
        public Builder icon(BitmapDescriptor icon) {
            this.icon = icon;
            return this;
        }

        public MarkerConfig build() {
            return new MarkerConfig(this);
        }
    }
}
