/*
 * Turns a callback-based JSON-RPC call into an Observable that either emits one converted reply
 * and completes, or fails. Each subscription builds a client from Config's auth token and servlet
 * URL and sends the request's method and parameters. The reply is parsed with Gson into
 * gsonConvertClass and then treated as a Ws_Base, so a non-empty error field fails the stream.
 */
package com.sellarel.jlimomapprototype.utils.network

import com.google.api.client.json.rpc2.JsonRpcRequest
import com.sellarel.jlimomapprototype.Config
import com.sellarel.jlimomapprototype.utils.GsonUtils
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcException
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient
import com.sellarel.ws.obj.Ws_Base

import io.reactivex.Observable

class JsonRpcClientImpl : JsonRpcClient {

    override fun <T, R> call(request: JsonRpcRequest, gsonConvertClass: Class<T>): Observable<R> {
        // Observable.create runs this block for every subscriber, so each subscription sends its
        // own request.
        return Observable.create { emitter ->

            val client = JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl())
            client.setSerialExecution(true)
            client.call(request.method,request.parameters, object: com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcClient.Callback {
                override fun onSuccess(data: Any?) {
                    // When the call succeeds with null data, the Observable ends with an error.
                    if (data == null) {
                        if (!emitter.isDisposed) {
                            emitter.onError(Exception("empty reply to ${request.method}"))
                        }
                    } else {
                        try {

                            // data.toString() is parsed as JSON, and a parse failure lands in the
                            // outer catch below.
                            val response = GsonUtils.fromJson(data.toString(), gsonConvertClass)

                            try {
                                // If gsonConvertClass is not a Ws_Base type, this cast throws, and
                                // the inner catch reports it as an error.
                                val responseObj = response as Ws_Base

                                // An empty error string counts as success; only a non-empty one
                                // fails the stream with that text.
                                if (responseObj.error != null && responseObj.error!!.isNotEmpty()) {
                                    if (!emitter.isDisposed) {
                                        emitter.onError(Exception(responseObj.error))
                                    }
                                } else {
                                    if (!emitter.isDisposed) {
                                        @Suppress("UNCHECKED_CAST")
                                        emitter.onNext(response as R)
                                        emitter.onComplete()
                                    }
                                }

                            } catch (e: Exception) {

                                e.printStackTrace()
                                if (!emitter.isDisposed) {
                                    // Only the message is kept; the original exception's type and
                                    // cause are dropped.
                                    emitter.onError(Exception(e.localizedMessage))
                                    emitter.onComplete()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (!emitter.isDisposed) {
                                emitter.onError(Exception(e.localizedMessage))
                                emitter.onComplete()
                            }
                        }
                    }
                }

                override fun onError(caught: JsonRpcException?) {
                    if (!emitter.isDisposed) {
                        // With a null exception, the new Exception carries a null message.
                        emitter.onError(Exception(caught?.message))
                        emitter.onComplete()
                    }
                }
            })
        }
    }
}
