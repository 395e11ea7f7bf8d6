/*
 * Continues the non-precise path of the single-address callback. Once the recent addresses are
 * resolved, progress is switched off and the bar enters map editing for its selected item. A
 * non-null list is then offered to the listener for confirmation on screen.
 */
package com.sellarel.jlimomapprototype.view.addressbar;

import com.sellarel.ws.obj.Ws_Address;

import java.util.List;

class GeocodedAddressesCallback implements LSMobileAddressBarView.GetAllAddressesFromGoogleGeocoderCallback {

    final GeocodedAddressCallback parent;

    GeocodedAddressesCallback(final GeocodedAddressCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(List<Ws_Address> addresses) {
        parent.outer.addressBarView.showExternalProgress(false);
        parent.outer.addressBarView.setState(ILSMobileAddressBarView.LSAddressBarState.EDIT_ON_MAP, parent.outer.addressBarView.getSelectedItem());
        if (addresses != null) {
            parent.outer.addressBarView.mobileAddressBarListener.confirmAddressOnScreen(addresses);
        }
    }

    @Override
    public void onError(String errorMsg) {
        parent.outer.addressBarView.showExternalProgress(false);
    }
}
