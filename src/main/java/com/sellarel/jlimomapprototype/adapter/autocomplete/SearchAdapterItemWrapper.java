/*
 * Holds one autocomplete row: a filter type and display text fixed at construction, plus optional
 * source data attached through chained setters. Each setter returns the same wrapper, so a row can
 * be built in one expression, such as new SearchAdapterItemWrapper(type,
 * text).setAirportInfo(info). Fields left unset stay null, so a reader must check the field that
 * matches the row's type.
 */
package com.sellarel.jlimomapprototype.adapter.autocomplete;

import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.airport.Ws_AirportInfo;

/**
 * One row of the address search: its type and what the type resolves from.
 */
public class SearchAdapterItemWrapper {

    private final ItemFilter.FilterType filterType;
    private final String displayString;
    /**
     * The six source fields are optional and independent: nothing here ties any of them to the
     * filter type, and setting one does not clear the others.
     */
    private Ws_Address recentAddress;
    private Ws_AirportInfo airportInfo;
    private Ws_Address osmAddress;
    private String osmPlaceId;
    private String addrString;
    private String googlePlaceId;

    public SearchAdapterItemWrapper(ItemFilter.FilterType filterType, String displayString) {
        this.filterType = filterType;
        this.displayString = displayString;
    }

    public ItemFilter.FilterType getFilterType() {
        return filterType;
    }

    public String getDisplayString() {
        return displayString;
    }

    public Ws_Address getRecentAddress() {
        return recentAddress;
    }

    public SearchAdapterItemWrapper setRecentAddress(Ws_Address recentAddress) {
        this.recentAddress = recentAddress;
        return this;
    }

    public Ws_AirportInfo getAirportInfo() {
        return airportInfo;
    }

    public SearchAdapterItemWrapper setAirportInfo(Ws_AirportInfo airportInfo) {
        this.airportInfo = airportInfo;
        return this;
    }

    public Ws_Address getOsmAddress() {
        return osmAddress;
    }

    public SearchAdapterItemWrapper setOsmAddress(Ws_Address osmAddress) {
        this.osmAddress = osmAddress;
        return this;
    }

    public String getOsmPlaceId() {
        return osmPlaceId;
    }

    public SearchAdapterItemWrapper setOsmPlaceId(String osmPlaceId) {
        this.osmPlaceId = osmPlaceId;
        return this;
    }

    public String getAddrString() {
        return addrString;
    }

    public SearchAdapterItemWrapper setAddrString(String addrString) {
        this.addrString = addrString;
        return this;
    }

    public String getGooglePlaceId() {
        return googlePlaceId;
    }

    public SearchAdapterItemWrapper setGooglePlaceId(String googlePlaceId) {
        this.googlePlaceId = googlePlaceId;
        return this;
    }

    /**
     * Returns only the display text, so code that turns a row into text with toString(), such as a
     * default Filter.convertResultToString, gets the same string the list shows.
     */
    @Override
    public String toString() {
        return displayString;
    }
}
