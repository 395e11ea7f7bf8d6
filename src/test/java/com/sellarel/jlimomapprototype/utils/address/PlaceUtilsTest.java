/*
 * Checks how PlaceUtils picks a places API from a list of preference entries, and how it copies an
 * Address into a Ws_Address. The helpers p, g and order build PlacesApiPrefs and GeocodeApiPrefs
 * that carry only a code, the one field these decisions read.
 */
package com.sellarel.jlimomapprototype.utils.address;

import static org.junit.Assert.*;

import com.sellarel.api.obj.geo.Address;
import com.sellarel.api.obj.geo.Coord;
import com.sellarel.api.redis.entity.GeocodeApiPrefs;
import com.sellarel.api.redis.entity.PlacesApi;
import com.sellarel.api.redis.entity.PlacesApiPrefs;
import com.sellarel.ws.obj.Ws_Address;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PlaceUtilsTest {

    private static PlacesApiPrefs p(String code) {
        PlacesApiPrefs prefs = new PlacesApiPrefs();
        prefs.setCode(code);
        return prefs;
    }

    private static GeocodeApiPrefs g(String code) {
        GeocodeApiPrefs prefs = new GeocodeApiPrefs();
        prefs.setCode(code);
        return prefs;
    }

    /**
     * The list keeps the order of the arguments, because the checks below decide by position.
     */
    private static List<PlacesApiPrefs> order(String... codes) {
        PlacesApiPrefs[] list = new PlacesApiPrefs[codes.length];
        for (int i = 0; i < codes.length; i++) list[i] = p(codes[i]);
        return Arrays.asList(list);
    }

    @Test
    public void firstDecidingEntryPicksTheApi() {
        // The list mixes a plain string and geocode prefs; the first PlacesApiPrefs, LS_API,
        // decides true. A list of geocode prefs only gives false even though one has code LS_API,
        // and null gives false.
        assertTrue(PlaceUtils.isUseLsApi(Arrays.asList("x", g("OTHER"), p("LS_API"), g("GOOGLE"))));
        assertFalse(PlaceUtils.isUseLsApi(Arrays.asList(g("GOOGLE"), g("LS_API"))));
        assertFalse(PlaceUtils.isUseLsApi(null));

        // GOOGLE first gives false. JLIMO_API first, an unknown code first, or an empty list all
        // give true.
        assertFalse(PlaceUtils.isUseOsmApi(order("GOOGLE", "LS_API")));
        assertTrue(PlaceUtils.isUseOsmApi(order("JLIMO_API", "GOOGLE")));
        assertTrue(PlaceUtils.isUseOsmApi(order("OTHER", "GOOGLE")));
        assertTrue(PlaceUtils.isUseOsmApi(Collections.emptyList()));

        // JLIMO_API first with a non-empty base URL gives true. An empty URL gives false. An
        // unknown code ahead of JLIMO_API also gives false, so this check looks at the first entry
        // only, and null gives false.
        assertTrue(PlaceUtils.isUseJlimoApi(order("JLIMO_API"), "http://jlimo/"));
        assertFalse(PlaceUtils.isUseJlimoApi(order("JLIMO_API"), ""));
        assertFalse(PlaceUtils.isUseJlimoApi(order("OTHER", "JLIMO_API"), "http://jlimo/"));
        assertFalse(PlaceUtils.isUseJlimoApi(null, "http://jlimo/"));

        // An unknown code before WS_JSON gives true. A geocode LS_API entry followed by places
        // GOOGLE gives true, while places GOOGLE first gives false, and null gives false.
        assertTrue(PlaceUtils.isUseInHousePlaceApi(order("OTHER", "WS_JSON")));
        assertTrue(PlaceUtils.isUseInHousePlaceApi(Arrays.asList(g("LS_API"), p("GOOGLE"))));
        assertFalse(PlaceUtils.isUseInHousePlaceApi(order("GOOGLE", "WS_JSON")));
        assertFalse(PlaceUtils.isUseInHousePlaceApi(null));

        // Unlike isUseJlimoApi, getPlaceApi passes over the unknown code and returns the first
        // known one, JLIMO_API. WS_JSON first wins over LS_API. A list with no known code, or
        // null, gives null.
        assertEquals(PlacesApi.JLIMO_API, PlaceUtils.getPlaceApi(order("OTHER", "JLIMO_API", "GOOGLE")));
        assertEquals(PlacesApi.WS_JSON, PlaceUtils.getPlaceApi(order("WS_JSON", "LS_API")));
        assertNull(PlaceUtils.getPlaceApi(order("OTHER")));
        assertNull(PlaceUtils.getPlaceApi(null));
    }

    @Test
    public void addressToWsAddressCopiesEveryField() {
        Address a = new Address();
        a.setAddressString("1 Main St, Springfield");
        Coord c = new Coord();
        c.setLat(40.5);
        c.setLon(-73.25);
        a.setCoord(c);
        a.setStreet("Main St");
        a.setCountryCd("US");
        a.setCounty("Hampden");
        a.setStateCd("MA");
        a.setZip("01101");
        a.setTown("Springfield");
        a.setAirportCd("SPR");
        a.setNameOfPlace("Town Hall");

        Ws_Address w = PlaceUtils.addressToWsAddress(a);
        assertEquals("1 Main St, Springfield", w.getAddress());
        // A delta of 0 holds because the coordinates are copied without any arithmetic.
        assertEquals(40.5, w.getLat(), 0);
        assertEquals(-73.25, w.getLon(), 0);
        assertEquals(Arrays.asList("Main St", "US", "Hampden", "MA", "01101", "Springfield", "SPR", "Town Hall"),
                Arrays.asList(w.getStreet(), w.getCountry(), w.getCounty(), w.getState(), w.getZip(), w.getCity(),
                        w.getAirport(), w.getNameOfPlace()));
        // With no building set, the copy has a null building and is not precise. After
        // setBuilding("1") it has building "1" and is precise, so precision follows the building
        // field.
        assertNull(w.getBuilding());
        assertFalse(w.isPrecise());

        a.setBuilding("1");
        w = PlaceUtils.addressToWsAddress(a);
        assertEquals("1", w.getBuilding());
        assertTrue(w.isPrecise());
    }
}
