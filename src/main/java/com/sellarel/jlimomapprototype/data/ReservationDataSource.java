/*
 * Declares the reservation operations the app depends on. Rating, fetching a job, the driver
 * picture, job info, the job list and a single reservation return RxJava Observables that the
 * caller subscribes to, while updateReservation and saveReservation return nothing.
 */
package com.sellarel.jlimomapprototype.data;

import android.graphics.Bitmap;

import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.ws.obj.job.Ws_JobInfo;
import com.sellarel.ws.obj.job.Ws_JobListObj;
import com.sellarel.ws.obj.job.Ws_JobObj;

import io.reactivex.Observable;

import java.util.Date;

/**
 * Reservations (jobs) on the company server and in the local store.
 */
public interface ReservationDataSource {

    /**
     * gratuityAmount is a boxed Double and can be passed as null, while gratuityPercentage is a
     * primitive and always has a value.
     */
    Observable<Reservation> rateTrip(Reservation reservation, int rating, String comment,
                                     double gratuityPercentage, Double gratuityAmount);

    Observable<Ws_JobObj> fetchJobObjRemotely(String deviceId, int customerId, int jobId);

    Observable<Bitmap> fetchDriverPicture(Reservation reservation);

    Observable<Ws_JobInfo> fetchReservationInfo(Reservation reservation, boolean loadRoute);

    Observable<Ws_JobListObj> fetchJobList(int customerId, int numberToLoad, Date maxJobDtm, boolean onlyUnfinished);

    void updateReservation(Reservation reservation, Ws_JobInfo jobInfoState);

    void saveReservation(Reservation reservation);

    /**
     * Both ids are boxed Integers, so either can be passed as null.
     */
    Observable<Reservation> fetchReservation(Integer reservationId, Integer customerId);
}
