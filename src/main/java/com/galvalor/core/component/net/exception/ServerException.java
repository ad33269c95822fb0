package com.galvalor.core.component.net.exception;

/**
 * A response whose Result is not a success, carrying the server's status, message and the response.
 */
public class ServerException extends RuntimeException {

    public int code;
    public String message;
    public Object object;

    public ServerException(int code, String message, Object response) {
        super(message);
        this.code = code;
        this.message = message;
        this.object = response;
    }

    /**
     * The statuses that end the login: token invalid (-1), token expired (-2), cleared by the
     * back office (-5).
     */
    public boolean isForbidden() {
        return code == -1 || code == -2 || code == -5;
    }
}
