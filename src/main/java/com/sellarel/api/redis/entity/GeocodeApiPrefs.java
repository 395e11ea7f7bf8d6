package com.sellarel.api.redis.entity;

/**
 * One entry of the company's geocoder order; code names a GeocodeApi.
 */
public class GeocodeApiPrefs {

    /**
     * Plain text that may be null or name no GeocodeApi constant.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
