package com.sellarel.ws.obj.shuttle;

/**
 * A shuttle route group offered for booking.
 */
public class ShuttleRouteGrpObj {
}
