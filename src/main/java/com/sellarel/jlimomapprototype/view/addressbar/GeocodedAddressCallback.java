package com.sellarel.jlimomapprototype.view.addressbar;

import com.sellarel.jlimomapprototype.adapter.autocomplete.SearchAdapterItemWrapper;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.dialog.ConfirmAddressDlg;
import com.sellarel.jlimomapprototype.utils.AddressUtils;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.google.GeocoderTask;
import com.sellarel.ws.obj.Ws_Address;

/**
 * Decides how a geocoded search item becomes the bar's address. It may ask for a description, ask
 * for on-map confirmation, ask for a building number, or apply the address directly.
 */
class GeocodedAddressCallback implements GeocoderTask.Callback {

    final LSMobileAddressBarView$5 outer;

    final SearchAdapterItemWrapper item;

    final boolean isStored;

    GeocodedAddressCallback(final LSMobileAddressBarView$5 outer, final SearchAdapterItemWrapper item, final boolean isStored) {
        this.outer = outer;
        this.item = item;
        this.isStored = isStored;
    }

    @Override
    public void onSuccess(Ws_Address res) {
        outer.this$0.showExternalProgress(false);

        // When the description must always be asked for, this branch takes precedence over the
        // precision and building checks.
        if (AppState.getInitParameters(outer.this$0.getContext()).isAskDescriptionForAddressAlways()) {
            ConfirmAddressDlg confirmAddressDlg = new ConfirmAddressDlg(outer.this$0.getContext());
            confirmAddressDlg.show(res.getBuilding(), res.getStreet(), res.getRemark(), res.getOrigAddress(),
                    (b, s, r) -> {
                        // Empty dialog fields keep the geocoded values, so the user only has to
                        // fill in what they want changed.
                        if (!StringUtils.isNullOrEmpty(b)) res.setBuilding(b);
                        if (!StringUtils.isNullOrEmpty(s)) res.setStreet(s);
                        if (!StringUtils.isNullOrEmpty(r)) res.setRemark(r);
                            outer.this$0.applyResult(res);
                    });
        } else if (!res.isPrecise() && outer.this$0.getContext() != null && AppState.getInitParameters(outer.this$0.getContext()).isConfirmeNonPreciseAddressOnScreen()) {
            // Non-precise result: let the user confirm one of the recent geocoder addresses on the map
            outer.this$0.showExternalProgress(true);
            // At most five recent geocoder addresses are offered. For example, with 8 stored only
            // the first 5 are sent, and with 3 stored all 3 are sent.
            outer.this$0.getAllAddressesFromGoogleGeocoder(outer.this$0.mostRecentGoogleAddresses.subList(0, Math.min(5, outer.this$0.mostRecentGoogleAddresses.size())), new GeocodedAddressesCallback(this));
        } else if (res != null && outer.this$0.getContext() != null) {
            boolean isForPickup = (outer.this$0.getCurrentItemType() == AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM);
            if (AddressUtils.isCheckBuildingNumberRequire(outer.this$0.getContext(), res, isForPickup)) {
                // The second argument is true unless skipping the building number is allowed.
                outer.this$0.mobileAddressBarListener.askBuildingNumber(res, !AppState.getInitParameters(outer.this$0.getContext()).isSkipBuildingNumber(), new GeocodedAskBuildingCallback(this));
            } else {
                // Only stored items keep their own display string; other results keep the one the
                // geocoder produced.
                if (item != null && (item.getDisplayString() != null) && isStored) {
                    res.setDisplayString(item.getDisplayString());
                }
                outer.this$0.applyResult(res);
            }
        }
    }

    @Override
    public void onError(String msg) {
        outer.this$0.showExternalProgress(false);

        Logger.print(LSMobileAddressBarView.TAG, "Geocoder error " + msg);
    }

}
