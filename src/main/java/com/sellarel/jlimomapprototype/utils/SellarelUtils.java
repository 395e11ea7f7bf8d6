/*
 * Gets the driving times from a list of cars to one location, either from the company server's
 * GetETAMatrix call or by querying Google's distance matrix directly. Both paths report through
 * the same callback. The server path answers through ServerCall's reply. The Google path runs on a
 * new background thread and posts its result or exception to the main looper. In the Google path,
 * a non-OK reply status comes back as a result that carries an error text rather than through
 * onError, and cars whose element is not OK are left out of the items.
 */
package com.sellarel.jlimomapprototype.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.utils.google.GeocoderTask;
import com.sellarel.jlimomapprototype.utils.jsonrpc.ServerCall;
import com.sellarel.ws.obj.Ws_ETAMatrixResult;
import com.sellarel.ws.obj.car.Ws_CarInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Locale;

/**
 * The cars' driving times to a location: from the company server, or from Google's distance
 * matrix.
 */
public class SellarelUtils {

    public interface GetMatrixCallback {
        void onSuccess(Ws_ETAMatrixResult res);

        void onError(String msg);
    }

    public static void getETAMatrix(Context context, LatLng location, List<Ws_CarInfo> carInfoList,
                                    boolean useSellarelForDistanceMatrix, final GetMatrixCallback callback) {
        if (useSellarelForDistanceMatrix) {
            ServerCall.call("GetETAMatrix", ServerCall.param("deviceId", DeviceUtils.getDeviceId(context),
                            "lat", location.latitude, "lon", location.longitude, "cars", carInfoList),
                    Ws_ETAMatrixResult.class, new ServerCall.Reply<Ws_ETAMatrixResult>() {
                        @Override
                        public void onReply(Ws_ETAMatrixResult reply) {
                            callback.onSuccess(reply);
                        }

                        @Override
                        public void onFailure(String message) {
                            callback.onError(message);
                        }
                    });
            // The server path ends here; without this return the Google request would also run and
            // the callback would fire twice.
            return;
        }
        // Posting through a handler on the main looper makes both callbacks run on the UI thread,
        // whichever thread called getETAMatrix.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Ws_ETAMatrixResult result = googleDistanceMatrix(location, carInfoList);
                main.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                // Any network, HTTP or JSON failure from the Google path ends here, reported as
                // the exception's toString text.
                main.post(() -> callback.onError(e.toString()));
            }
        }).start();
    }

    /** One origin per car, the location as the destination; each car's ETA is the driving time in seconds. */
    private static Ws_ETAMatrixResult googleDistanceMatrix(LatLng location, List<Ws_CarInfo> cars) throws Exception {
        StringBuilder origins = new StringBuilder();
        for (Ws_CarInfo car : cars) {
            // Origins are joined with '|'; for example, two cars give
            // 40.712800,-74.006000|40.730600,-73.935200, which is URL-encoded below.
            origins.append(origins.length() > 0 ? "|" : "").append(latLng(car.getLat(), car.getLon()));
        }
        JSONObject reply = new JSONObject(GeocoderTask.get(Config.getGoogleMapsUrl() + "maps/api/distancematrix/json?origins="
                + GeocoderTask.encode(origins.toString()) + "&destinations="
                + GeocoderTask.encode(latLng(location.latitude, location.longitude)) + "&mode=driving"));
        Ws_ETAMatrixResult result = new Ws_ETAMatrixResult();
        if (!"OK".equals(reply.optString("status"))) {
            result.setError(reply.optString("error_message", reply.optString("status")));
            return result;
        }
        JSONArray rows = reply.getJSONArray("rows");
        // Row i answers origin i, so it maps back to cars.get(i); the bound on cars.size() guards
        // against a reply that has more rows than cars.
        for (int i = 0; i < rows.length() && i < cars.size(); i++) {
            // Only one destination is sent, so each row holds a single element.
            JSONObject element = rows.getJSONObject(i).getJSONArray("elements").getJSONObject(0);
            if ("OK".equals(element.optString("status"))) {
                Ws_ETAMatrixResult.Item item = new Ws_ETAMatrixResult.Item();
                item.setCarId(cars.get(i).getCarId());
                // Google's duration value is in seconds and its distance value is in meters.
                item.setEtaSec(element.getJSONObject("duration").getInt("value"));
                item.setDistanceMeters(element.getJSONObject("distance").getDouble("value"));
                result.getItems().add(item);
            }
        }
        return result;
    }

    private static String latLng(double lat, double lon) {
        // Locale.US keeps the decimal separator a dot whatever the device locale; for example,
        // (40.7128, -74.006) gives 40.712800,-74.006000.
        return String.format(Locale.US, "%.6f,%.6f", lat, lon);
    }
}
