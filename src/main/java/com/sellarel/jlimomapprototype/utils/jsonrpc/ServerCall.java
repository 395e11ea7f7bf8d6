/*
 * Sends one call to the app's server through a new JsonRpcJavaClient built from Config's token and
 * servlet URL. The parameter object is turned into Gson JSON text stored under "params". The
 * result is parsed with Gson into the reply class, and a null result, a parse failure or a
 * transport error all end in onFailure. The second overload also checks the reply's error text and
 * splits the outcome into separate success and failure callbacks.
 */
package com.sellarel.jlimomapprototype.utils.jsonrpc;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.ws.obj.Ws_Base;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call to the company server: the parameter object travels as its Gson JSON under "params"
 * and the result comes back parsed as the reply class, on the main thread.
 */
public final class ServerCall {

    public interface Reply<T> {
        void onReply(T reply);

        void onFailure(String message);
    }

    public interface Success<T> {
        void onSuccess(T reply);
    }

    public interface Failure {
        void onError(String message);
    }

    private ServerCall() {
    }

    /** A parameter object from key, value pairs. */
    public static Map<String, Object> param(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Pairs are read in order; a trailing key without a value is dropped, a repeated key keeps
        // its first position but takes the last value, and a non-String key throws
        // ClassCastException. For example, param("a", 1, "b") gives {a=1}.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static <T> void call(String method, Object param, final Class<T> replyClass, final Reply<T> reply) {
        JSONObject params = new JSONObject();
        try {
            // The value is the Gson text itself, so the server receives {"params":"{...}"} with
            // the parameters as a JSON string, not as a nested object.
            params.put("params", GsonUtils.toJson(param));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // Each call gets a new client with serial execution left off, so calls can run in
        // parallel.
        new JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl()).call(method, params,
                new JsonRpcClient.Callback() {
                    @Override
                    public void onSuccess(Object response) {
                        T parsed;
                        try {
                            // toString of a JSONObject or JSONArray gives its JSON text; a string
                            // result goes to Gson unchanged.
                            parsed = response == null ? null : GsonUtils.fromJson(response.toString(), replyClass);
                        } catch (RuntimeException e) {
                            // Gson reports parse errors as runtime exceptions; their message,
                            // which may be null, is passed on.
                            reply.onFailure(e.getMessage());
                            return;
                        }
                        if (parsed == null) {
                            reply.onFailure("empty reply to " + method);
                        } else {
                            reply.onReply(parsed);
                        }
                    }

                    @Override
                    public void onError(JsonRpcException e) {
                        reply.onFailure(e.getMessage());
                    }
                });
    }

    /** A call whose reply counts as a failure when it carries an error text. */
    public static <T extends Ws_Base> void call(String method, Object param, Class<T> replyClass,
                                                final Success<T> success, final Failure failure) {
        call(method, param, replyClass, new Reply<T>() {
            @Override
            public void onReply(T reply) {
                // A null error text and an empty one both count as success.
                if (StringUtils.isNullOrEmpty(reply.getError())) {
                    success.onSuccess(reply);
                } else {
                    failure.onError(reply.getError());
                }
            }

            @Override
            public void onFailure(String message) {
                failure.onError(message);
            }
        });
    }
}
