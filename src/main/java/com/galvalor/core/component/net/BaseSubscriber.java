/*
 * Wraps an RxJava Subscriber so every network call gets the same loading dialog, error conversion
 * and error display. onStart shows the dialog when showLoading is set, and onNext forwards to the
 * abstract onSuccess. onCompleted hides the dialog. onError converts the throwable through
 * ApiExceptionFactory, then chooses between onTokenExpired and the toast-plus-handleError path.
 * The flags are copied from a Builder once, in the constructor.
 */
package com.galvalor.core.component.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.galvalor.core.AppContext;
import com.galvalor.core.R;
import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.net.exception.ApiException;
import com.galvalor.core.component.net.exception.ApiExceptionFactory;
import com.galvalor.core.component.net.loading.ErrorCallback;
import com.galvalor.core.component.net.loading.LoadingManager;

import java.lang.ref.WeakReference;

import rx.Subscriber;

/**
 *  定制网络请求调用回调
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    /**
     * Context防止内存泄漏
     */
    protected final WeakReference<Context> contextRef;

    /**
     * 控制是否显示错误
     */
    protected boolean showErrorToast = true;
    /**
     * 控制是否处理token过期
     */
    protected boolean handleTokenExpired = true;

    //以下为一些想在不同界面都能显示到的东西 如loading
    /**
     * 是否显示loading
     */
    protected boolean showLoading = false;
    protected boolean loadingOnError = false;

    //错误信息的回调接口
    protected ErrorCallback errorCallback;


    @Override
    public void onStart() {
        super.onStart();
        if(showLoading){
            showLoadingDialog();
        }
    }

    @Override
    public void onCompleted() {
        if(showLoading){
            hideLoadingDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            DLog.debug(e.getMessage(), e.getClass());
        }
        ApiException ex = ApiExceptionFactory.convert(e);

        // Only a CODE_TOKEN_EXPIRED result with handling enabled goes to onTokenExpired; that
        // branch shows no toast and skips handleError, so the dialog and errorCallback are left to
        // the subclass. Example: an HTTP 401 lands here, while any ServerException maps to
        // CODE_SERVER_ERROR and takes the else branch.
        if (handleTokenExpired && ex.code == ApiExceptionFactory.CODE_TOKEN_EXPIRED) {
            onTokenExpired(ex);
        } else {
            if (showErrorToast) {
                showErrorToast(ex);
            }
            handleError(ex);
        }
    }

    /**
     * 请求具体的业务成功
     * @param t
     */
    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T result);

    /**
     * Runs for every other error, after any toast: it hides the dialog and passes the converted
     * exception to the callback set through Builder.setView. An override that skips super leaves
     * the dialog up.
     */
    public void handleError(ApiException ex) {
        if (showLoading) {
            hideLoadingDialog();
        }
        if(errorCallback != null){
            errorCallback.onError(ex);
        }
    }

    //弹窗loading
    protected void showLoadingDialog(){
        // contextRef is null only with the no-argument constructor; if its referent was collected,
        // LoadingDialog.show receives null and nothing appears.
        if (contextRef != null){
            LoadingManager.getInstance().show(contextRef.get());
        }
    }

    protected void hideLoadingDialog(){
        // Goes through the shared LoadingManager, so this closes whichever dialog was shown last,
        // not necessarily this subscriber's.
        LoadingManager.getInstance().dismiss();
    }

    protected void onTokenExpired(ApiException ex) {
        // token过期由子类处理
    }

    protected void showErrorToast(ApiException exception){
        // Uses the application context rather than contextRef, so the toast still shows after the
        // caller's context is gone; a null or empty message falls back to the
        // common_net_error_default string.
        if(exception != null && !TextUtils.isEmpty(exception.message)){
            Toast.makeText(AppContext.appContext, exception.message,Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(AppContext.appContext,AppContext.appContext.getApplicationContext().getString(R.string.common_net_error_default), Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * showLoading, showErrorToast, loadingOnError and the error callback have setters;
     * handleTokenExpired stays true unless set from this package.
     */
    public static class Builder<E> {
        boolean showErrorToast = true;
        boolean handleTokenExpired = true;

        boolean showLoading = false;
        boolean loadingOnError = false;

        ErrorCallback errorCallback;

        public void setView(ErrorCallback view){
            this.errorCallback = view;
        }

        public Builder setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }

        public Builder setShowErrorToast(boolean showErrorToast) {
            this.showErrorToast = showErrorToast;
            return this;
        }

        public Builder setLoadingOnError(boolean loadingOnError){
            this.loadingOnError = loadingOnError;
            return this;
        }

    }

    /**
     * 若无必要，可以不要Context
     */
    public BaseSubscriber(Context context, Builder builder) {
        contextRef = new WeakReference<Context>(context);
        // A null builder keeps the defaults: toast on, token handling on, no loading, no callback.
        if (builder != null) {
            this.showErrorToast = builder.showErrorToast;
            this.handleTokenExpired = builder.handleTokenExpired;
            showLoading = builder.showLoading;
            loadingOnError = builder.loadingOnError;
            errorCallback = builder.errorCallback;
        }
    }

    public BaseSubscriber(Context context, boolean showLoading) {
        this.showLoading = showLoading;
        contextRef = new WeakReference<Context>(context);
    }

    public BaseSubscriber() {
        contextRef = null;
    }

}
