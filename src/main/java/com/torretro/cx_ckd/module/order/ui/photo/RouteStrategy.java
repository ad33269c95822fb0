/*
 * Plain holder of four route flags that RouteController converts into an AMap strategy code. All
 * flags start false, and only the two highway flags have setters.
 */
package com.torretro.cx_ckd.module.order.ui.photo;

/**
 * The rider's route preferences: avoid tolls (cost), avoid congestion, avoid or prefer highways.
 */
public class RouteStrategy {
    private boolean cost;
    private boolean congestion;
    private boolean avoidhightspeed;
    private boolean hightspeed;

    public boolean isCost() {
        return cost;
    }

    public boolean isCongestion() {
        return congestion;
    }

    public boolean isAvoidhightspeed() {
        return avoidhightspeed;
    }

    public void setAvoidhightspeed(boolean avoidhightspeed) {
        this.avoidhightspeed = avoidhightspeed;
    }

    public boolean isHightspeed() {
        return hightspeed;
    }

    public void setHightspeed(boolean hightspeed) {
        this.hightspeed = hightspeed;
    }
}
