package com.sellarel.ws.obj.shuttle;

/**
 * How a customer's shuttle stop was booked.
 */
public enum ShuttleCustBookType {
}
