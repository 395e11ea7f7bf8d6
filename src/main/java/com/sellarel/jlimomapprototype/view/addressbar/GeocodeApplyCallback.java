package com.sellarel.jlimomapprototype.view.addressbar;

import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.google.GeocoderTask;
import com.sellarel.ws.obj.Ws_Address;

/**
 * Applies a geocoded address directly, with no confirmation or building-number step.
 */
class GeocodeApplyCallback implements GeocoderTask.Callback {

    final LSMobileAddressBarView$5 outer;

    GeocodeApplyCallback(final LSMobileAddressBarView$5 outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Ws_Address res) {
        // Progress is hidden before applyResult, so any UI that applyResult starts is not covered
        // by the indicator.
        outer.this$0.showExternalProgress(false);
        outer.this$0.applyResult(res);
    }

    @Override
    public void onError(String msg) {
        outer.this$0.showExternalProgress(false);

        Logger.print(LSMobileAddressBarView.TAG, "Geocoder error " + msg);
    }
}
