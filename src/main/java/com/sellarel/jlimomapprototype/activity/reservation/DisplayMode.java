package com.sellarel.jlimomapprototype.activity.reservation;

/** What the reservation screen shows: the rider map or the company's shuttle page. */
public enum DisplayMode {
    /**
     * ReservationActivity swaps the content only when the mode differs from the fragment now
     * shown.
     */
    RIDER,
    SHUTTLE
}
