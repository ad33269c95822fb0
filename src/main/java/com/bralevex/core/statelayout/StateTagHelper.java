package com.bralevex.core.statelayout;

/**
 * Tags the requests of a view, so only the newest one may change its state.
 */
public class StateTagHelper extends StateLayoutHelper {

    public String createTag() {
        return start();
    }

    /**
     * Without a helper every tag counts as current.
     */
    public static boolean isCurrent(StateTagHelper helper, String tag) {
        return helper == null || helper.isCurrent(tag);
    }
}
