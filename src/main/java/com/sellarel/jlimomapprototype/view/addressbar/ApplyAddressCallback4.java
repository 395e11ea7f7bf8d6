package com.sellarel.jlimomapprototype.view.addressbar;

import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragment;
import com.sellarel.ws.obj.Ws_Address;

/**
 * Applies the address the user confirmed in the dialog. Cancelling does nothing.
 */
class ApplyAddressCallback4 implements ReservationMapFragment.ShowAddressCheckDialog {

    final LSMobileAddressBarView$5 outer;

    ApplyAddressCallback4(final LSMobileAddressBarView$5 outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Ws_Address address) {
        outer.this$0.applyResult(address);

    }

    @Override
    public void onCancel() {

    }
}
