package com.sellarel.jlimomapprototype.utils.jsonrpc;

/**
 * A JSON-RPC 2.0 client: calls a method with its parameters and answers on the main thread.
 */
public interface JsonRpcClient {

    void call(String method, Object params, Callback callback);

    interface Callback {
        /** The reply's "result": a JSONObject (or JSONArray, plain value, or null). */
        void onSuccess(Object response);

        /** The reply's "error", or a transport failure. */
        void onError(JsonRpcException e);
    }
}
