/*
 * Turns a tap on an address-bar autocomplete row into a resolved Ws_Address. It reads the tapped
 * row from the view's searchAutoCompleteAdapter and switches on the row's filter type. Each branch
 * ends in the view's applyResult or, for airports, airportOnSuccess. Rows without coordinates or
 * details are first resolved through GeocoderTask, the view's getAllAddressesFromGoogleGeocoder,
 * or RxJava calls to the place-detail services, and each callback carries the flow on. Depending
 * on AppState init parameters and AddressUtils.isCheckBuildingNumberRequire, the address may first
 * pass through ConfirmAddressDlg or the listener's askBuildingNumber dialog, whose confirm
 * callback applies the edited result. The class reads and writes the view's package-visible fields
 * and shows or hides its progress indicator around each asynchronous step.
 */
package com.sellarel.jlimomapprototype.view.addressbar;

import static com.sellarel.jlimomapprototype.utils.StringUtils.isNullOrEmpty;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.sellarel.jlimomapprototype.adapter.autocomplete.ItemFilter;
import com.sellarel.jlimomapprototype.adapter.autocomplete.SearchAdapterItemWrapper;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.local.AppLocalRepository;
import com.sellarel.jlimomapprototype.dialog.AddressDlgListener;
import com.sellarel.jlimomapprototype.dialog.ConfirmAddressDlg;
import com.sellarel.jlimomapprototype.utils.AddressUtils;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.address.PlaceUtils;
import com.sellarel.jlimomapprototype.utils.google.GeocoderTask;
import com.sellarel.jlimomapprototype.utils.google.GoogleGeocoderListener;
import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.airport.Ws_AirportInfo;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Keeps no state besides the view reference, so every result flows back through the view's own
 * methods; nothing is returned or remembered between taps.
 */
class LSMobileAddressBarViewItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The owning address bar, set once by the constructor. Every branch reads its adapter and
     * fields and reports back through its applyResult, airportOnSuccess and showExternalProgress
     * methods.
     */
    final LSMobileAddressBarView addressBarView;

    /**
     * Package-private and without a null check: a null view is accepted here and only fails with a
     * NullPointerException on the first tap, when the adapter is read.
     */
    LSMobileAddressBarViewItemClickListener(LSMobileAddressBarView addressBarView) {
        this.addressBarView = addressBarView;
    }

    /**
     * Called by Android on the UI thread for each tap on a row. Only position is used, as an index
     * into the view's searchAutoCompleteAdapter; parent, view and id are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Each case asks the adapter for the same position again instead of reusing this item. A
        // filter type with no case below falls out of the switch, so the tap has no effect at all.
        switch (addressBarView.searchAutoCompleteAdapter.getItem(position).getFilterType()) {
            // RECENT rows carry an address used before. With coordinates it is applied, after an
            // optional description dialog; without them its text is geocoded first and the first
            // hit is checked.
            case RECENT: {
                Ws_Address adr = addressBarView.searchAutoCompleteAdapter.getItem(position).getRecentAddress();
                if (adr != null) {
                    // Coordinates count as known only when both are non-zero: lat 48.2, lon 16.4
                    // goes straight on, while lat 51.5, lon 0.0 is treated as missing and sent to
                    // the geocoder by its text.
                    if (adr.getLat() != 0 && adr.getLon() != 0) {

                        // With the description setting on, ConfirmAddressDlg is prefilled from the
                        // stored building, street, remark and original address, and the address is
                        // applied only from the dialog's callback.
                        if (AppState.getInitParameters(addressBarView.getContext()).isAskDescriptionForAddressAlways()) {
                            //ask for Address description
                            new ConfirmAddressDlg(addressBarView.getContext())
                                    .show(adr.getBuilding(), adr.getStreet(), adr.getRemark(), adr.getOrigAddress(),
                                            (building, street, remark) -> {
                                                // Each field is overwritten only when the dialog
                                                // returns non-empty text: a blank building keeps a
                                                // stored "12", while "14" replaces it. The same
                                                // pattern repeats in every description dialog below.
                                                if (!isNullOrEmpty(building)) {
                                                    adr.setBuilding(building);
                                                }

                                                if (!isNullOrEmpty(street)) {
                                                    adr.setStreet(street);
                                                }

                                                if (!isNullOrEmpty(remark)) {
                                                    adr.setRemark(remark);
                                                }

                                                // Reached only with both coordinates set; the
                                                // address is marked precise before it is applied,
                                                // here and in the branch without a dialog.
                                                adr.setPrecise(true);
                                                addressBarView.applyResult(adr);
                                            });
                        } else {
                            adr.setPrecise(true);
                            addressBarView.applyResult(adr);
                        }


                    } else {   //make geocoder call

                        // Progress is shown before the asynchronous lookup; each callback of the
                        // task hides it again before anything else.
                        addressBarView.showExternalProgress(true);
                        // Geocodes the recent address by the text genAddress builds from it.
                        // Results arrive only through this listener, after execute further down
                        // has started the task.
                        final GeocoderTask googleGeocoderTask = new GeocoderTask(
                                addressBarView.getContext(),
                                adr.genAddress(),
                                GeocoderTask.GeocoderType.BY_STR,
                                new GoogleGeocoderListener() {
                                    @Override
                                    public void onSuccess(@NonNull List<Ws_Address> ls_addresses) {
                                        addressBarView.showExternalProgress(false);
                                        // An empty result list applies the recent address
                                        // unchanged, without marking it precise.
                                        if (!ls_addresses.isEmpty()) {
                                            // The whole result list goes to the view, but the
                                            // onSuccess below then reads the view's
                                            // mostRecentGoogleAddresses field rather than
                                            // ls_addresses. What gets applied therefore depends on
                                            // what that field holds when the callback runs.
                                            addressBarView.getAllAddressesFromGoogleGeocoder(ls_addresses, new LSMobileAddressBarView.OnGoogleAddressesFetchListener() {
                                                @Override
                                                public void onSuccess() {
                                                    // Hides progress again; the outer onSuccess already
                                                    // hid it before calling into the view.
                                                    addressBarView.showExternalProgress(false);

                                                    // If mostRecentGoogleAddresses is empty, the else
                                                    // branch below applies the original recent address.
                                                    if (!addressBarView.mostRecentGoogleAddresses.isEmpty()) {
                                                        // Only the first entry is used. This local adr hides
                                                        // the outer recent address inside the block; outside
                                                        // it, in the else below and in onFailure, adr again
                                                        // means the recent address.
                                                        Ws_Address adr = addressBarView.mostRecentGoogleAddresses.get(0);

                                                        // An address that itself asks for confirmation
                                                        // always opens the building-number dialog with true.
                                                        // Otherwise the dialog opens with false, and only
                                                        // when AddressUtils requires a building number for
                                                        // it.
                                                        if (adr.isRequireConfirmationDlg()) {
                                                            addressBarView.mobileAddressBarListener.askBuildingNumber(adr, true,
                                                                    new AddressDlgListener() {
                                                                        @Override
                                                                        public void onAddressConfirm(DialogFragment dialog, Ws_Address _adr1) {
                                                                            // The dialog's callback supplies its own address
                                                                            // object, and that one, not adr, is what gets
                                                                            // applied; every confirm callback below works the
                                                                            // same way.
                                                                            addressBarView.applyResult(_adr1);
                                                                        }
                                                                    }
                                                            );
                                                        } else {
                                                            // The flag given to AddressUtils is true only when
                                                            // the item being edited is the pick-up address.
                                                            if (AddressUtils.isCheckBuildingNumberRequire(addressBarView.getContext(), adr, addressBarView.getCurrentItemType() == AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM)) {
                                                                addressBarView.mobileAddressBarListener.askBuildingNumber(adr, false,
                                                                        new AddressDlgListener() {
                                                                            @Override
                                                                            public void onAddressConfirm(DialogFragment dialog, Ws_Address _adr) {
                                                                                addressBarView.applyResult(_adr);
                                                                            }
                                                                        }
                                                                );
                                                            } else {
                                                                addressBarView.applyResult(adr);
                                                            }
                                                        }


                                                    } else {
                                                        addressBarView.applyResult(adr);
                                                    }
                                                }

                                                @Override
                                                public void onFailure(String msg) {
                                                    addressBarView.showExternalProgress(false);
                                                    Timber.e(msg);
                                                    addressBarView.applyResult(adr);
                                                }
                                            });
                                        } else {
                                            addressBarView.applyResult(adr);
                                        }
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        addressBarView.showExternalProgress(false);
                                        Timber.e("error from #google geocoding onFailure: %s", msg);
                                        // As below, a failed lookup still applies the recent address as it was.
                                        addressBarView.applyResult(adr);
                                    }
                                });
                        // execute starts the lookup and returns at once; the case ends with the
                        // break below while the listener finishes the work later.
                        googleGeocoderTask.execute();
                    }
                }

                break;
            }


            // JLIMO rows also read their address from getRecentAddress. Unlike RECENT, there is no
            // coordinate check and no geocoding, and the address is never marked precise on this
            // path.
            case JLIMO: {
                Ws_Address adr = addressBarView.searchAutoCompleteAdapter.getItem(position).getRecentAddress();
                if (adr != null) {
                    // With the description setting on, only the dialog runs; the building-number
                    // check in the else branch is skipped.
                    if (AppState.getInitParameters(addressBarView.getContext()).isAskDescriptionForAddressAlways()) {
                        new ConfirmAddressDlg(addressBarView.getContext())
                                .show(adr.getBuilding(), adr.getStreet(), adr.getRemark(), adr.getOrigAddress(),
                                        (building, street, remark) -> {
                                            if (!isNullOrEmpty(building)) {
                                                adr.setBuilding(building);
                                            }

                                            if (!isNullOrEmpty(street)) {
                                                adr.setStreet(street);
                                            }

                                            if (!isNullOrEmpty(remark)) {
                                                adr.setRemark(remark);
                                            }
                                            addressBarView.applyResult(adr);
                                        });
                    } else {
                        // Otherwise the building-number dialog opens when AddressUtils asks for
                        // it. Its second argument is true exactly when the skip-building-number
                        // setting is off, whereas the RECENT path passes fixed values.
                        if (AddressUtils.isCheckBuildingNumberRequire(addressBarView.getContext(),
                                adr, addressBarView.getCurrentItemType() == AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM)) {
                            addressBarView.mobileAddressBarListener.askBuildingNumber(adr, !AppState.getInitParameters(addressBarView.getContext()).isSkipBuildingNumber(),
                                    new AddressDlgListener() {
                                        @Override
                                        public void onAddressConfirm(DialogFragment dialog, Ws_Address _adr) {
                                            addressBarView.applyResult(_adr);
                                        }
                                    });
                        } else {
                            addressBarView.applyResult(adr);
                        }
                    }
                }

                break;
            }


            // AIRPORT rows carry a Ws_AirportInfo rather than an address, and their results go to
            // airportOnSuccess instead of applyResult.
            case AIRPORT: {
                Ws_AirportInfo airportInfo = addressBarView.searchAutoCompleteAdapter.getItem(position).getAirportInfo();
                if (airportInfo != null) {
                    // The RECENT rule written the other way round: a zero in either coordinate,
                    // such as latitude 0 with longitude 10, sends the airport to the geocoder.
                    if (airportInfo.getLatitude() == 0 || airportInfo.getLongitude() == 0) { //call google geocoder
                        addressBarView.showExternalProgress(true);

                        // The query is the airport code when present, else airportInfo.toString();
                        // whatever toString yields is the text that gets geocoded.
                        final GeocoderTask googleGeocoderTask = new GeocoderTask(
                                addressBarView.getContext(),
                                airportInfo.getCode() != null ? airportInfo.getCode() : airportInfo.toString(),
                                GeocoderTask.GeocoderType.BY_STR,
                                new GoogleGeocoderListener() {
                                    @Override
                                    public void onSuccess(@NonNull List<Ws_Address> ls_addresses) {
                                        addressBarView.showExternalProgress(false);
                                        // Only the first result is used. An empty list or a null
                                        // first entry ends here with progress hidden and nothing
                                        // passed on.
                                        if (!ls_addresses.isEmpty()) {
                                            Ws_Address adr = ls_addresses.get(0);
                                            if (adr != null) {
                                                // Geocoded airports pass false as the last argument,
                                                // airports with stored coordinates whether the current
                                                // item is the pick-up field; either way the address
                                                // goes to the selected item.
                                                addressBarView.airportOnSuccess(airportInfo, adr, false);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        // A failed lookup is only logged; unlike the RECENT path,
                                        // no fallback address is applied.
                                        addressBarView.showExternalProgress(false);
                                        Timber.e("error from #google geocoding onFailure: %s", msg);

                                    }
                                });
                        googleGeocoderTask.execute();
                    } else {
                        Logger.print(LSMobileAddressBarView.TAG, "Airport " + airportInfo.getCode() + " has coorinates, using them");
                        // A fresh address is assembled from the stored airport data: code, area
                        // code, coordinates, zone id, and town as the city. Every other field
                        // keeps its Ws_Address default.
                        Ws_Address adr = new Ws_Address();
                        adr.setAirport(airportInfo.getCode());
                        adr.setAreaCode(airportInfo.getAreaCode());
                        adr.setLatLng(airportInfo.getLatitude(), airportInfo.getLongitude());
                        adr.setZoneId(airportInfo.getZoneId());
                        adr.setCity(airportInfo.getTown());
                        addressBarView.airportOnSuccess(airportInfo, adr,
                                (addressBarView.getCurrentItemType() == AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM));

                    }
                }


                break;
            }


            // OSM and STORED rows share one branch. isStoredItem tells them apart only when
            // deciding whether to copy the row's display string.
            case OSM:
            case STORED: {

                boolean isStoredItem = (addressBarView.searchAutoCompleteAdapter.getItem(position).getFilterType() == ItemFilter.FilterType.STORED);

                SearchAdapterItemWrapper addressItemWrapper = addressBarView.searchAutoCompleteAdapter.getItem(position);

                // The OSM address is the fallback, used only when the row has no recent address
                // with a non-empty place name.
                Ws_Address adr = addressItemWrapper.getOsmAddress();

                //show progress bar
                addressBarView.showExternalProgress(true);
                // A recent address with a place name wins over the OSM address. Progress, shown
                // just above, is hidden at once because this path makes no lookup.
                if (addressItemWrapper.getRecentAddress() != null && !StringUtils.isNullOrEmpty(addressItemWrapper.getRecentAddress().getNameOfPlace())) {
                    Ws_Address adr1 = addressItemWrapper.getRecentAddress();

                    addressBarView.showExternalProgress(false);
                    // && binds tighter than ||, so the dialog opens for an address that is not
                    // precise while the skip-building-number setting is off. A precise address, or
                    // any address with the setting on, is applied directly.
                    if (adr1 == null || !adr1.isPrecise() && !AppState.getInitParameters(addressBarView.getContext()).isSkipBuildingNumber()) {
                        addressBarView.mobileAddressBarListener.askBuildingNumber(adr1, false,
                                new AddressDlgListener() {
                                    @Override
                                    public void onAddressConfirm(DialogFragment dialog, Ws_Address _adr) {
                                        addressBarView.applyResult(_adr);
                                    }
                                });
                    } else {
                        // Stored rows replace the address's display string with the row's own when
                        // the row has one; OSM rows keep the address's.
                        if (addressItemWrapper != null && addressItemWrapper.getDisplayString() != null && isStoredItem) {
                            adr1.setDisplayString(addressItemWrapper.getDisplayString());
                        }
                        addressBarView.applyResult(adr1);
                    }
                } else if (adr != null) {


                    // A non-precise address is re-resolved only when a context exists and the
                    // confirm-non-precise setting is on. Otherwise it goes only through the
                    // building-number check in the else branch.
                    if (!adr.isPrecise() && addressBarView.getContext() != null && AppState.getInitParameters(addressBarView.getContext())
                            .isConfirmeNonPreciseAddressOnScreen()) {
                        // Progress is still on from the start of this case, as nothing on this
                        // path has hidden it yet; showing it again keeps it on through the fetch.
                        addressBarView.showExternalProgress(true);
                        // At most the first five entries of the view's mostRecentGoogleAddresses
                        // are passed: 8 entries give indices 0 to 4, 3 give all three, and none
                        // gives an empty list. subList is a view backed by that same list, not a
                        // copy.
                        addressBarView.getAllAddressesFromGoogleGeocoder(addressBarView.mostRecentGoogleAddresses.subList(0, Math.min(5, addressBarView.mostRecentGoogleAddresses.size())),
                                new LSMobileAddressBarView.OnGoogleAddressesFetchListener() {
                                    @Override
                                    public void onSuccess() {
                                        addressBarView.showExternalProgress(false);

                                        // The first precise entry wins, searched over the whole
                                        // mostRecentGoogleAddresses after the fetch, not just the
                                        // five passed in. If none is precise, the original OSM
                                        // address is applied.
                                        Ws_Address updatedAdr = null;
                                        for (Ws_Address ls_address : addressBarView.mostRecentGoogleAddresses) {
                                            if (ls_address.isPrecise()) {
                                                updatedAdr = ls_address;
                                                break;
                                            }
                                        }
                                        if (updatedAdr != null) {
                                            if (AddressUtils.isCheckBuildingNumberRequire(addressBarView.getContext(), updatedAdr,
                                                    addressBarView.getCurrentItemType() == AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM)) {
                                                addressBarView.mobileAddressBarListener.askBuildingNumber(updatedAdr,
                                                        !AppState.getInitParameters(addressBarView.getContext()).isSkipBuildingNumber(),
                                                        new AddressDlgListener() {
                                                            @Override
                                                            public void onAddressConfirm(DialogFragment dialog, Ws_Address _adr) {
                                                                addressBarView.applyResult(_adr);
                                                            }
                                                        });
                                            } else {
                                                addressBarView.applyResult(updatedAdr);
                                            }
                                        } else {
                                            //empty result

                                            addressBarView.applyResult(adr);
                                        }


                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        addressBarView.showExternalProgress(false);
                                        // When the fetch fails, the original address is applied,
                                        // as when no precise hit comes back.
                                        Timber.e(msg);
                                        addressBarView.applyResult(adr);
                                    }
                                });
                    } else {
                        //check if building number dlg should show
                        if (AddressUtils.isCheckBuildingNumberRequire(addressBarView.getContext(), adr,
                                addressBarView.getCurrentItemType() == AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM)) {
                            // Precise addresses, or every address when the confirm setting is off
                            // or the context is null, face only the building-number check. The
                            // dialog's second argument is true exactly when skipping is off.
                            addressBarView.mobileAddressBarListener.askBuildingNumber(adr,
                                    !AppState.getInitParameters(addressBarView.getContext()).isSkipBuildingNumber(),
                                    new AddressDlgListener() {
                                        @Override
                                        public void onAddressConfirm(DialogFragment dialog, Ws_Address _adr) {
                                            addressBarView.applyResult(_adr);
                                        }
                                    });
                        } else {
                            addressBarView.applyResult(adr);
                        }
                    }
                } else {
                    // Nothing to apply: the progress indicator turned on above goes off again.
                    addressBarView.showExternalProgress(false);
                }
                break;
            }

            // ALL rows take one of two routes chosen from the init parameters. The Google route
            // below runs unless the places order selects the in-house place API, or the geocode
            // order selects the LS API with mobile use of it enabled.
            case ALL: {
                if (!(PlaceUtils.isUseInHousePlaceApi(AppState.getInitParameters(addressBarView.getContext()).getPlacesOrder()) ||
                        (PlaceUtils.isUseLsApi(AppState.getInitParameters(addressBarView.getContext()).getGeocodeOrder()) &&
                                AppState.getInitParameters(addressBarView.getContext()).isMobileUseLsGeoAPI()))) {

                    boolean isStoredItem = (addressBarView.searchAutoCompleteAdapter.getItem(position).getFilterType() == ItemFilter.FilterType.STORED);

                    SearchAdapterItemWrapper addressItemWrapper = addressBarView.searchAutoCompleteAdapter.getItem(position);

                    // Both identifiers are read up front; when the place id is present, it decides
                    // the geocoding mode further down.
                    String addrStr = addressItemWrapper.getAddrString();
                    String placeId = addressItemWrapper.getGooglePlaceId();

                    addressBarView.showExternalProgress(true);
                    // The place id is stored on the view before any lookup, so it is set even when
                    // the recent-address shortcut below applies the address directly.
                    addressBarView.logPlaceId = placeId;//for logging
                    if (addressItemWrapper.getRecentAddress() != null && !StringUtils.isNullOrEmpty(addressItemWrapper.getRecentAddress().getNameOfPlace())) {
                        Ws_Address adr = addressItemWrapper.getRecentAddress();

                        addressBarView.showExternalProgress(false);
                        // The same rule as the OSM branch, written as its negation: the address is
                        // applied when precise or when the skip-building-number setting is on;
                        // otherwise the dialog opens with false.
                        if (adr != null && (adr.isPrecise() || AppState.getInitParameters(addressBarView.getContext()).isSkipBuildingNumber())) {

                            if (addressItemWrapper != null && addressItemWrapper.getDisplayString() != null && isStoredItem) {
                                adr.setDisplayString(addressItemWrapper.getDisplayString());
                            }
                            addressBarView.applyResult(adr);
                        } else {
                            addressBarView.mobileAddressBarListener.askBuildingNumber(adr, false,
                                    new AddressDlgListener() {
                                        @Override
                                        public void onAddressConfirm(DialogFragment dialog, Ws_Address _adr) {
                                            addressBarView.applyResult(_adr);
                                        }
                                    });
                        }
                    } else {
                        //getting Ws_Address from the google GeocoderTask
                        final GeocoderTask googleGeocoderTask = new GeocoderTask(
                                addressBarView.getContext(),
                                placeId != null ? placeId : addrStr,
                                placeId != null ? GeocoderTask.GeocoderType.BY_PLACEID :
                                        GeocoderTask.GeocoderType.BY_STR,
                                addressBarView.sessionId,
                                new GoogleGeocoderListener() {
                                    @Override
                                    public void onSuccess(@NonNull List<Ws_Address> ls_addresses) {

                                        addressBarView.showExternalProgress(false);
                                        // If the list is empty or starts with null, only the
                                        // progress indicator changes and nothing is applied.
                                        if (!ls_addresses.isEmpty()) {
                                            Ws_Address adr = ls_addresses.get(0);
                                            if (adr != null) {


                                                // The same decision as on the RECENT geocoding path:
                                                // an address that requests confirmation opens the
                                                // dialog with true; otherwise it opens with false
                                                // only if AddressUtils requires a building number.
                                                if (adr.isRequireConfirmationDlg()) {
                                                    addressBarView.mobileAddressBarListener.askBuildingNumber(adr, true,
                                                            new AddressDlgListener() {
                                                                @Override
                                                                public void onAddressConfirm(DialogFragment dialog, Ws_Address _adr) {
                                                                    addressBarView.applyResult(_adr);
                                                                }
                                                            });
                                                } else {
                                                    if (AddressUtils.isCheckBuildingNumberRequire(addressBarView.getContext(), adr,
                                                            addressBarView.getCurrentItemType() == AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM)) {
                                                        addressBarView.mobileAddressBarListener.askBuildingNumber(adr, false,
                                                                new AddressDlgListener() {
                                                                    @Override
                                                                    public void onAddressConfirm(DialogFragment dialog, Ws_Address _adr) {
                                                                        addressBarView.applyResult(_adr);
                                                                    }
                                                                });
                                                    } else {
                                                        addressBarView.applyResult(adr);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        // A failure is only logged, with no fallback, as in the
                                        // AIRPORT case.
                                        addressBarView.showExternalProgress(false);
                                        Timber.e("error from #google gecoding onFailure: %s", msg);

                                    }
                                }

                        );
                        // The task geocodes by place id when the row has one, and by address
                        // string otherwise. Unlike the other GeocoderTask calls here, it also
                        // carries the view's sessionId.
                        googleGeocoderTask.execute();
                    }
                }
                else {
                    // The in-house or LS API route: rows are resolved through the service that the
                    // view's placesApi selects, instead of the Google geocoder.
                    boolean isStoredItem = (addressBarView.searchAutoCompleteAdapter.getItem(position).getFilterType() == ItemFilter.FilterType.STORED);

                    SearchAdapterItemWrapper addressItemWrapper = addressBarView.searchAutoCompleteAdapter.getItem(position);

                    String placeId = addressItemWrapper.getGooglePlaceId();

                    addressBarView.showExternalProgress(true);
                    addressBarView.logPlaceId = placeId;//for logging
                    // As on the Google route, a recent address with a place name is used as it is,
                    // with no network call.
                    if (addressItemWrapper.getRecentAddress() != null && !StringUtils.isNullOrEmpty(addressItemWrapper.getRecentAddress().getNameOfPlace())) {
                        Ws_Address adr = addressItemWrapper.getRecentAddress();

                        addressBarView.showExternalProgress(false);
                        // The description dialog runs only for stored rows that carry a display
                        // string, and that string is copied onto the address first. show returns
                        // without waiting, so the precision check below runs straight away as
                        // well, whether or not the dialog opened.
                        if (AppState.getInitParameters(addressBarView.getContext()).isAskDescriptionForAddressAlways()
                                && addressItemWrapper != null && addressItemWrapper.getDisplayString() != null && isStoredItem) {

                            adr.setDisplayString(addressItemWrapper.getDisplayString());

                            //ask for Address description
                            new ConfirmAddressDlg(addressBarView.getContext())
                                    .show(adr.getBuilding(), adr.getStreet(), adr.getRemark(), adr.getOrigAddress(),
                                            (building, street, remark) -> {
                                                if (!isNullOrEmpty(building)) {
                                                    adr.setBuilding(building);
                                                }

                                                if (!isNullOrEmpty(street)) {
                                                    adr.setStreet(street);
                                                }

                                                if (!isNullOrEmpty(remark)) {
                                                    adr.setRemark(remark);
                                                }

                                                addressBarView.applyResult(adr);
                                            });
                        }
                        // Applied directly when precise or when the skip-building-number setting
                        // is on; otherwise the building-number dialog opens with false.
                        if (adr != null && (adr.isPrecise() || AppState.getInitParameters(addressBarView.getContext()).isSkipBuildingNumber())) {

                            if (addressItemWrapper != null && addressItemWrapper.getDisplayString() != null && isStoredItem) {
                                adr.setDisplayString(addressItemWrapper.getDisplayString());
                            }
                            addressBarView.applyResult(adr);
                        } else {
                            if (AppState.getInitParameters(addressBarView.getContext()).isSkipBuildingNumber()) {
                                addressBarView.applyResult(adr);
                            } else {
                                addressBarView.mobileAddressBarListener.askBuildingNumber(adr, false,
                                        new AddressDlgListener() {
                                            @Override
                                            public void onAddressConfirm(DialogFragment dialog, Ws_Address _adr) {
                                                addressBarView.applyResult(_adr);
                                            }
                                        });
                            }
                        }
                    } else {

                        // Wraps the row in a one-item stream and lets flatMap pick the source from
                        // the view's placesApi. Each remote result is turned into a Ws_Address by
                        // PlaceUtils.addressToWsAddress and subscribed on the io scheduler.
                        Observable<Ws_Address> wsAddressObservable = Observable.just(addressItemWrapper)
                                .flatMap(searchAdapterItemWrapper -> {
                                    final String userKey = AppState.getInitParameters(addressBarView.getContext()).getSellarelGeoApiKey();
                                    // Customer ids of zero or below count as no customer: custId 0
                                    // gives null, 42 gives "42". The profile is fetched twice,
                                    // once for the test and once for the value.
                                    final String customerId = addressBarView.userDataSource.fetchUserProfile().getCustId() <= 0 ? null : String.valueOf(addressBarView.userDataSource.fetchUserProfile().getCustId());

                                    switch (addressBarView.placesApi) {
                                        case LS_API:
                                            // Place details are fetched by OSM place id only when
                                            // the row has no OSM address. With no place id but an
                                            // address string, that string is geocoded instead.
                                            if (searchAdapterItemWrapper.getOsmAddress() == null && searchAdapterItemWrapper.getOsmPlaceId() != null) {
                                                return addressBarView.sellarelApiService.fetchPlaceDetails(searchAdapterItemWrapper.getOsmPlaceId(), userKey)
                                                        .map(PlaceUtils::addressToWsAddress)
                                                        .subscribeOn(Schedulers.io());
                                            } else if (searchAdapterItemWrapper.getOsmAddress() == null && searchAdapterItemWrapper.getAddrString() != null) {
                                                // The detail fetch and the string search both end in
                                                // the same addressToWsAddress mapping, so the
                                                // handlers below can't tell which one ran.
                                                return addressBarView.sellarelApiService.fetchGeocoderByStr(userKey, searchAdapterItemWrapper.getAddrString())
                                                        .map(PlaceUtils::addressToWsAddress)
                                                        .subscribeOn(Schedulers.io());
                                            }
                                            // Otherwise the row's OSM address is emitted as it is.
                                            // If that is null too, Observable.just throws inside
                                            // flatMap and the error handler below receives the
                                            // exception.
                                            return Observable.just(searchAdapterItemWrapper.getOsmAddress());
                                        case WS_JSON:
                                            // The device id goes with the place-detail request,
                                            // together with the key and the customer id, which may
                                            // be null.
                                            final String deviceId = DeviceUtils.getDeviceId(addressBarView.getContext());
                                            // WS_JSON always asks by OSM place id, even when the
                                            // row already holds an OSM address.
                                            return addressBarView.lazyWsjsonApiService.get().getDetail(searchAdapterItemWrapper.getOsmPlaceId(), userKey, customerId, deviceId)
                                                    .map(PlaceUtils::addressToWsAddress)
                                                    .subscribeOn(Schedulers.io());
                                        // Observable.empty completes without emitting, so neither
                                        // the success handler nor the error handler below is
                                        // called.
                                        default:
                                            return Observable.empty();
                                    }
                                });
                        // Results are observed on the Android main thread, so the dialogs and view
                        // calls in both handlers run there.
                        wsAddressObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(adr -> {
                                    // On success this subscriber doesn't turn the progress
                                    // indicator off itself: applyResult does once the address is
                                    // applied, the error handler on failure.
                                    if (AppState.getInitParameters(addressBarView.getContext()).isAskDescriptionForAddressAlways()) {
                                        //ask for Address description
                                        new ConfirmAddressDlg(addressBarView.getContext())
                                                .show(adr.getBuilding(), adr.getStreet(), adr.getRemark(), adr.getOrigAddress(),
                                                        (building, street, remark) -> {
                                                            if (!isNullOrEmpty(building)) {
                                                                adr.setBuilding(building);
                                                            }

                                                            if (!isNullOrEmpty(street)) {
                                                                adr.setStreet(street);
                                                            }

                                                            if (!isNullOrEmpty(remark)) {
                                                                adr.setRemark(remark);
                                                            }

                                                            addressBarView.applyResult(adr);
                                                        });
                                    } else {
                                        // Handled as in the OSM branch: with the
                                        // confirm-non-precise setting on, a non-precise address is
                                        // re-resolved against the first five entries of
                                        // mostRecentGoogleAddresses.
                                        if (!adr.isPrecise() && addressBarView.getContext() != null && AppState.getInitParameters(addressBarView.getContext())
                                                .isConfirmeNonPreciseAddressOnScreen()) {
                                            // Progress is still on from the start of this route;
                                            // showing it again keeps it on through the fetch.
                                            addressBarView.showExternalProgress(true);
                                            addressBarView.getAllAddressesFromGoogleGeocoder(addressBarView.mostRecentGoogleAddresses.subList(0, Math.min(5, addressBarView.mostRecentGoogleAddresses.size())),
                                                    new LSMobileAddressBarView.OnGoogleAddressesFetchListener() {
                                                        @Override
                                                        public void onSuccess() {
                                                            addressBarView.showExternalProgress(false);


                                                            // The first precise entry across the whole list
                                                            // wins; if none is found, the address from the
                                                            // stream is applied.
                                                            Ws_Address updatedAdr = null;
                                                            for (Ws_Address ls_address : addressBarView.mostRecentGoogleAddresses) {
                                                                if (ls_address.isPrecise()) {
                                                                    updatedAdr = ls_address;
                                                                    break;
                                                                }
                                                            }
                                                            if (updatedAdr != null) {
                                                                if (AddressUtils.isCheckBuildingNumberRequire(addressBarView.getContext(), updatedAdr,
                                                                        addressBarView.getCurrentItemType() == AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM)) {
                                                                    addressBarView.mobileAddressBarListener.askBuildingNumber(updatedAdr,
                                                                            !AppState.getInitParameters(addressBarView.getContext()).isSkipBuildingNumber(),
                                                                            new AddressDlgListener() {
                                                                                @Override
                                                                                public void onAddressConfirm(DialogFragment dialog, Ws_Address _adr) {
                                                                                    addressBarView.applyResult(_adr);
                                                                                }
                                                                            });
                                                                } else {
                                                                    addressBarView.applyResult(updatedAdr);
                                                                }
                                                            } else {
                                                                //empty result

                                                                addressBarView.applyResult(adr);
                                                            }


                                                        }

                                                        @Override
                                                        public void onFailure(String msg) {
                                                            addressBarView.showExternalProgress(false);
                                                            Timber.e(msg);
                                                            addressBarView.applyResult(adr);
                                                        }
                                                    });
                                        } else {
                                            //check if building number dlg should show
                                            if (AddressUtils.isCheckBuildingNumberRequire(addressBarView.getContext(), adr,
                                                    addressBarView.getCurrentItemType() == AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM)) {
                                                addressBarView.mobileAddressBarListener.askBuildingNumber(adr,
                                                        !AppState.getInitParameters(addressBarView.getContext()).isSkipBuildingNumber(),
                                                        new AddressDlgListener() {
                                                            @Override
                                                            public void onAddressConfirm(DialogFragment dialog, Ws_Address _adr) {
                                                                addressBarView.applyResult(_adr);
                                                            }
                                                        });
                                            } else {
                                                addressBarView.applyResult(adr);
                                            }
                                        }
                                    }
                                }, throwable -> {
                                    // A failed or rejected lookup, including the null emission
                                    // noted above, hides progress and logs the message; no address
                                    // is applied.
                                    addressBarView.showExternalProgress(false);
                                    Timber.e(throwable.getMessage());
                                });
                    }
                }
                break;
            }

            // AEROWAY rows always use the WS JSON place-detail call, whatever placesApi says, and
            // send no customer or device id. The result is then matched to an airport stored on
            // the device.
            case AEROWAY: {
                SearchAdapterItemWrapper addressItemWrapper = addressBarView.searchAutoCompleteAdapter.getItem(position);

                //fetch place details and resolve the airport info from local data
                addressBarView.lazyWsjsonApiService.get().getDetail(addressItemWrapper.getOsmPlaceId(),
                                AppState.getInitParameters(addressBarView.getContext()).getSellarelGeoApiKey(), null, null)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(address -> {
                            // The detail response is converted as on the ALL route. A new
                            // AppLocalRepository is created on every tap for the lookup that
                            // follows.
                            Ws_Address adr = PlaceUtils.addressToWsAddress(address);
                            AppLocalDataSource localDataSource = new AppLocalRepository(addressBarView.getContext());
                            // localDataSource.getAirportInfo is looked up by code. Its result is
                            // passed on as given, even when no airport matches. The final true
                            // doesn't choose the item: the address goes to the selected one.
                            addressBarView.airportOnSuccess(localDataSource.getAirportInfo(adr.getAirport()), adr, true);
                        }, throwable -> Timber.e("error from wsjson Api get detail: " + throwable.getLocalizedMessage()));
                // The request returns at once, and both handlers run later on the main thread.
                // This case never shows the progress indicator, and a failure is only logged.
                break;
            }
        }
    }
}
