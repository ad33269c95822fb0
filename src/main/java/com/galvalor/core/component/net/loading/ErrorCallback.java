/*
 * Receives the converted error after BaseSubscriber.handleError hides the loading dialog.
 */
package com.galvalor.core.component.net.loading;

/**
 * 给BaseSubscriber定制的错误回调
 */
public interface ErrorCallback<T> {

    void onError(Exception e);

}
