/*
 * Maps any throwable from a network call to an ApiException carrying one of the CODE_ constants
 * and a message for the user. BaseSubscriber.onError calls convert and reads the code to pick
 * token-expiry handling over the toast path. The checks run in this order: HTTP status, then
 * connection and timeout failures, then server-reported errors, then parse failures, then a
 * catch-all.
 */
package com.galvalor.core.component.net.exception;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ApiExceptionFactory {

    public static final int CODE_UNKNOWN = 1000;
    public static final int CODE_JSON_ERROR = 1001;
    public static final int CODE_NETWORK_ERROR = 1002;
    public static final int CODE_HTTP_ERROR = 1003;
    public static final int CODE_TOKEN_EXPIRED = 1004;
    public static final int CODE_SERVER_ERROR = 1005;

    private static final String MSG_TOKEN_EXPIRED = "\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55";
    private static final String MSG_NETWORK_ERROR = "\u7f51\u7edc\u4e0d\u592a\u597d\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u518d\u8bd5\u8bd5";
    private static final String MSG_ERROR = "\u9047\u5230\u9519\u8bef\u4e86\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";

    public static ApiException convert(Throwable throwable){
        ApiException exception;
        if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;
            // Built first as a generic HTTP error so the default branch only sets a message; 401
            // and 403 replace it with CODE_TOKEN_EXPIRED, and 408 and 504 with CODE_NETWORK_ERROR.
            // Example: a 404 ends as code 1003 with MSG_ERROR.
            exception = new ApiException(throwable,CODE_HTTP_ERROR);
            switch (e.code()) {
                case 401:
                case 403:
                    exception = new ApiException(throwable,CODE_TOKEN_EXPIRED);
                    exception.message = MSG_TOKEN_EXPIRED;
                    break;
                case 408:
                case 504:
                    exception = new ApiException(throwable,CODE_NETWORK_ERROR);
                    exception.message = MSG_NETWORK_ERROR;
                    break;

                default:
                    exception.message = MSG_ERROR;
                    break;
            }
        } else if (throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException) {
            exception = new ApiException(throwable,CODE_NETWORK_ERROR);
            exception.message = MSG_NETWORK_ERROR;
        } else if (throwable instanceof ServerException) {
            ServerException e = (ServerException) throwable;
            // Always CODE_SERVER_ERROR, even when isForbidden is true, so BaseSubscriber never
            // routes it to onTokenExpired; isForbidden only changes the fallback message, and the
            // server's own code is kept in status.
            exception = new ApiException(e,CODE_SERVER_ERROR);
            if (e.isForbidden()) {
                exception.message = TextUtils.isEmpty(e.message) ?
                        MSG_TOKEN_EXPIRED:e.message;
            } else {
                exception.message = TextUtils.isEmpty(e.message) ?
                        MSG_ERROR : e.message;
            }
            exception.status = e.code;
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            exception = new ApiException(throwable,CODE_JSON_ERROR);
            exception.message = MSG_ERROR;
        } else {
            // Also reached for a null throwable, which gets CODE_UNKNOWN and MSG_ERROR.
            exception = new ApiException(throwable,CODE_UNKNOWN);
            exception.message = throwable != null && !TextUtils.isEmpty(throwable.getMessage()) ?
                    throwable.getMessage() : MSG_ERROR;
        }
        return exception;
    }

}
