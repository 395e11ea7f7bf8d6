package stubs;

import static stubs.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the address services the address bar calls, as REST endpoints on the stub server:
 * Google's geocoder, place details and place autocomplete (under /maps/api/), the geo API (/geo/:
 * places, place, geocode) and the place-details API (/placedetails/: search, detail). All of them
 * search the live "places" list (seeded from stubs/places.json) by the words of the query.
 */
public final class PlacesStub {

    private static final int MAX_RESULTS = 5;

    private PlacesStub() {
    }

    public static void register(StubServer stub) {
        JsonObject state = stub.state;
        HttpServer server = stub.http;
        if (!state.has("places")) {
            try {
                state.add("places", JsonParser.parseString(new String(StubServer.stubFile("places.json"), StandardCharsets.UTF_8)));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        stub.addMethod("SearchAddress", p -> {
            JsonArray addresses = new JsonArray();
            for (JsonObject place : search(stub, p.has("text") ? p.get("text").getAsString() : "", true)) {
                addresses.add(wsAddress(place));
            }
            JsonObject result = new JsonObject();
            result.add("addresses", addresses);
            return result;
        });
        server.createContext("/maps/api/geocode/json", ex -> google(ex, stub, "geocode"));
        server.createContext("/maps/api/place/details/json", ex -> google(ex, stub, "details"));
        server.createContext("/maps/api/place/autocomplete/json", ex -> google(ex, stub, "autocomplete"));
        server.createContext("/geo/", ex -> inHouse(ex, stub, true));
        server.createContext("/placedetails/", ex -> inHouse(ex, stub, false));
    }

    private static void google(HttpExchange ex, StubServer stub, String api) throws IOException {
        Map<String, String> q = StubServer.query(ex);
        JsonObject reply = new JsonObject();
        if (api.equals("details")) {
            JsonObject place = byId(stub, q.get("place_id"));
            reply.addProperty("status", place == null ? "NOT_FOUND" : "OK");
            if (place != null) {
                reply.add("result", googleResult(place, false));
            }
        } else {
            String text = q.get(api.equals("geocode") ? "address" : "input");
            if (text == null || text.trim().isEmpty()) {
                reply.addProperty("status", "INVALID_REQUEST");
            } else {
                List<JsonObject> found = search(stub, text, true);
                boolean partial = found.isEmpty() && api.equals("geocode");
                if (partial) {
                    found = search(stub, text, false);
                }
                JsonArray results = new JsonArray();
                for (JsonObject place : found) {
                    if (api.equals("geocode")) {
                        results.add(googleResult(place, partial));
                    } else {
                        JsonObject prediction = new JsonObject();
                        prediction.addProperty("description", fullText(place));
                        prediction.addProperty("place_id", str(place, "placeId"));
                        results.add(prediction);
                    }
                }
                reply.addProperty("status", found.isEmpty() ? "ZERO_RESULTS" : "OK");
                reply.add(api.equals("geocode") ? "results" : "predictions", results);
            }
        }
        send(ex, 200, reply);
    }

    /** The geo API answers with whole addresses; the place-details API's search with suggestions. */
    private static void inHouse(HttpExchange ex, StubServer stub, boolean geoApi) throws IOException {
        Map<String, String> q = StubServer.query(ex);
        String path = ex.getRequestURI().getPath();
        String method = path.substring(path.lastIndexOf('/') + 1);
        if (method.equals("places") || method.equals("search")) {
            JsonArray results = new JsonArray();
            for (JsonObject place : search(stub, q.getOrDefault("text", ""), true)) {
                JsonObject address = address(place);
                if (!geoApi) {
                    address.remove("coord");
                }
                results.add(address);
            }
            send(ex, 200, results);
            return;
        }
        JsonObject place = null;
        if (method.equals("place") || method.equals("detail")) {
            place = byId(stub, q.get("placeId"));
        } else if (method.equals("geocode")) {
            List<JsonObject> found = search(stub, q.getOrDefault("text", ""), true);
            place = found.isEmpty() ? null : found.get(0);
        }
        if (place == null) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "no place for " + ex.getRequestURI().getQuery());
            send(ex, 404, error);
        } else {
            send(ex, 200, address(place));
        }
    }

    /** Places whose words start with every word of the text (all), or that hold one whole word of it. */
    private static List<JsonObject> search(StubServer stub, String text, boolean all) {
        List<JsonObject> found = new ArrayList<>();
        String[] wanted = words(text);
        for (JsonObject place : stub.list("places")) {
            String[] have = words(fullText(place) + " " + str(place, "airportCd"));
            int hits = 0;
            for (String w : wanted) {
                for (String h : have) {
                    if (all ? h.startsWith(w) : h.equals(w) && w.length() >= 3) {
                        hits++;
                        break;
                    }
                }
            }
            if (wanted.length > 0 && (all ? hits == wanted.length : hits > 0) && found.size() < MAX_RESULTS) {
                found.add(place);
            }
        }
        return found;
    }

    private static JsonObject googleResult(JsonObject place, boolean partial) {
        JsonObject r = new JsonObject();
        r.addProperty("place_id", str(place, "placeId"));
        r.addProperty("formatted_address", fullText(place));
        if (place.has("nameOfPlace")) {
            r.addProperty("name", str(place, "nameOfPlace"));
        }
        if (partial) {
            r.addProperty("partial_match", true);
        }
        JsonObject location = new JsonObject();
        location.addProperty("lat", place.get("lat").getAsDouble());
        location.addProperty("lng", place.get("lon").getAsDouble());
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        r.add("geometry", geometry);
        JsonArray components = new JsonArray();
        String[][] parts = {{"building", "street_number"}, {"street", "route"}, {"town", "locality"},
                {"county", "administrative_area_level_2"}, {"stateCd", "administrative_area_level_1"},
                {"countryCd", "country"}, {"zip", "postal_code"}};
        for (String[] part : parts) {
            if (place.has(part[0])) {
                JsonObject c = new JsonObject();
                c.addProperty("long_name", str(place, part[0]));
                c.addProperty("short_name", str(place, part[0]));
                JsonArray types = new JsonArray();
                types.add(part[1]);
                c.add("types", types);
                components.add(c);
            }
        }
        r.add("address_components", components);
        return r;
    }

    /** A place as the company server's Ws_Address. */
    private static JsonObject wsAddress(JsonObject place) {
        JsonObject a = new JsonObject();
        a.addProperty("address", fullText(place));
        String[][] names = {{"nameOfPlace", "nameOfPlace"}, {"building", "building"}, {"street", "street"},
                {"town", "city"}, {"county", "county"}, {"stateCd", "state"}, {"zip", "zip"},
                {"countryCd", "country"}, {"airportCd", "airport"}, {"lat", "lat"}, {"lon", "lon"}};
        for (String[] name : names) {
            if (place.has(name[0])) {
                a.add(name[1], place.get(name[0]));
            }
        }
        a.addProperty("precise", place.has("building"));
        return a;
    }

    /** A place as the geo and place-details APIs' Address. */
    private static JsonObject address(JsonObject place) {
        JsonObject a = place.deepCopy();
        // The address without the place's name: the name comes in its own field.
        a.remove("nameOfPlace");
        a.addProperty("addressString", fullText(a));
        a.add("nameOfPlace", place.get("nameOfPlace"));
        JsonObject coord = new JsonObject();
        coord.add("lat", a.remove("lat"));
        coord.add("lon", a.remove("lon"));
        a.add("coord", coord);
        return a;
    }

    private static String fullText(JsonObject p) {
        List<String> parts = new ArrayList<>();
        for (String part : new String[]{str(p, "nameOfPlace"), (str(p, "building") + " " + str(p, "street")).trim(),
                str(p, "town"), (str(p, "stateCd") + " " + str(p, "zip")).trim(), str(p, "countryCd")}) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return String.join(", ", parts);
    }

    private static JsonObject byId(StubServer stub, String id) {
        return id == null ? null : stub.find("places", "placeId", new JsonPrimitive(id));
    }

    private static String[] words(String text) {
        String clean = text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ").trim();
        return clean.isEmpty() ? new String[0] : clean.split(" ");
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        StubServer.send(ex, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
