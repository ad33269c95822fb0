/*
 * Adds a compass to the base map: setupMap creates the sensor, each angle change rotates the
 * pointer marker drawn by BaseMapFragment, and the sensor is started in onResume and stopped in
 * onPause and onDestroy.
 */
package com.torretro.cx_ckd.base.map;

import com.amap.api.maps.AMap;
import com.galvalor.core.component.map.sensor.CompassSensor;

public class CompassMapFragment extends BaseMapFragment {
    protected CompassSensor compassHelper;
    protected float sensorAngle = 0f;

    @Override
    protected void setupMap(AMap aMap) {
        super.setupMap(aMap);

        compassHelper = new CompassSensor(getActivity());
        compassHelper.setOnSensorAngleListener(new CompassSensor.OnSensorAngleListener() {
            @Override
            public void onAngleChanged(float angle) {
                sensorAngle = angle;
                if (compassPointerMarker != null) {
                    float originBearing = 0;
                    if (CompassMapFragment.this.aMap != null && CompassMapFragment.this.aMap.getCameraPosition() != null) {
                        originBearing = CompassMapFragment.this.aMap.getCameraPosition().bearing;
                    }
                    // Rotation is the camera bearing minus the sensor angle, so bearing 30 and
                    // angle 90 give -60; before the pointer marker exists the angle is only
                    // stored.
                    compassPointerMarker.setRotateAngle(originBearing - sensorAngle);
                }
            }


        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null before setupMap has run, in which case the sensor starts only on a later resume.
        if (compassHelper != null) {
            compassHelper.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (compassHelper != null) {
            compassHelper.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compassHelper != null) {
            compassHelper.stop();
            compassHelper = null;
        }
    }
}
