package com.bralevex.core.statelayout;

/**
 * Receives the states of the request identified by a flag.
 */
public interface FlagStateListener {

    void onChangeFlag(String flag);

    void onLoading(String flag);

    void onEmpty(String flag);

    void onError(String flag);
}
