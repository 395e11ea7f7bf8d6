/*
 * Decides what happens to one geocoded address chosen from the search list. After progress is
 * turned off, the init parameters pick one of four paths. The user may be asked for a description
 * in a dialog, or a non-precise result may be confirmed on the map from recent geocoder addresses.
 * Otherwise the user is asked for a building number, or the address is applied directly. The two
 * nested callbacks hold this object to reach the bar through its outer field.
 */
package com.sellarel.jlimomapprototype.view.addressbar;

import com.sellarel.jlimomapprototype.adapter.autocomplete.SearchAdapterItemWrapper;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.dialog.ConfirmAddressDlg;
import com.sellarel.jlimomapprototype.utils.AddressUtils;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.google.GeocoderTask;
import com.sellarel.ws.obj.Ws_Address;

class GeocodedAddressCallback implements GeocoderTask.Callback {

    final LSMobileAddressBarViewItemClickListener outer;

    /**
     * This is the search item the address came from, and its display string may replace the
     * geocoded one.
     */
    final SearchAdapterItemWrapper item;

    /**
     * Only when this is true is the item's display string copied onto the result.
     */
    final boolean isStored;

    GeocodedAddressCallback(final LSMobileAddressBarViewItemClickListener outer, final SearchAdapterItemWrapper item, final boolean isStored) {
        this.outer = outer;
        this.item = item;
        this.isStored = isStored;
    }

    @Override
    public void onSuccess(Ws_Address res) {
        outer.addressBarView.showExternalProgress(false);
        // A success without an address applies nothing.
        if (res == null) {
            return;
        }

        // Whenever this setting is on, this branch takes priority over the precision check and the
        // building number check.
        if (AppState.getInitParameters(outer.addressBarView.getContext()).isAskDescriptionForAddressAlways()) {
            ConfirmAddressDlg confirmAddressDlg = new ConfirmAddressDlg(outer.addressBarView.getContext());
            confirmAddressDlg.show(res.getBuilding(), res.getStreet(), res.getRemark(), res.getOrigAddress(),
                    (b, s, r) -> {
                        // Null or empty dialog fields keep the geocoded values. Only filled fields
                        // overwrite the building, street or remark before the address is applied.
                        if (!StringUtils.isNullOrEmpty(b)) res.setBuilding(b);
                        if (!StringUtils.isNullOrEmpty(s)) res.setStreet(s);
                        if (!StringUtils.isNullOrEmpty(r)) res.setRemark(r);
                            outer.addressBarView.applyResult(res);
                    });
        } else if (!res.isPrecise() && outer.addressBarView.getContext() != null && AppState.getInitParameters(outer.addressBarView.getContext()).isConfirmeNonPreciseAddressOnScreen()) {
            // Non-precise result: let the user confirm one of the recent geocoder addresses on the map
            outer.addressBarView.showExternalProgress(true);
            // At most five recent addresses are sent. With eight stored this takes subList(0, 5),
            // with three it takes subList(0, 3), and with none it sends an empty list.
            outer.addressBarView.getAllAddressesFromGoogleGeocoder(outer.addressBarView.mostRecentGoogleAddresses.subList(0, Math.min(5, outer.addressBarView.mostRecentGoogleAddresses.size())), new GeocodedAddressesCallback(this));
        } else if (res != null && outer.addressBarView.getContext() != null) {
            // Pick-up is derived from the currently selected item, and the building number check
            // depends on it.
            boolean isForPickup = (outer.addressBarView.getCurrentItemType() == AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM);
            if (AddressUtils.isCheckBuildingNumberRequire(outer.addressBarView.getContext(), res, isForPickup)) {
                // The second argument is the inverse of the skip setting.
                outer.addressBarView.mobileAddressBarListener.askBuildingNumber(res, !AppState.getInitParameters(outer.addressBarView.getContext()).isSkipBuildingNumber(), new GeocodedAskBuildingCallback(this));
            } else {
                // For a stored item with a display string, the applied result shows that string
                // instead of the geocoded text.
                if (item != null && (item.getDisplayString() != null) && isStored) {
                    res.setDisplayString(item.getDisplayString());
                }
                outer.addressBarView.applyResult(res);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // An error only clears progress and logs, so nothing is applied.
        outer.addressBarView.showExternalProgress(false);

        Logger.print(LSMobileAddressBarView.TAG, "Geocoder error " + msg);
    }

}
