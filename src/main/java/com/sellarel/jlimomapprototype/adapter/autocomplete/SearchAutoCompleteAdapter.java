/*
 * Backs an address autocomplete list whose rows are replaced through the package-private setRows,
 * while getView shows each row's display string in a one-line dropdown item. The geo API, the
 * lazily created place-details API, the user data source and the two session fields are
 * package-visible so ItemFilter, built with this adapter, can use them. The recent list is stored
 * as a JSON array of Ws_Address in private preferences and capped at ten entries.
 */
package com.sellarel.jlimomapprototype.adapter.autocomplete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellarel.api.redis.entity.PlacesApi;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.data.remote.SellarelApiService;
import com.sellarel.jlimomapprototype.data.remote.WsjsonApiService;
import com.sellarel.ws.obj.Ws_Address;

import java.util.ArrayList;
import java.util.List;

import dagger.Lazy;

/**
 * The address bar's search rows, filled by ItemFilter. It also keeps the last applied addresses
 * (newest first) in the app's preferences, as the RECENT and STORED rows' source.
 */
public class SearchAutoCompleteAdapter extends BaseAdapter implements Filterable {

    private static final String PREFS = "address_bar";
    private static final String KEY_RECENT = "recent_addresses";
    private static final int MAX_RECENT = 10;

    final Context context;
    final SellarelApiService geoApi;
    final Lazy<WsjsonApiService> placeDetailsApi;
    final UserDataSource userDataSource;
    /**
     * Volatile because a Filter does its work on a worker thread, so searches there must see the
     * values that setSession wrote on another thread.
     */
    volatile PlacesApi placesApi;
    volatile String sessionId;
    private final ItemFilter filter = new ItemFilter(this);
    List<SearchAdapterItemWrapper> rows = new ArrayList<>();

    public SearchAutoCompleteAdapter(Context context, SellarelApiService geoApi, Lazy<WsjsonApiService> placeDetailsApi,
                                     UserDataSource userDataSource) {
        this.context = context;
        this.geoApi = geoApi;
        this.placeDetailsApi = placeDetailsApi;
        this.userDataSource = userDataSource;
    }

    /** The places API and the search session the next searches use. */
    public void setSession(PlacesApi placesApi, String sessionId) {
        this.placesApi = placesApi;
        this.sessionId = sessionId;
    }

    /**
     * Moves the address to the front of the recent list and saves it; apply() writes the
     * preferences asynchronously.
     */
    public void addRecent(Ws_Address address) {
        Gson gson = new Gson();
        String json = gson.toJson(address);
        List<Ws_Address> recent = getRecent();
        // Entries are compared by their Gson JSON, so an address equal field by field to the new
        // one is removed and re-adding it does not create a duplicate.
        recent.removeIf(a -> gson.toJson(a).equals(json));
        recent.add(0, address);
        // With ten stored and a new address, the list holds eleven here and subList(0, 10) drops
        // the oldest; with three stored it saves all four.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_RECENT, gson.toJson(recent.subList(0, Math.min(MAX_RECENT, recent.size())))).apply();
    }

    /**
     * Returns an empty mutable list when nothing is stored or the JSON parses to null; otherwise
     * it returns the list Gson built, which addRecent edits in place.
     */
    List<Ws_Address> getRecent() {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_RECENT, null);
        List<Ws_Address> recent = json == null ? null : new Gson().fromJson(json, new TypeToken<List<Ws_Address>>() {
        }.getType());
        return recent == null ? new ArrayList<>() : recent;
    }

    /**
     * An empty list invalidates the data set, which tells adapter views the data is no longer
     * valid; a non-empty list only refreshes the rows. The list passed in is stored by reference.
     */
    void setRows(List<SearchAdapterItemWrapper> rows) {
        this.rows = rows;
        if (rows.isEmpty()) {
            notifyDataSetInvalidated();
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public SearchAdapterItemWrapper getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across setRows calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given, else inflates the platform's one-line dropdown
        // item; the cast holds because that layout's root is a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
        view.setText(getItem(position).getDisplayString());
        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
