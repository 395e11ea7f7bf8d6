package com.sellarel.ws.obj;

/**
 * Events the app reports to analytics.
 */
public enum EventType {
    /**
     * Reported when the user signs out of the profile.
     */
    PROFILE_SIGN_OUT
}
