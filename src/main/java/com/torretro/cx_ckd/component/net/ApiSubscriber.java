/*
 * A base RxJava subscriber for API calls that adds app-wide error routing on top of
 * BaseSubscriber. When given a StatePresenter, onStart records a key, and onNext and onError then
 * act only while that key is current, so stale results are dropped. onError logs each underlying
 * failure and converts it to an ApiException. It then picks between an expected-error hook and a
 * toast, hides the loading dialog, and routes by status to the upgrade screen, forced logout, the
 * offline dialog or onApiError. Subclasses change this routing through the protected hooks.
 */
package com.torretro.cx_ckd.component.net;

import android.content.Context;
import android.content.Intent;

import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.net.BaseSubscriber;
import com.galvalor.core.component.net.JHttpLoggingInterceptor;
import com.galvalor.core.component.net.exception.ApiException;
import com.galvalor.core.component.net.exception.ApiExceptionFactory;
import com.uranus.core.crash.CrashReporter;
import com.uranus.core.crash.UranusError;
import com.bralevex.core.statelayout.StatePresenter;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.session.OffLineHelper;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.module.setting.ui.activity.DownLoadVersionActivity;
import com.torretro.cx_ckd.util.ThrowableUtils;

import java.io.IOException;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.exceptions.CompositeException;

public abstract class ApiSubscriber<T> extends BaseSubscriber<T> {

    /**
     * Key returned by statePresenter.start. It stays null without a presenter, and the
     * null-presenter checks never read it.
     */
    String stateKey;
    /**
     * Set only by the one-argument constructor; when it is null, every result and error is
     * delivered.
     */
    StatePresenter statePresenter;
    /**
     * When set, errors that isExpectedError accepts go to onExpectedError instead of a toast.
     */
    protected boolean handleExpectedError = true;

    public ApiSubscriber() {
    }

    public ApiSubscriber(StatePresenter statePresenter) {
        this.statePresenter = statePresenter;
    }

    public ApiSubscriber(Context context, boolean isShowLoad) {
        super(context, isShowLoad);
    }

    public ApiSubscriber(Context context, BaseSubscriber.Builder builder) {
        super(context, builder);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (statePresenter != null) {
            // From here on, results are delivered only while statePresenter.isCurrent accepts this
            // key.
            stateKey = statePresenter.start();
        }
    }

    @Override
    public final void onNext(T t) {
        // onNext is final, so subclasses cannot skip this check; a stale result is dropped
        // silently, with no error callback.
        if (statePresenter == null || statePresenter.isCurrent(stateKey)) {
            super.onNext(t);
        }
    }

    private void handleErrors(Throwable t) {
        if (t != null) {
            // A CompositeException is unpacked so each inner failure is logged separately; a null
            // throwable or a null list logs nothing.
            if (t instanceof CompositeException) {
                List<Throwable> exceptions = ((CompositeException) t).getExceptions();
                if (exceptions != null) {
                    for (Throwable throwable : exceptions) {
                        handleError(throwable);
                    }
                }
            } else {
                handleError(t);
            }
        }
    }

    private void handleError(Throwable throwable) {
        // For HTTP errors, the request and raw response are rendered to log lines, printed, and
        // sent to CrashReporter tagged with the request URL; any other throwable only has its
        // message logged.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            try {
                String s[] = JHttpLoggingInterceptor.buildLog(httpException.response().raw().request(), httpException.response().raw(), 0L);
                logMessages(s);
                CrashReporter.report(UranusError.create("url", httpException.response().raw().request().url().toString(), throwable, s));
            } catch (IOException e) {
                DLog.debug(ThrowableUtils.getMessageOrEmpty(e));
            }
        } else {
            DLog.debug(ThrowableUtils.getMessageOrEmpty(throwable));
        }
    }

    void logMessages(String... s) {
        DLog.debug(s);
    }


    @Override
    public void onError(Throwable t) {
        if (statePresenter == null || statePresenter.isCurrent(stateKey)) {
            handleErrors(t);
            // Every later decision reads status, code, message or object from this converted form.
            ApiException apiException = ApiExceptionFactory.convert(t);

            if (showErrorToast || handleExpectedError) {
                // Offline and backstage-cleared statuses get neither hook nor toast here, because
                // the branches below handle them.
                if (!BaseRespose.OFFLINE.equals("" + apiException.status) &&
                        !BaseRespose.BACKSTAGECLERAR.equals("" + apiException.status)) {

                    // An expected error takes priority, so with both flags set it shows no toast.
                    // Unless its status matches a later branch, it still reaches onApiError as
                    // well.
                    if (handleExpectedError && isExpectedError(apiException)) {
                        onExpectedError(apiException);
                    } else if (showErrorToast) {
                        showErrorToast(apiException);
                    }

                }
            }

            // The loading dialog is hidden for every delivered error, before any navigation or
            // logout.
            if (showLoading) {
                hideLoadingDialog();
            }

            // Upgrade statuses open the download screen only when the exception carries a payload;
            // with a null object they fall through to the later branches.
            if (apiException.object != null && (BaseRespose.SUCCESS_CODE_UPGRADE.equals("" + apiException.status)
                    || BaseRespose.SUCCESS_CODE_UPGRADE_FOUCE.equals("" + apiException.status))) {
                if (isUpgradeAllowed(apiException)) {
                    Intent intent = new Intent(DApplication.getApplicationContext(), DownLoadVersionActivity.class);
                    // NEW_TASK is required because the application context, not an activity,
                    // starts the screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        // Only a BaseRespose payload is forwarded, as JSON under the json extra;
                        // any other payload starts nothing, and any exception is printed and
                        // swallowed.
                        if (apiException.object instanceof BaseRespose) {
                            intent.putExtra("json", ((BaseRespose) apiException.object).toJsonString());
                            DApplication.getApplicationContext().startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (handleTokenExpired && (apiException.code == 1004 || apiException.status == 1004 || BaseRespose.SUCCESS_CODE_ERROR_TOKEN.equals("" + apiException.status) || BaseRespose.SUCCESS_CODE_ERROR_TOKEN_1.equals("" + apiException.status) || BaseRespose.BACKSTAGECLERAR.equals("" + apiException.status))) {
                // Code or status 1004, the two token-error codes and backstage-cleared end here
                // only when handleTokenExpired is set; otherwise they reach onApiError.
                onTokenExpired(apiException);
            } else if (BaseRespose.OFFLINE.equals("" + apiException.status)) {
                // Returning false from isOfflineHandled skips the dialog and also skips onApiError
                // for that error.
                if (isOfflineHandled(apiException)) {
                    OffLineHelper offLineHelper = OffLineHelper.getInstans();
                    OffLineHelper.setMcontext(DApplication.getApplicationContext());
                    OffLineHelper.setMessage(apiException.message);
                    offLineHelper.showOffLineDialog();
                }
            } else {
                onApiError(apiException);
            }
        }
    }

    /**
     * Returning false suppresses the download screen and still does not call onApiError.
     */
    protected boolean isUpgradeAllowed(ApiException apiException) {
        return true;
    }

    protected boolean isOfflineHandled(ApiException apiException) {
        return true;
    }

    @Override
    protected void onTokenExpired(ApiException apiException) {
        // The default reaction to an invalid token is a forced logout through UserManager.
        UserManager.getInstance().forceLogout();
    }

    /**
     * Errors not handled as upgrade, token or offline go to handleError unless overridden.
     */
    protected void onApiError(ApiException apiException) {
        // By default the error is only logged through handleError.
        handleError(apiException);
    }

    /**
     * Matches a single status value; it is consulted only when handleExpectedError is true.
     */
    public boolean isExpectedError(ApiException apiException) {
        return BaseRespose.SUCCESS_CODE_ERROR_EXPECTION.equals("" + apiException.status);
    }

    /**
     * Empty by default, so an expected error is silently absorbed unless a subclass overrides
     * this.
     */
    public void onExpectedError(ApiException apiException) {
    }
}
