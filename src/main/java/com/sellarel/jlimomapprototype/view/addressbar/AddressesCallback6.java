package com.sellarel.jlimomapprototype.view.addressbar;

import com.sellarel.ws.obj.Ws_Address;

import java.util.List;

/**
 * Receives the candidate addresses and switches the bar into map editing for the selected item.
 */
class AddressesCallback6 implements LSMobileAddressBarView.GetAllAddressesFromGoogleGeocoderCallback {

    final LSMobileAddressBarView$5 outer;

    AddressesCallback6(final LSMobileAddressBarView$5 outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(List<Ws_Address> addresses) {
        outer.this$0.showExternalProgress(false);
        // The state changes even when addresses is null. Only the on-screen confirmation is
        // skipped.
        outer.this$0.setState(ILSMobileAddressBarView.LSAddressBarState.EDIT_ON_MAP, outer.this$0.getSelectedItem());
        if (addresses != null) {
            outer.this$0.mobileAddressBarListener.confirmAddressOnScreen(addresses);
        }
    }

    @Override
    public void onError(String errorMsg) {
        outer.this$0.showExternalProgress(false);
    }
}
