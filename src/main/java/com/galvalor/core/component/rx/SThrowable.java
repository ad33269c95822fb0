package com.galvalor.core.component.rx;

/**
 * An error raised by a local check in an Rx chain, with a status for the caller (1: nothing to
 * send, e.g. an empty or incomplete form).
 */
public class SThrowable extends RuntimeException {

    private final int status;

    public SThrowable(int status) {
        this(status, null);
    }

    public SThrowable(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
