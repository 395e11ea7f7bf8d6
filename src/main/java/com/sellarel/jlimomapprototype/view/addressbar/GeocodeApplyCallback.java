/*
 * Applies one geocoded address to the bar once the geocoder answers, turning the external progress
 * off first on both outcomes.
 */
package com.sellarel.jlimomapprototype.view.addressbar;

import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.google.GeocoderTask;
import com.sellarel.ws.obj.Ws_Address;

class GeocodeApplyCallback implements GeocoderTask.Callback {

    final LSMobileAddressBarViewItemClickListener outer;

    GeocodeApplyCallback(final LSMobileAddressBarViewItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Ws_Address res) {
        // Progress is cleared before applying, so the indicator is already gone when the bar
        // updates.
        outer.addressBarView.showExternalProgress(false);
        outer.addressBarView.applyResult(res);
    }

    @Override
    public void onError(String msg) {
        outer.addressBarView.showExternalProgress(false);

        // An error is only logged, so the bar keeps its previous address.
        Logger.print(LSMobileAddressBarView.TAG, "Geocoder error " + msg);
    }
}
