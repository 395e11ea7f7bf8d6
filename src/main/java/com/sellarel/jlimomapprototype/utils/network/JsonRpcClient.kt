package com.sellarel.jlimomapprototype.utils.network

import com.google.api.client.json.rpc2.JsonRpcRequest
import io.reactivex.Observable

/**
 * Sends a JSON-RPC request to the company server and emits its reply parsed as gsonConvertClass.
 */
interface JsonRpcClient {
    fun <T, R> call(request: JsonRpcRequest, gsonConvertClass: Class<T>): Observable<R>
}
