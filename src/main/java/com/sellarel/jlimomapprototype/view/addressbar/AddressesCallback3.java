/*
 * Handles a geocoder lookup that returns several addresses and always turns the external progress
 * off. Only a success moves the flow on to confirming an address on screen.
 */
package com.sellarel.jlimomapprototype.view.addressbar;

import com.sellarel.ws.obj.Ws_Address;

import java.util.List;

class AddressesCallback3 implements LSMobileAddressBarView.GetAllAddressesFromGoogleGeocoderCallback {

    final LSMobileAddressBarViewItemClickListener outer;

    AddressesCallback3(final LSMobileAddressBarViewItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(List<Ws_Address> addresses) {
        outer.addressBarView.showExternalProgress(false);
        // The bar switches to map editing even when the list is null, so it leaves its earlier
        // state on any success.
        outer.addressBarView.setState(ILSMobileAddressBarView.LSAddressBarState.EDIT_ON_MAP, outer.addressBarView.getSelectedItem());
        if (addresses != null) {
            outer.addressBarView.mobileAddressBarListener.confirmAddressOnScreen(addresses);
        }
    }

    @Override
    public void onError(String errorMsg) {
        outer.addressBarView.showExternalProgress(false);
    }
}
