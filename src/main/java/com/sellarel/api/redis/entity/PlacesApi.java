package com.sellarel.api.redis.entity;

/**
 * The place search APIs a company may use.
 */
public enum PlacesApi {
    GOOGLE,
    LS_API,
    /**
     * ItemFilter fetches these rows after filtering, in publishResults, not in performFiltering.
     */
    JLIMO_API,
    WS_JSON
}
