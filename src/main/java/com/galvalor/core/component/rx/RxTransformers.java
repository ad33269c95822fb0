package com.galvalor.core.component.rx;

import android.util.Log;

import com.galvalor.core.component.net.exception.ServerException;
import com.galvalor.core.component.net.model.Result;

import rx.Observable;
import rx.Subscriber;
import rx.b.Func1;
import rx.schedulers.Schedulers;

/**
 * Function: responseEntity转化为真正的observable
 */
public class RxTransformers {

    /**
     * 工作者线程和UI线程切换
     */
    public static <T> Observable.Transformer<T, T> ioMainTransformer() {
        // Upstream work runs on the io scheduler, then results are delivered on the scheduler
        // passed to the second call.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> a(Observable<T> responseObservable) {
                return responseObservable.b(Schedulers.io())
                        .a(rx.a.b.a_2.a());
            }
        };
    }

    /**
     * 统一处理服务器返回的错误状态码
     */
    public static <T> Observable.Transformer<T, T> handleResponseTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> a(Observable<T> httpResponseObservable) {
                // Each response is replaced by the observable the function returns, so one
                // response yields one value or one error.
                return httpResponseObservable.a(new Func1<T, Observable<T>>() {
                    @Override
                    public Observable<T> a(T response) {
                        // Only Result instances are checked; any other type passes through
                        // unchanged.
                        if (response instanceof Result) {
                            @SuppressWarnings("rawtypes") Result responseEntity = (Result) response;

                            Observable<T> responseObservable;

                            // Every Result is logged at debug level, successful or not.
                            String requestInfo = response.toString();
                            Log.d("reuqestInfo", requestInfo);
                            if (responseEntity.isSuccess()) {
                                // 进行返回码的判断
                                responseObservable = fromValue(response);
                            } else {
                                // 返回服务器的自定义异常
                                responseObservable = Observable.b(new ServerException(responseEntity.getIStatus(), responseEntity.getMessage(), response));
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
     * Emits t, then completion, on each subscription. If delivery throws, the exception goes to
     * the subscriber's error overload instead of escaping call.
     */
    public static <T> Observable<T> fromValue(T t) {
        return Observable.a(new Observable.OnSubscribe<T>() {

            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.a(t);
                    subscriber.b();
                } catch (Exception e) {
                    subscriber.a(e);
                }
            }
        });
    }

}
