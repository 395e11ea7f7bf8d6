/*
 * Sends JSON-RPC 2.0 requests over HTTP POST and delivers the parsed result on the main thread.
 * call runs send on one of two static executors that every instance shares, then posts the result
 * or a JsonRpcException through a main-looper Handler. The executor is either one serial thread or
 * a cached pool. send builds the request envelope and writes it as UTF-8. It reads the body
 * whether the HTTP status is success or error, and turns a JSON-RPC "error" member into an
 * exception.
 */
package com.sellarel.jlimomapprototype.utils.jsonrpc;

import android.os.Handler;
import android.os.Looper;

import com.sellarel.jlimomapprototype.utils.GsonUtils;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * JSON-RPC 2.0 over HTTP POST: {"jsonrpc":"2.0","id":n,"method":M,"params":P} with the auth token in
 * the Authorization header. The request runs off the main thread; the callback runs on it.
 */
public class JsonRpcJavaClient implements JsonRpcClient {

    /**
     * Static, so ids start at 1 and rise across all client instances; getAndIncrement keeps them
     * unique when several threads send at once.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    /**
     * Daemon threads keep idle executor threads from holding the process open.
     */
    private static final ThreadFactory DAEMON = runnable -> {
        Thread thread = new Thread(runnable, "json-rpc");
        thread.setDaemon(true);
        return thread;
    };
    /**
     * One thread serves all serial clients, so their calls run in submission order and never
     * overlap.
     */
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor(DAEMON);
    private static final ExecutorService PARALLEL = Executors.newCachedThreadPool(DAEMON);

    private final String authToken;
    private final String url;
    /**
     * Read each time call runs, so a change affects only later calls; it starts false, which means
     * parallel.
     */
    private boolean serialExecution;

    public JsonRpcJavaClient(String authToken, String url) {
        this.authToken = authToken;
        this.url = url;
    }

    /** true: calls run one after another on one shared background thread. */
    public void setSerialExecution(boolean serialExecution) {
        this.serialExecution = serialExecution;
    }

    @Override
    public void call(final String method, final Object params, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        (serialExecution ? SERIAL : PARALLEL).execute(() -> {
            Object result;
            JsonRpcException error = null;
            try {
                result = send(method, params);
            } catch (JsonRpcException e) {
                result = null;
                error = e;
            } catch (Exception e) {
                result = null;
                // I/O errors, timeouts and unparsable bodies are wrapped with their toString as
                // the message, so the callback only ever sees JsonRpcException.
                error = new JsonRpcException(e.toString(), e);
            }
            final Object res = result;
            final JsonRpcException err = error;
            main.post(() -> {
                if (err != null) {
                    callback.onError(err);
                } else {
                    callback.onSuccess(res);
                }
            });
        });
    }

    private Object send(String method, Object params) throws Exception {
        JSONObject request = new JSONObject();
        request.put("jsonrpc", "2.0");
        request.put("id", NEXT_ID.getAndIncrement());
        request.put("method", method);
        if (params != null) {
            // wrap converts JSONObjects, maps, collections, arrays and simple values directly;
            // when it returns null, the object is serialized with Gson and parsed back into a JSON
            // value.
            Object wrapped = JSONObject.wrap(params);
            request.put("params", wrapped != null ? wrapped : new JSONTokener(GsonUtils.toJson(params)).nextValue());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connecting gives up after 15 s and each read after 30 s; a timeout reaches onError
            // as a wrapped exception.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (authToken != null) {
                // The token is sent exactly as given, with no scheme prefix added.
                connection.setRequestProperty("Authorization", authToken);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Statuses of 400 and above are read from the error stream, so a JSON-RPC error body
            // sent with an HTTP error still gets parsed below; with no body, the text becomes e.g.
            // "HTTP 500".
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                throw new JsonRpcException("HTTP " + status);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream input = in) {
                byte[] buffer = new byte[8192];
                for (int n; (n = input.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            // The body must be a JSON object; anything else throws JSONException, which call
            // wraps.
            JSONObject reply = new JSONObject(body.toString("UTF-8"));
            JSONObject error = reply.optJSONObject("error");
            if (error != null) {
                // Only the error's message is kept, and its code and data are dropped; an error
                // without a message gives the text "error".
                throw new JsonRpcException(error.optString("message", "error"));
            }
            Object result = reply.opt("result");
            // A missing "result" and an explicit JSON null both come back as null.
            return result == JSONObject.NULL ? null : result;
        } finally {
            connection.disconnect();
        }
    }
}
