/*
 * Each method becomes a GET relative to the base URL with all four arguments sent as query
 * parameters, custId as a string, and the body decoded into an Observable result.
 */
package com.sellarel.jlimomapprototype.data.remote;

import com.sellarel.api.obj.geo.Address;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The place-details API (Retrofit, at Config.getPlaceDetailsUrl()): place search and details.
 */
public interface WsjsonApiService {

    /**
     * Both methods take their arguments in the same order: text or placeId, then key, custId and
     * deviceId. All are Strings, so swapped arguments still compile.
     */
    @GET("search")
    Observable<List<Address>> search(@Query("text") String text, @Query("key") String key,
                                     @Query("custId") String custId, @Query("deviceId") String deviceId);

    @GET("detail")
    Observable<Address> getDetail(@Query("placeId") String placeId, @Query("key") String key,
                                  @Query("custId") String custId, @Query("deviceId") String deviceId);
}
