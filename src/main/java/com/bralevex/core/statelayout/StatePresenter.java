package com.bralevex.core.statelayout;

/**
 * Tells a request's results whether they are still wanted: only the latest start() is current.
 */
public interface StatePresenter {

    /**
     * Issues a new key and makes it the current one.
     */
    String start();

    boolean isCurrent(String key);
}
