package com.torretro.cx_ckd.module.user.ui.activity;

import rx.Observable;
import rx.Subscriber;

/**
 * Runs SettingMoreActivity's cache clearing for each subscriber, so every subscription clears the
 * cache and reports the result to that subscriber.
 */
final class SettingMoreAction implements Observable.OnSubscribe {
    private final SettingMoreActivity activity;

    private SettingMoreAction(SettingMoreActivity activity) {
        this.activity = activity;
    }

    public static Observable.OnSubscribe create(SettingMoreActivity activity)  {
        return new SettingMoreAction(activity);
    }

    @Override
    public void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        try {
            boolean isSuccess = activity.isStorageAvailable();
            if (isSuccess) {
                // A successful clear is held for one second, so the dialog stays up
                // about that long. A failed clear returns at once.
                Thread.sleep(1000L);
            }
            subscriber.onNext(Boolean.valueOf(isSuccess));
            subscriber.onCompleted();
        } catch (Exception e) {
            // Exceptions, including an interrupted sleep, go to the error callback
            // instead of the Boolean result.
            subscriber.onError(e);
        }
    }
}
