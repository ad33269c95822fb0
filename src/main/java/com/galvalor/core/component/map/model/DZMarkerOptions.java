package com.galvalor.core.component.map.model;

import com.amap.api.maps.model.MarkerOptions;

/**
 * One marker to add: its AMap options, its rotation and the object the marker carries.
 */
public class DZMarkerOptions<T> {

    private MarkerOptions markerOptions;
    private float rotateAngle;
    private T object;

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }

    public void setMarkerOptions(MarkerOptions markerOptions) {
        this.markerOptions = markerOptions;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }
}
