/*
 * A map view for layouts that adds nothing to AMap's MapView. Its three constructors pass straight
 * to the superclass, so inflation from XML with attributes works.
 */
package com.galvalor.core.component.map.view;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.maps.MapView;

/**
 * The app's map view in layouts.
 */
public class DZMap extends MapView {

    public DZMap(Context context) {
        super(context);
    }

    public DZMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DZMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
