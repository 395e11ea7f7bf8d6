/*
 * Calls JsonRpcClientImpl against the stub server started by StubTest and checks how each reply or
 * failure becomes the returned Observable's value or error message.
 */
package com.sellarel.jlimomapprototype.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.api.client.json.rpc2.JsonRpcRequest;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.network.JsonRpcClientImpl;
import com.sellarel.ws.obj.job.Ws_JobObj;
import com.sellarel.ws.obj.param.Ws_ParamJob;

import org.junit.Test;

import java.util.Map;

public class JsonRpcClientImplTest extends StubTest {

    /**
     * The single "params" entry holds the JSON of a job parameter for a device string, the given
     * customer and job 5001.
     */
    private static JsonRpcRequest request(String method, int custId) {
        JsonRpcRequest request = new JsonRpcRequest();
        request.setMethod(method);
        request.setParameters(Map.of("params", GsonUtils.toJson(new Ws_ParamJob("device", custId, 5001))));
        return request;
    }

    @Test
    public void typedReplyAndErrors() throws Exception {
        JsonRpcClientImpl client = new JsonRpcClientImpl();
        Ws_JobObj job = await(client.<Ws_JobObj, Ws_JobObj>call(request("GetJob", 101), Ws_JobObj.class)).values().get(0);
        assertEquals(5001, job.getJobId());
        // Customer 102 yields the server's error text; an unknown method gives a "Method not
        // found" message.
        assertEquals("Job not found", error(await(client.call(request("GetJob", 102), Ws_JobObj.class))));
        assertTrue(error(await(client.call(request("GetJobs", 101), Ws_JobObj.class))).startsWith("Method not found"));
        stub.addMethod("GetJob", p -> null);
        // The replaced handler returns null, which the client turns into its own "empty reply"
        // error.
        assertEquals("empty reply to GetJob", error(await(client.call(request("GetJob", 101), Ws_JobObj.class))));
        stub.stop();
        // With the server stopped, the error is a connection failure whose message contains
        // "Connect".
        assertTrue(error(await(client.call(request("GetJob", 101), Ws_JobObj.class))).contains("Connect"));
    }
}
