/*
 * Keeps one current request key: start makes a new random key current, and isCurrent matches only
 * that latest key.
 */
package com.bralevex.core.statelayout;

import java.util.UUID;

public class StateLayoutHelper implements StatePresenter {

    private String currentKey;

    @Override
    public synchronized String start() {
        // A random UUID, so a key from an earlier start never matches the new one.
        currentKey = UUID.randomUUID().toString();
        return currentKey;
    }

    @Override
    public synchronized boolean isCurrent(String key) {
        // Null never matches, and before the first start no key is current.
        return key != null && key.equals(currentKey);
    }
}
