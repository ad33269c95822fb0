package com.torretro.cx_ckd.module.user.ui.activity;

import rx.Observable;
import rx.Subscriber;

/**
 * Hands each subscriber to SettingMoreActivity.logout, so every subscription runs the logout for
 * that subscriber.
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
        SettingMoreActivity.logout(activity, (Subscriber) o);
    }
}
