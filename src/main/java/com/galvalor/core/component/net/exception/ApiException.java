package com.galvalor.core.component.net.exception;

/**
 * The one error the UI sees for a failed request; ApiExceptionFactory fills it from any Throwable.
 */
public class ApiException extends Exception {

    /**
     * One of ApiExceptionFactory's CODE_ categories.
     */
    public int code;
    /**
     * The server's own status for a ServerException, else 0.
     */
    public int status;
    public String message;
    /**
     * The server's response when the cause is a ServerException, else null.
     */
    public Object object;

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
        if (cause instanceof ServerException) {
            object = ((ServerException) cause).object;
        }
    }
}
