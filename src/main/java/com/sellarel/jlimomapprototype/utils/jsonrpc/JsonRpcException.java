package com.sellarel.jlimomapprototype.utils.jsonrpc;

/**
 * A JSON-RPC error reply (code and message) or a failure to reach the server.
 */
public class JsonRpcException extends Exception {

    private final int code;

    public JsonRpcException(String message, int code) {
        super(message);
        this.code = code;
    }

    public JsonRpcException(String message, Throwable cause) {
        super(message, cause);
        this.code = 0;
    }

    public int getCode() {
        return code;
    }
}
