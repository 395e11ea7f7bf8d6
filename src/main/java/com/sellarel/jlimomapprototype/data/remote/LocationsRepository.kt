/*
 * Wraps two callback-based helpers as RxJava Observables for the data layer: an ETA matrix from
 * the device location to a list of cars, and a static map bitmap for a reservation. Each
 * Observable starts its request when subscribed and emits at most one value followed by
 * completion, or reports an error. Callbacks that arrive after the subscriber has disposed are
 * dropped.
 */
package com.sellarel.jlimomapprototype.data.remote

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation
import com.sellarel.jlimomapprototype.data.LocationsDataSource
import com.sellarel.jlimomapprototype.utils.SellarelUtils
import com.sellarel.jlimomapprototype.utils.google.GoogleStaticMapTask
import com.sellarel.ws.obj.Ws_ETAMatrixResult
import com.sellarel.ws.obj.car.Ws_CarInfo
import io.reactivex.Observable

class LocationsRepository(
    private val context: Context
) : LocationsDataSource {

    override fun getEtaMatrix(
        location: Location,
        carInfoList: List<Ws_CarInfo>,
        useSellarelForDistanceMatrix: Boolean
    ): Observable<Ws_ETAMatrixResult> {
        // Each subscription starts a new request, and nothing is shared between subscribers.
        return Observable.create { emitter ->
            SellarelUtils.getETAMatrix(
                context,
                LatLng(location.latitude, location.longitude),
                carInfoList,
                useSellarelForDistanceMatrix,
                object : SellarelUtils.GetMatrixCallback {
                    override fun onSuccess(res: Ws_ETAMatrixResult?) {
                        emitter?.apply {
                            if (!isDisposed) {
                                // A result counts as success only when it is non-null and its
                                // error field is null or empty. For example, a result carrying
                                // error text goes to the error branch with that text.
                                if (res != null && res.error.isNullOrEmpty()) {
                                    onNext(res)
                                    onComplete()
                                } else {
                                    // The emitted error is a Throwable whose cause is an Exception
                                    // holding the text, or "unknown error" when there is none. The
                                    // Throwable's own message is that cause's toString.
                                    onError(
                                        Throwable(
                                            if (res?.error.isNullOrEmpty()) {
                                                Exception("unknown error")
                                            } else {
                                                Exception(res?.error)
                                            }
                                        )
                                    )
                                    onComplete()
                                }
                            }
                        }
                    }

                    // Request failures map the same way as a result with an error, and null or
                    // empty text becomes "unknown error".
                    override fun onError(msg: String?) {
                        emitter?.apply {
                            if (!isDisposed) {
                                onError(
                                    Throwable(
                                        if (msg.isNullOrEmpty()) {
                                            Exception("unknown error")
                                        } else {
                                            Exception(msg)
                                        }
                                    )
                                )
                                onComplete()
                            }
                        }
                    }

                }
            )
        }
    }

    override fun fetchGoogleStaticMap(reservation: Reservation): Observable<Bitmap> {
        // The task is built with the fixed arguments 600, 600 and 1 and run with the reservation,
        // and each subscription creates and executes a new task.
        return Observable.create { emitter ->
            GoogleStaticMapTask(
                context,
                600,
                600,
                1,
                object : GoogleStaticMapTask.Callback {
                    override fun onSuccess(bmp: Bitmap?) {
                        emitter.apply {
                            // A null bitmap ends the stream as a failed load does.
                            if (!isDisposed && bmp != null) {
                                onNext(bmp)
                                onComplete()
                            } else if (!isDisposed) {
                                onError(Exception("Can not load static map"))
                            }
                        }
                    }

                    // Every failure message is replaced by the same fixed text, so the callback's
                    // own text never reaches the subscriber.
                    override fun onError(msg: String?) {
                        if (!emitter.isDisposed) {
                            emitter.onError(Exception("Can not load static map"))
                        }
                    }
                }
            ).execute(reservation)
        }
    }
}
