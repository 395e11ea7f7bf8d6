package com.sellarel.jlimomapprototype.utils.google;

import androidx.annotation.NonNull;

import com.sellarel.ws.obj.Ws_Address;

import java.util.List;

/**
 * Receives the geocoder's answers (empty when nothing matched) or the failure, on the main thread.
 */
public interface GoogleGeocoderListener {
    void onSuccess(@NonNull List<Ws_Address> addresses);

    void onFailure(String msg);
}
