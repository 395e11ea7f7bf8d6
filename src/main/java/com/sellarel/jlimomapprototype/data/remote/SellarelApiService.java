/*
 * Retrofit turns each method into a GET relative to the base URL, sends the arguments as query
 * parameters, decodes the body with the configured converter and delivers it through an
 * Observable.
 */
package com.sellarel.jlimomapprototype.data.remote;

import com.sellarel.api.obj.geo.Address;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The geo API (Retrofit, at Config.getGeoApiUrl()): place search, place details and geocoding.
 */
public interface SellarelApiService {

    @GET("places")
    Observable<List<Address>> searchPlaces(@Query("key") String key, @Query("text") String text);

    /**
     * The argument order differs here: placeId comes before key, while the other two methods take
     * key first. Swapped arguments still compile.
     */
    @GET("place")
    Observable<Address> fetchPlaceDetails(@Query("placeId") String placeId, @Query("key") String key);

    @GET("geocode")
    Observable<Address> fetchGeocoderByStr(@Query("key") String key, @Query("text") String text);
}
