/*
 * Builds a Google geocode or place-details request from the query, runs it with RxJava on the io
 * scheduler, and delivers the parsed address list or the failure message to the listener on the
 * main thread. execute reads the Google key and the current language from AppState on the calling
 * thread before the request starts. geocode picks the endpoint by type, treats ZERO_RESULTS as an
 * empty list and any other non-OK status as an IOException, and hands each result to toAddress.
 * SellarelUtils also uses get and encode for its distance-matrix request.
 */
package com.sellarel.jlimomapprototype.utils.google;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.ws.obj.Ws_Address;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Turns a text or a Google place id into addresses through Google's geocoder (text) or place
 * details (place id, within the search session). The request runs off the main thread; the
 * listener hears on it.
 */
public class GeocoderTask {

    public enum GeocoderType {
        BY_STR,
        BY_PLACEID
    }

    /** The first answer alone: the list form hands on to it, an empty list as an error. */
    public interface Callback extends GoogleGeocoderListener {
        void onSuccess(Ws_Address address);

        void onError(String msg);

        /**
         * An empty list goes to onError, so a Callback is never handed a missing first address.
         */
        @Override
        default void onSuccess(@NonNull List<Ws_Address> addresses) {
            if (addresses.isEmpty()) {
                onError("No address found");
            } else {
                onSuccess(addresses.get(0));
            }
        }

        @Override
        default void onFailure(String msg) {
            onError(msg);
        }
    }

    private final Context context;
    private final String query;
    private final GeocoderType type;
    private final String sessionId;
    private final GoogleGeocoderListener listener;

    public GeocoderTask(Context context, String query, GeocoderType type, GoogleGeocoderListener listener) {
        // No sessiontoken parameter is sent for this form.
        this(context, query, type, null, listener);
    }

    public GeocoderTask(Context context, String query, GeocoderType type, String sessionId, GoogleGeocoderListener listener) {
        this.context = context;
        this.query = query;
        this.type = type;
        this.sessionId = sessionId;
        this.listener = listener;
    }

    public void execute() {
        // These are read here on the caller's thread, not inside the background callable.
        String key = AppState.getInitParameters(context).getGoogleKey();
        String lang = AppState.getCurrentLangCode(context);
        // The callable emits the one list. An exception from geocode reaches the error consumer as
        // its message, which can be null for an exception that has none.
        Observable.fromCallable(() -> geocode(key, lang))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, e -> listener.onFailure(e.getMessage()));
    }

    private List<Ws_Address> geocode(String key, String lang) throws Exception {
        // For example, a BY_STR query "1 Main St" with lang "en" becomes
        // .../geocode/json?address=1+Main+St&language=en&key=... The sessiontoken is added only
        // when a session id was given.
        String url = Config.getGoogleMapsUrl() + (type == GeocoderType.BY_PLACEID
                ? "maps/api/place/details/json?place_id=" : "maps/api/geocode/json?address=")
                + encode(query) + "&language=" + encode(lang) + "&key=" + encode(key)
                + (sessionId != null ? "&sessiontoken=" + encode(sessionId) : "");
        JSONObject reply = new JSONObject(get(url));
        String status = reply.optString("status");
        List<Ws_Address> addresses = new ArrayList<>();
        // No match is not an error here; the list comes back empty.
        if ("ZERO_RESULTS".equals(status)) {
            return addresses;
        }
        if (!"OK".equals(status)) {
            throw new IOException(status + " " + reply.optString("error_message"));
        }
        // Place details answers with a single "result" object, so it is wrapped in an array and
        // both types share the loop below.
        JSONArray results = type == GeocoderType.BY_PLACEID
                ? new JSONArray().put(reply.getJSONObject("result")) : reply.getJSONArray("results");
        for (int i = 0; i < results.length(); i++) {
            addresses.add(toAddress(results.getJSONObject(i)));
        }
        return addresses;
    }

    /** One geocoder result; precise when it names a building (street number). */
    static Ws_Address toAddress(JSONObject result) throws Exception {
        Ws_Address adr = new Ws_Address();
        // The null fallback leaves missing fields null rather than empty.
        adr.setAddress(result.optString("formatted_address", null));
        adr.setNameOfPlace(result.optString("name", null));
        JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
        adr.setLatLng(location.getDouble("lat"), location.getDouble("lng"));
        // An absent partial_match reads as false.
        adr.setRequireConfirmationDlg(result.optBoolean("partial_match"));
        JSONArray components = result.optJSONArray("address_components");
        for (int i = 0; components != null && i < components.length(); i++) {
            JSONObject c = components.getJSONObject(i);
            // The types array is matched as its JSON text with the quotes included, so "route"
            // cannot match inside a longer type name. For each component, the first matching
            // branch wins.
            String types = c.getJSONArray("types").toString();
            String longName = c.optString("long_name", null);
            // State and country take the short name, which falls back to the long name when
            // short_name is absent.
            String shortName = c.optString("short_name", longName);
            if (types.contains("\"street_number\"")) {
                adr.setBuilding(longName);
                // Only a street number makes the address precise; the other components never set
                // it.
                adr.setPrecise(true);
            } else if (types.contains("\"route\"")) {
                adr.setStreet(longName);
            } else if (types.contains("\"locality\"")) {
                adr.setCity(longName);
            } else if (types.contains("\"administrative_area_level_2\"")) {
                adr.setCounty(longName);
            } else if (types.contains("\"administrative_area_level_1\"")) {
                adr.setState(shortName);
            } else if (types.contains("\"country\"")) {
                adr.setCountry(shortName);
            } else if (types.contains("\"postal_code\"")) {
                adr.setZip(longName);
            }
        }
        return adr;
    }

    public static String encode(String s) throws IOException {
        // A null value becomes an empty parameter; for example, a null key yields "&key=".
        return s == null ? "" : URLEncoder.encode(s, "UTF-8");
    }

    /** The body of a GET, or an IOException naming the HTTP status. */
    public static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Waits 15 seconds to connect and 30 seconds to read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status of 400 or above fails before the body is read.
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // read blocks for at least one byte, so the loop ends only at end of stream, where
                // read returns -1.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return body.toString("UTF-8");
        } finally {
            // Runs on success, on an HTTP error and on a read failure alike.
            connection.disconnect();
        }
    }
}
