/*
 * Finishes geocoding an airport. The bar receives the airport info captured at construction, the
 * geocoded address, and whether the pick-up item is current. Progress is turned off after either
 * outcome.
 */
package com.sellarel.jlimomapprototype.view.addressbar;

import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.google.GeocoderTask;
import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.airport.Ws_AirportInfo;

class AirportGeocoderCallback implements GeocoderTask.Callback {

    final LSMobileAddressBarViewItemClickListener outer;

    final Ws_AirportInfo info;

    AirportGeocoderCallback(final LSMobileAddressBarViewItemClickListener outer, final Ws_AirportInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void onSuccess(Ws_Address res) {
        // The pick-up flag is read when the geocoder answers, not at construction, so it follows
        // the item that is current at that moment.
        outer.addressBarView.airportOnSuccess(info, res, outer.addressBarView.getCurrentItemType() == AddressItemView.AddressItemType.PICK_UP_ADDRESS_ITEM);
        outer.addressBarView.showExternalProgress(false);
    }

    @Override
    public void onError(String msg) {
        // An error is only logged, and nothing is applied to the bar.
        Logger.print(LSMobileAddressBarView.TAG, "Geocoder error " + msg);
        outer.addressBarView.showExternalProgress(false);
    }
}
