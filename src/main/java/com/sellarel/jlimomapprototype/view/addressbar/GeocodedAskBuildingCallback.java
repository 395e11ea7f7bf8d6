/*
 * Receives the answer to the building number prompt raised by the single-address callback. It
 * applies the returned address through that callback's bar, and a cancel changes nothing.
 */
package com.sellarel.jlimomapprototype.view.addressbar;

import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragment;
import com.sellarel.ws.obj.Ws_Address;

class GeocodedAskBuildingCallback implements ReservationMapFragment.ShowAddressCheckDialog {

    final GeocodedAddressCallback parent;

    GeocodedAskBuildingCallback(final GeocodedAddressCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Ws_Address address) {
        parent.outer.addressBarView.applyResult(address);
    }

    @Override
    public void onCancel() {

    }
}
