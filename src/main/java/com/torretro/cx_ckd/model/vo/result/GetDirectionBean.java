/*
 * Reads a route plan's length in metres and its travel time in seconds, both as floats.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 路径规划结果
 */
public class GetDirectionBean extends BaseRespose {

    private float distance;// 米
    /**
     * For 90.0 seconds, a caller dividing by 60 shows 1.5 minutes.
     */
    private float duration;// 秒

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
