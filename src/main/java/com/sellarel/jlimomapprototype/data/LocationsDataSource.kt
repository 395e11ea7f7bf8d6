package com.sellarel.jlimomapprototype.data

import android.graphics.Bitmap
import android.location.Location
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation
import com.sellarel.ws.obj.Ws_ETAMatrixResult
import com.sellarel.ws.obj.car.Ws_CarInfo
import io.reactivex.Observable

/**
 * Car ETAs to a location and the static map of a reservation.
 */
interface LocationsDataSource {
    /**
     * Emits the ETAs of the listed cars to the location. The flag chooses the service used for the
     * distance matrix.
     */
    fun getEtaMatrix(
        location: Location,
        carInfoList: List<Ws_CarInfo>,
        useSellarelForDistanceMatrix: Boolean
    ): Observable<Ws_ETAMatrixResult>

    fun fetchGoogleStaticMap(reservation: Reservation): Observable<Bitmap>
}
