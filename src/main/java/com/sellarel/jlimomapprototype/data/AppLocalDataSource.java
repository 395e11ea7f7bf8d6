package com.sellarel.jlimomapprototype.data;

import com.sellarel.ws.obj.airport.Ws_AirportInfo;

import java.util.List;

/**
 * Data shipped with the app.
 */
public interface AppLocalDataSource {

    /** The airport with this code, or null. */
    Ws_AirportInfo getAirportInfo(String code);

    /** The airports whose code, name or town contains the text, ignoring case. */
    List<Ws_AirportInfo> findAirports(String text);
}
