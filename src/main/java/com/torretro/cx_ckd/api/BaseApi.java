/*
 * Gives subclasses one helper that composes a UserInfoResultBean Observable with
 * ioMainTransformer, then handleResponseTransformer, and subscribes the given ApiSubscriber, the
 * same chain the Api classes here write inline.
 */
package com.torretro.cx_ckd.api;

import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.result.UserInfoResultBean;

import rx.Observable;

public class BaseApi {

    protected final void subscribeWithSchedulers(Observable<UserInfoResultBean> observable, ApiSubscriber subscribeAction) {
        observable.compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);

    }
}
