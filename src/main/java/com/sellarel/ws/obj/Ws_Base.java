package com.sellarel.ws.obj;

/**
 * Base of the company server's replies: a non-empty error text means the call failed, and
 * errorType tells what kind of failure it was.
 */
public class Ws_Base {

    private String error;
    /**
     * Independent of error: it may be null while error is set, or set while error is empty.
     */
    private ErrorType errorType;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public void setErrorType(ErrorType errorType) {
        this.errorType = errorType;
    }

    public enum ErrorType {
        GENERAL,
        NETWORK,
        PHONE_NUMBER_EXISTS
    }
}
