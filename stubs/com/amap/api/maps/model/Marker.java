// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Marker): a marker kept by the map as a plain object.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;
    private LatLng position;
    private String title;
    private float rotateAngle;
    private Object object;
    private boolean infoWindowShown;

    /** owner is the map's marker list; remove() takes the marker out of it. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
        position = options.getPosition();
        title = options.getTitle();
        rotateAngle = options.getRotateAngle();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getZIndex() {
        return options.getZIndex();
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Only sets the flag that isInfoWindowShown reads; unlike the SDK, nothing appears above the
     * marker.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        owner.remove(this);
    }

    public void destroy() {
        remove();
        object = null;
    }
}
