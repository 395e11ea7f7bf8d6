/*
 * Answers the address check dialog. A confirmed address goes straight to the bar's applyResult.
 */
package com.sellarel.jlimomapprototype.view.addressbar;

import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragment;
import com.sellarel.ws.obj.Ws_Address;

class ApplyAddressCallback7 implements ReservationMapFragment.ShowAddressCheckDialog {

    final LSMobileAddressBarViewItemClickListener outer;

    ApplyAddressCallback7(final LSMobileAddressBarViewItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Ws_Address address) {
        outer.addressBarView.applyResult(address);
    }

    /**
     * Cancelling is ignored: no state is reset and the bar keeps its current address.
     */
    @Override
    public void onCancel() {

    }
}
