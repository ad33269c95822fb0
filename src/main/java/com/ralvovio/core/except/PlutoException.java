package com.ralvovio.core.except;

/**
 * An error of the secure storage, with a message fit to show the user.
 */
public class PlutoException extends Exception {

    public PlutoException(String detailMessage) {
        super(detailMessage);
    }

    public String getDetailMessage() {
        return getMessage();
    }
}
