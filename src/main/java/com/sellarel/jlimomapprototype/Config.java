package com.sellarel.jlimomapprototype;

/**
 * Server settings. Each defaults to this machine; tests and the start command point them at the
 * stand-in's real port.
 */
public class Config {

    /** The company server. */
    public static String baseUrl = "http://localhost:8088/";

    /** Sent in the Authorization header of every JSON-RPC call. */
    public static String authToken = "local-auth-token";

    /** Base URL of Google's map services (distance matrix, static map, geocoder, place search). */
    public static String googleMapsUrl = "http://localhost:8088/";

    /** Base URL of the geo API. */
    public static String geoApiUrl = "http://localhost:8088/geo/";

    /** Base URL of the place-details API. */
    public static String placeDetailsUrl = "http://localhost:8088/placedetails/";

    /**
     * baseUrl must end with a slash, since the servlet and terms paths are appended without one.
     */
    public static String getServletUrl() {
        return baseUrl + "JlimoWSJson";
    }

    public static String getAuthToken() {
        return authToken;
    }

    /** The terms of use page the company server publishes. */
    public static String getTermsFileUrl() {
        return baseUrl + "terms.html";
    }

    /**
     * Must end with a slash, because ItemFilter appends the autocomplete path straight onto it.
     */
    public static String getGoogleMapsUrl() {
        return googleMapsUrl;
    }

    /**
     * All these fields are public and mutable, so a change takes effect on the next call that
     * reads them.
     */
    public static String getGeoApiUrl() {
        return geoApiUrl;
    }

    public static String getPlaceDetailsUrl() {
        return placeDetailsUrl;
    }
}
