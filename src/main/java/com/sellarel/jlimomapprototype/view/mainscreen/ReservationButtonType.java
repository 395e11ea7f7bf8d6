package com.sellarel.jlimomapprototype.view.mainscreen;

/** The kinds of reservation buttons on the main screen. */
public enum ReservationButtonType {
    /**
     * A reservation for now, the only kind a button can report.
     */
    NOW
}
