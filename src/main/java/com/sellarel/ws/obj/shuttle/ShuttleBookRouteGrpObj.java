package com.sellarel.ws.obj.shuttle;

/**
 * One route group of a shuttle booking day and whether the customer has booked it.
 */
public class ShuttleBookRouteGrpObj {

    /**
     * No getters or setters; only the constructor sets these fields.
     */
    private int rtGrpId;
    private boolean isBooked;

    public ShuttleBookRouteGrpObj(int rtGrpId, boolean isBooked) {
        this.rtGrpId = rtGrpId;
        this.isBooked = isBooked;
    }
}
