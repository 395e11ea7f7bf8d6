/*
 * Builds the autocomplete rows for SearchAutoCompleteAdapter in two passes. performFiltering,
 * which Filter runs off the main thread, matches the adapter's recent addresses and the local
 * airports against the text, then asks the places API in adapter.placesApi and waits for it.
 * publishResults, on the main thread, hands the rows to the adapter and, for JLIMO_API only,
 * starts a SearchAddress call whose answer is appended later if those rows are still shown.
 */
package com.sellarel.jlimomapprototype.adapter.autocomplete;

import android.widget.Filter;

import com.sellarel.api.obj.geo.Address;
import com.sellarel.api.redis.entity.PlacesApi;
import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.data.local.AppLocalRepository;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.address.PlaceUtils;
import com.sellarel.jlimomapprototype.utils.google.GeocoderTask;
import com.sellarel.jlimomapprototype.utils.jsonrpc.ServerCall;
import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.airport.Ws_AirportInfo;
import com.sellarel.ws.obj.profile.Ws_Profile;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Turns the typed text into rows: the addresses the bar applied before (RECENT, or STORED when
 * they name a place), the airports shipped with the app (AIRPORT), and the answers of the places
 * API that the company's places order picks, each as the row type that names it (the company
 * server's JLIMO rows are added when its answer comes).
 */
public class ItemFilter extends Filter {

    /**
     * The kind of each row; this filter creates all seven, and the kind decides which data setter
     * the row gets.
     */
    public enum FilterType {
        RECENT,
        JLIMO,
        AIRPORT,
        OSM,
        STORED,
        ALL,
        AEROWAY
    }

    /** The company server's answer to SearchAddress. */
    static class AddressList {
        List<Ws_Address> addresses;
    }

    private final SearchAutoCompleteAdapter adapter;

    ItemFilter(SearchAutoCompleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List<SearchAdapterItemWrapper> rows = new ArrayList<>();
        // A null or blank constraint trims to empty, which skips every source and publishes zero
        // rows.
        String text = constraint == null ? "" : constraint.toString().trim();
        if (!text.isEmpty()) {
            // Lowercased with Locale.ROOT on both sides so matching does not change with the
            // device language.
            String needle = text.toLowerCase(Locale.ROOT);
            for (Ws_Address adr : adapter.getRecent()) {
                boolean named = !StringUtils.isNullOrEmpty(adr.getNameOfPlace());
                // The display string wins; otherwise a named place shows as name, comma, address,
                // so Home and 1 Main St give Home, 1 Main St, and becomes a STORED row.
                String shown = adr.getDisplayString() != null ? adr.getDisplayString()
                        : named ? adr.getNameOfPlace() + ", " + adr.genAddress() : adr.genAddress();
                if (shown != null && shown.toLowerCase(Locale.ROOT).contains(needle)) {
                    rows.add(new SearchAdapterItemWrapper(named ? FilterType.STORED : FilterType.RECENT, shown).setRecentAddress(adr));
                }
            }
            // Airports are looked up with the trimmed text as typed, not the lowercased needle.
            for (Ws_AirportInfo info : new AppLocalRepository(adapter.context).findAirports(text)) {
                rows.add(new SearchAdapterItemWrapper(FilterType.AIRPORT, info.getCode() + " " + info.getName()).setAirportInfo(info));
            }
            // A failing place search is only logged, and the recent and airport rows are still
            // published.
            try {
                searchPlaces(text, rows);
            } catch (Exception e) {
                Timber.e("place search failed: %s", e.getMessage());
            }
        }
        FilterResults results = new FilterResults();
        results.values = rows;
        results.count = rows.size();
        return results;
    }

    private void searchPlaces(String text, List<SearchAdapterItemWrapper> rows) throws Exception {
        Ws_InitParam params = AppState.getInitParameters(adapter.context);
        PlacesApi api = adapter.placesApi;
        // GOOGLE queries place autocomplete at the configured maps URL with the places key and the
        // adapter's session token, all URL-encoded; a reply without predictions adds nothing.
        if (api == PlacesApi.GOOGLE) {
            JSONObject reply = new JSONObject(GeocoderTask.get(Config.getGoogleMapsUrl()
                    + "maps/api/place/autocomplete/json?input=" + GeocoderTask.encode(text)
                    + "&key=" + GeocoderTask.encode(params.getGooglePlacesKey())
                    + "&sessiontoken=" + GeocoderTask.encode(adapter.sessionId)));
            JSONArray predictions = reply.optJSONArray("predictions");
            for (int i = 0; predictions != null && i < predictions.length(); i++) {
                JSONObject p = predictions.getJSONObject(i);
                rows.add(new SearchAdapterItemWrapper(FilterType.ALL, p.getString("description"))
                        .setGooglePlaceId(p.getString("place_id")).setAddrString(p.getString("description")));
            }
        } else if (api == PlacesApi.LS_API) {
            // blockingFirst holds this worker thread until the first answer; an error there
            // surfaces as the exception caught in performFiltering.
            addPlaces(adapter.geoApi.searchPlaces(params.getSellarelGeoApiKey(), text).blockingFirst(), rows);
        } else if (api == PlacesApi.WS_JSON) {
            Ws_Profile profile = adapter.userDataSource.fetchUserProfile();
            // No profile, or a custId of 0 or below, sends a null customer id.
            String custId = profile == null || profile.getCustId() <= 0 ? null : String.valueOf(profile.getCustId());
            addPlaces(adapter.placeDetailsApi.get().search(text, params.getSellarelGeoApiKey(), custId,
                    DeviceUtils.getDeviceId(adapter.context)).blockingFirst(), rows);
        }
    }

    /** An airport is an AEROWAY row, an address with coordinates an OSM row, the rest ALL rows. */
    private static void addPlaces(List<Address> places, List<SearchAdapterItemWrapper> rows) {
        for (Address a : places) {
            String shown = StringUtils.isNullOrEmpty(a.getNameOfPlace()) ? a.getAddressString()
                    : a.getNameOfPlace() + ", " + a.getAddressString();
            SearchAdapterItemWrapper row;
            // The airport test comes first, so an airport with coordinates is still AEROWAY.
            if (!StringUtils.isNullOrEmpty(a.getAirportCd())) {
                row = new SearchAdapterItemWrapper(FilterType.AEROWAY, shown);
            } else if (a.getCoord() != null && a.getCoord().getLat() != 0 && a.getCoord().getLon() != 0) {
                row = new SearchAdapterItemWrapper(FilterType.OSM, shown).setOsmAddress(PlaceUtils.addressToWsAddress(a));
            } else {
                row = new SearchAdapterItemWrapper(FilterType.ALL, shown).setAddrString(a.getAddressString());
            }
            // Every row from these APIs keeps the place id, whatever its kind.
            rows.add(row.setOsmPlaceId(a.getPlaceId()));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.setRows((List<SearchAdapterItemWrapper>) results.values);
        String text = constraint == null ? "" : constraint.toString().trim();
        // Other APIs are done once the rows are set; only JLIMO_API with text left goes on to the
        // server search.
        if (adapter.placesApi != PlacesApi.JLIMO_API || text.isEmpty()) {
            return;
        }
        // The company server answers on the main thread: its rows join the shown ones when they come.
        ServerCall.call("SearchAddress", ServerCall.param("text", text), AddressList.class, new ServerCall.Reply<AddressList>() {
            @Override
            public void onReply(AddressList reply) {
                // The reference check drops a reply once adapter.rows is no longer the list
                // published above, such as after a later keystroke's results.
                if (reply.addresses == null || adapter.rows != results.values) {
                    return;
                }
                // A copy is extended so the published list is not changed in place.
                List<SearchAdapterItemWrapper> rows = new ArrayList<>(adapter.rows);
                for (Ws_Address adr : reply.addresses) {
                    rows.add(new SearchAdapterItemWrapper(FilterType.JLIMO,
                            adr.getDisplayString() != null ? adr.getDisplayString() : adr.genAddress()).setRecentAddress(adr));
                }
                adapter.setRows(rows);
            }

            @Override
            public void onFailure(String message) {
                Timber.e("SearchAddress failed: %s", message);
            }
        });
    }
}
