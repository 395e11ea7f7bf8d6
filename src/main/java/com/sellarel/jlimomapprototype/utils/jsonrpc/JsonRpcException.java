package com.sellarel.jlimomapprototype.utils.jsonrpc;

/**
 * A JSON-RPC error reply or a failure to reach the server.
 */
public class JsonRpcException extends Exception {

    public JsonRpcException(String message) {
        super(message);
    }

    public JsonRpcException(String message, Throwable cause) {
        super(message, cause);
    }
}
