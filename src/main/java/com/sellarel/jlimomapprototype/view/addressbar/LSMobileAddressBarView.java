/*
 * Holds the pick-up and drop-off items, the search field with its autocomplete adapter, and a
 * progress bar, and keeps one item selected as the target of any applied address. Typing opens a
 * session id shared with the adapter. A chosen row goes to
 * LSMobileAddressBarViewItemClickListener, whose path through applyResult or airportOnSuccess
 * writes the selected item, records the address as recent and closes the session.
 * getAllAddressesFromGoogleGeocoder runs geocoder requests one after another and gathers their
 * first answers in mostRecentGoogleAddresses.
 */
package com.sellarel.jlimomapprototype.view.addressbar;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sellarel.api.redis.entity.PlacesApi;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.adapter.autocomplete.SearchAutoCompleteAdapter;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.data.remote.SellarelApiService;
import com.sellarel.jlimomapprototype.data.remote.WsjsonApiService;
import com.sellarel.jlimomapprototype.dialog.AddressDlgListener;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragment;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.address.PlaceUtils;
import com.sellarel.jlimomapprototype.utils.google.GeocoderTask;
import com.sellarel.jlimomapprototype.utils.google.GoogleGeocoderListener;
import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.airport.Ws_AirportInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import dagger.Lazy;
import dagger.android.HasAndroidInjector;

/**
 * The address bar of the rider screen: a pick-up and a drop-off item and a search field whose
 * rows resolve, through LSMobileAddressBarViewItemClickListener, into the selected item's address.
 */
public class LSMobileAddressBarView extends LinearLayout implements ILSMobileAddressBarView {

    public static final String TAG = "LSMobileAddressBarView";

    /** What the bar asks of the screen that holds it. */
    public interface MobileAddressBarListener {
        /** Asks for the building number; when isRequired it cannot be left empty. */
        void askBuildingNumber(Ws_Address address, boolean isRequired, ReservationMapFragment.ShowAddressCheckDialog callback);

        /** The same request for a dialog listener: it gets the completed address. */
        default void askBuildingNumber(Ws_Address address, boolean isRequired, AddressDlgListener listener) {
            // The wrapped listener gets the confirmed address with null as its first argument, and
            // it gets no call at all when the user cancels.
            askBuildingNumber(address, isRequired, new ReservationMapFragment.ShowAddressCheckDialog() {
                @Override
                public void onSuccess(Ws_Address adr) {
                    listener.onAddressConfirm(null, adr);
                }

                @Override
                public void onCancel() {
                }
            });
        }

        /** Lets the user pick one of the candidates; the bar applies the choice. */
        void confirmAddressOnScreen(List<Ws_Address> addresses);
    }

    public interface GetAllAddressesFromGoogleGeocoderCallback {
        void onSuccess(List<Ws_Address> addresses);

        void onError(String errorMsg);
    }

    /** The same callback for callers that read mostRecentGoogleAddresses themselves. */
    public interface OnGoogleAddressesFetchListener extends GetAllAddressesFromGoogleGeocoderCallback {
        void onSuccess();

        void onFailure(String msg);

        /**
         * Implementers write only onSuccess() and onFailure; these defaults forward to them and
         * drop the list, so results must be read from mostRecentGoogleAddresses.
         */
        @Override
        default void onSuccess(List<Ws_Address> addresses) {
            onSuccess();
        }

        @Override
        default void onError(String errorMsg) {
            onFailure(errorMsg);
        }
    }

    @Inject
    SellarelApiService sellarelApiService;
    @Inject
    Lazy<WsjsonApiService> lazyWsjsonApiService;
    @Inject
    UserDataSource userDataSource;

    /**
     * Built in the constructor from the injected services, it is told the session before each
     * keystroke and is given each applied address through addRecent.
     */
    final SearchAutoCompleteAdapter searchAutoCompleteAdapter;
    /** The geocoder's latest answers, filled by getAllAddressesFromGoogleGeocoder. */
    final List<Ws_Address> mostRecentGoogleAddresses = new ArrayList<>();
    MobileAddressBarListener mobileAddressBarListener;
    PlacesApi placesApi;
    /** One search session from the first typed letter to the applied address. */
    String sessionId;
    /**
     * Within this class it is only printed in applyResult's log line; nothing here sets it.
     */
    String logPlaceId;

    private final AddressItemView pickUpItem;
    private final AddressItemView dropOffItem;
    private final AutoCompleteTextView searchField;
    private final ProgressBar progressBar;
    /**
     * Never null after the constructor, which selects the pick-up item; applyResult and
     * getCurrentItemType depend on that.
     */
    private AddressItemView selectedItem;
    private LSAddressBarState state = LSAddressBarState.SEARCH;

    public LSMobileAddressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true puts the layout's children inside this LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_address_bar, this, true);
        ((HasAndroidInjector) context.getApplicationContext()).androidInjector().inject(this);
        pickUpItem = findViewById(R.id.address_bar_pick_up);
        dropOffItem = findViewById(R.id.address_bar_drop_off);
        searchField = findViewById(R.id.address_bar_search);
        progressBar = findViewById(R.id.address_bar_progress);
        // setType runs show, so each item shows its label with an empty address from the start.
        dropOffItem.setType(AddressItemView.AddressItemType.DROP_OFF_ADDRESS_ITEM);
        pickUpItem.setType(AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM);
        // Clicking either item always returns the bar to SEARCH with that item selected, even from
        // EDIT_ON_MAP.
        pickUpItem.setOnClickListener(v -> setState(LSAddressBarState.SEARCH, pickUpItem));
        dropOffItem.setOnClickListener(v -> setState(LSAddressBarState.SEARCH, dropOffItem));
        select(pickUpItem);

        // This needs the fields filled by the injection done just after inflation; building the
        // adapter earlier would hand it null services.
        searchAutoCompleteAdapter = new SearchAutoCompleteAdapter(context, sellarelApiService, lazyWsjsonApiService, userDataSource);
        searchField.setAdapter(searchAutoCompleteAdapter);
        searchField.setOnItemClickListener(new LSMobileAddressBarViewItemClickListener(this));
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The company's places order may have been loaded since the last search.
                placesApi = PlaceUtils.getPlaceApi(AppState.getInitParameters(getContext()).getPlacesOrder());
                // A new id is made only when no session is open. Later keystrokes reuse it until
                // applyResult clears it, so one session spans the whole search.
                if (sessionId == null) {
                    sessionId = UUID.randomUUID().toString();
                }
                // The provider and session are pushed to the adapter before every change, so its
                // next query uses the latest places order.
                searchAutoCompleteAdapter.setSession(placesApi, sessionId);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setMobileAddressBarListener(MobileAddressBarListener listener) {
        this.mobileAddressBarListener = listener;
    }

    /** The address becomes the selected item's, and the progress indicator is hidden. */
    public void applyResult(Ws_Address address) {
        Logger.print(TAG, "Applied " + address.genAddress() + " (place id " + logPlaceId + ")");
        // The address goes to whichever item is selected now, not to the item that was selected
        // when the search started.
        selectedItem.setAddress(address);
        showExternalProgress(false);
        searchAutoCompleteAdapter.addRecent(address);
        // The false argument clears the field without running a filter, so the dropdown does not
        // reopen. The clearing still calls beforeTextChanged, which keeps the old session because
        // sessionId is still set.
        searchField.setText("", false);
        // Clearing the id after the text reset means the next typed letter, not the reset, opens a
        // new session.
        sessionId = null;
        // The same item stays selected, and any EDIT_ON_MAP state ends.
        setState(LSAddressBarState.SEARCH, selectedItem);
    }

    /** An airport's address, with its code and name, goes to the selected item, whatever isPickup says. */
    public void airportOnSuccess(Ws_AirportInfo info, Ws_Address address, boolean isPickup) {
        // With null info the address is applied unchanged.
        if (info != null) {
            address.setAirport(info.getCode());
            address.setNameOfPlace(info.getName());
            // For example, code "ABC" and name "Example Airport" give "ABC Example Airport", which
            // AddressItemView then shows instead of genAddress.
            address.setDisplayString(info.getCode() + " " + info.getName());
        }
        applyResult(address);
    }

    public void showExternalProgress(boolean show) {
        progressBar.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Geocodes each given address again (at most the ones given), keeps the first answer for each
     * in mostRecentGoogleAddresses and hands that list on; the first failure ends it.
     */
    public void getAllAddressesFromGoogleGeocoder(List<Ws_Address> addresses, GetAllAddressesFromGoogleGeocoderCallback callback) {
        // The copy keeps the indexes stable if the caller changes its list while the asynchronous
        // requests run.
        List<Ws_Address> queries = new ArrayList<>(addresses);
        // The list is cleared before the first request, so it holds only this run's answers; a
        // failed run leaves the answers gathered before the failure.
        mostRecentGoogleAddresses.clear();
        geocodeNext(queries, 0, callback);
    }

    /**
     * Each request starts only from the previous one's success callback, so requests run one at a
     * time and in order. For example, three addresses where the second finds nothing end in
     * onSuccess with two entries. An empty input list calls onSuccess at once with an empty list.
     */
    private void geocodeNext(List<Ws_Address> queries, int index, GetAllAddressesFromGoogleGeocoderCallback callback) {
        if (index == queries.size()) {
            callback.onSuccess(mostRecentGoogleAddresses);
            return;
        }
        new GeocoderTask(getContext(), queries.get(index).genAddress(), GeocoderTask.GeocoderType.BY_STR,
                new GoogleGeocoderListener() {
                    @Override
                    public void onSuccess(List<Ws_Address> addresses) {
                        // An empty answer adds nothing, so result positions need not match input
                        // positions.
                        if (!addresses.isEmpty()) {
                            mostRecentGoogleAddresses.add(addresses.get(0));
                        }
                        geocodeNext(queries, index + 1, callback);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // After a failure no further request starts, and onSuccess is never
                        // called.
                        callback.onError(msg);
                    }
                }).execute();
    }

    public AddressItemView.AddressItemType getCurrentItemType() {
        return selectedItem.getType();
    }

    public AddressItemView getSelectedItem() {
        return selectedItem;
    }

    @Override
    public void setState(LSAddressBarState state, AddressItemView item) {
        this.state = state;
        select(item);
        // EDIT_ON_MAP closes the suggestion dropdown; SEARCH leaves it as it is.
        if (state == LSAddressBarState.EDIT_ON_MAP) {
            searchField.dismissDropDown();
        }
    }

    @Override
    public LSAddressBarState getState() {
        return state;
    }

    /**
     * Exactly one item is marked selected when given pick-up or drop-off; any other view leaves
     * both unmarked.
     */
    private void select(AddressItemView item) {
        selectedItem = item;
        pickUpItem.setSelected(item == pickUpItem);
        dropOffItem.setSelected(item == dropOffItem);
    }
}
