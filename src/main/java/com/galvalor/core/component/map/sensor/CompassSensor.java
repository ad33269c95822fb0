/*
 * Combines accelerometer and magnetometer readings into a compass heading. start registers this
 * object for both sensors and stop unregisters it. Each event overwrites the latest three values
 * of its sensor. Once both sensors have reported, a rotation matrix and orientation give the
 * azimuth, normalised to 0–360. The listener fires only when the interval and one-degree checks
 * pass, and only then are the last time and angle updated.
 */
package com.galvalor.core.component.map.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Reports the compass heading (azimuth, degrees from north) while started, at most every
 * 100 ms and only when it moved by at least a degree.
 */
public class CompassSensor implements SensorEventListener {

    public interface OnSensorAngleListener {
        void onAngleChanged(float angle);
    }

    private static final long MIN_INTERVAL_MS = 100;

    private final SensorManager sensorManager;
    private OnSensorAngleListener listener;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private boolean hasGravity, hasGeomagnetic;
    /**
     * NaN makes the first difference NaN, so the "< 1" test is false and the first heading passes
     * the angle check.
     */
    private float lastAngle = Float.NaN;
    private long lastTime;

    public CompassSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnSensorAngleListener(OnSensorAngleListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (sensorManager != null) {
            register(Sensor.TYPE_ACCELEROMETER);
            register(Sensor.TYPE_MAGNETIC_FIELD);
        }
    }

    private void register(int type) {
        Sensor sensor = sensorManager.getDefaultSensor(type);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false when the readings cannot give a matrix, for example in
        // free fall, so that event is dropped.
        if (!hasGravity || !hasGeomagnetic || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // The azimuth comes in radians from -π to π. Adding 360 and taking mod 360 maps, for
        // example, -90° to 270°.
        float angle = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
        long now = SystemClock.elapsedRealtime();
        if (listener != null && now - lastTime >= MIN_INTERVAL_MS
                && !(Math.abs(angle - lastAngle) < 1)) {
            lastTime = now;
            lastAngle = angle;
            listener.onAngleChanged(angle);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
