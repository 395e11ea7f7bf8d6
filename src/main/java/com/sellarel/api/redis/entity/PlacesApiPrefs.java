package com.sellarel.api.redis.entity;

/**
 * One entry of the company's places API order; code names a PlacesApi.
 */
public class PlacesApiPrefs {

    /**
     * Plain text that may be null or name no PlacesApi constant.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
