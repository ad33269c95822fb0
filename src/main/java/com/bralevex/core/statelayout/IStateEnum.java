package com.bralevex.core.statelayout;

/**
 * The states of a request. onLoading starts a new request, so it changes the flag first;
 * onSucceed calls nothing, the receiver shows the data itself.
 */
public enum IStateEnum {
    onLoading, onEmpty, onError, onSucceed;

    public boolean isChangeFlag() {
        return this == onLoading;
    }

    public void invoke(FlagStateListener listener, String flag) {
        switch (this) {
            case onLoading:
                listener.onChangeFlag(flag);
                listener.onLoading(flag);
                break;
            case onEmpty:
                listener.onEmpty(flag);
                break;
            case onError:
                listener.onError(flag);
                break;
            default:
                break;
        }
    }
}
