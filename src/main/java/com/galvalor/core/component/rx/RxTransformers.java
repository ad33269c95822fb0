/*
 * RxJava 1 transformers for network streams: ioMainTransformer moves upstream work to the io
 * scheduler and delivery to the Android main thread, while handleResponseTransformer turns each
 * failed Result into a ServerException error; fromValue builds the one-item streams it emits.
 */
package com.galvalor.core.component.rx;

import android.util.Log;

import com.galvalor.core.component.net.exception.ServerException;
import com.galvalor.core.component.net.model.Result;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Function: responseEntity转化为真正的observable
 */
public class RxTransformers {

    /**
     * 工作者线程和UI线程切换
     */
    public static <T> Observable.Transformer<T, T> ioMainTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> responseObservable) {
                // subscribeOn picks where the source runs; observeOn shifts only later emissions,
                // so subscriber callbacks run on the UI thread.
                return responseObservable.subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 统一处理服务器返回的错误状态码
     */
    public static <T> Observable.Transformer<T, T> handleResponseTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> httpResponseObservable) {
                return httpResponseObservable.flatMap(new Func1<T, Observable<T>>() {
                    @Override
                    public Observable<T> call(T response) {
                        // Only Result values are checked; any other type passes through unchanged
                        // via fromValue.
                        if (response instanceof Result) {
                            @SuppressWarnings("rawtypes") Result responseEntity = (Result) response;

                            Observable<T> responseObservable;

                            String requestInfo = response.toString();
                            // Every Result's toString is logged at debug level under this tag,
                            // whether it succeeded or not.
                            Log.d("reuqestInfo", requestInfo);
                            // Example: a Result whose isSuccess is false ends the stream with a
                            // ServerException carrying its getIStatus code, its message and the
                            // whole response, so onError handlers can inspect it.
                            if (responseEntity.isSuccess()) {
                                // 进行返回码的判断
                                responseObservable = fromValue(response);
                            } else {
                                // 返回服务器的自定义异常
                                responseObservable = Observable.error(new ServerException(responseEntity.getIStatus(), responseEntity.getMessage(), response));
                            }
                            return responseObservable;
                        } else {
                            return fromValue(response);
                        }
                    }
                });
            }
        };
    }


    /**
     * Emits t and then completes for each subscriber; if onNext throws, the exception goes to
     * onError instead of escaping the subscribe call.
     */
    public static <T> Observable<T> fromValue(T t) {
        return Observable.create(new Observable.OnSubscribe<T>() {

            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(t);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

}
