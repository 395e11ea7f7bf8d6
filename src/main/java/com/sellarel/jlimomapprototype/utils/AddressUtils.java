package com.sellarel.jlimomapprototype.utils;

import android.content.Context;

import com.sellarel.ws.obj.Ws_Address;

/**
 * Address rules of the rider screen.
 */
public class AddressUtils {

    /**
     * true when the building number should be asked for: a pick-up (where the driver must find the
     * door) that is neither precise nor has a building number, nor is an airport.
     */
    public static boolean isCheckBuildingNumberRequire(Context context, Ws_Address address, boolean isForPickup) {
        // A drop-off or a null address never asks. Precise is set when the geocoder's result has a
        // street number.
        return isForPickup && address != null && !address.isPrecise()
                && StringUtils.isNullOrEmpty(address.getBuilding())
                && StringUtils.isNullOrEmpty(address.getAirport());
    }
}
