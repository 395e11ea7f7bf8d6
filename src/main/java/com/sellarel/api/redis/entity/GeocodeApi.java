package com.sellarel.api.redis.entity;

/**
 * The geocoders a company may use.
 */
public enum GeocodeApi {
    /**
     * The company's preferred order is kept in GeocodeApiPrefs entries, not here.
     */
    GOOGLE,
    LS_API
}
