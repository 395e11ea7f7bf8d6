package com.sellarel.jlimomapprototype.utils.reservation;

import android.content.Context;

import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.jlimomapprototype.utils.jsonrpc.ServerCall;
import com.sellarel.ws.obj.Ws_DriverPicture;
import com.sellarel.ws.obj.job.Ws_JobInfo;
import com.sellarel.ws.obj.job.Ws_JobListObj;

import java.util.Date;

/**
 * Reservation calls to the company server and the stored reservations.
 */
public class ReservationUtils {

    static final String TAG = "ReservationUtils";

    public interface DriverPictureCallback {
        void onSuccess(Ws_DriverPicture response);

        void onError(String error);
    }

    public interface ReservationInfoCallback {
        void onSuccess(Reservation response, Ws_JobInfo jobInfoState);

        void onError(Reservation response, String error);

        /** Names the caller, for the log. */
        String getSource();
    }

    public interface GetJobListCallback {
        void onSuccess(Ws_JobListObj ws_jobListObj);

        void onError(String error);
    }

    /** Keeps the job's latest info in the reservation and stores it. */
    public static void updateReservation(Context context, Reservation reservation, Ws_JobInfo jobInfoState) {
        reservation.setJobInfo(jobInfoState);
        new DbProvider(context).saveReservation(reservation);
    }

    /** The picture of the driver of the reservation's job. */
    public static void getDriverPicture(Context context, Reservation reservation, final DriverPictureCallback callback) {
        ServerCall.call("GetDriverPicture", jobParam(context, reservation), Ws_DriverPicture.class,
                callback::onSuccess, callback::onError);
    }

    /** The job's current info (status, car, driver), with its route when loadRoute is true. */
    public static void getReservationInfo(Context context, final Reservation reservation, boolean loadRoute,
                                          final ReservationInfoCallback callback) {
        Logger.print(TAG, "getReservationInfo for " + callback.getSource());
        java.util.Map<String, Object> param = jobParam(context, reservation);
        param.put("loadRoute", loadRoute);
        ServerCall.call("GetJobInfo", param, Ws_JobInfo.class,
                reply -> callback.onSuccess(reservation, reply), message -> callback.onError(reservation, message));
    }

    /**
     * The customer's latest jobs, at most numberToLoad, picked up no later than maxJobDtm (any
     * time when null), only unfinished ones when asked.
     */
    public static void getJobList(Context context, int customerId, int numberToLoad, Date maxJobDtm,
                                  boolean onlyUnfinished, final GetJobListCallback callback) {
        ServerCall.call("GetJobList", ServerCall.param("deviceId", DeviceUtils.getDeviceId(context),
                        "custId", customerId, "count", numberToLoad,
                        "maxJobDtm", maxJobDtm == null ? null : maxJobDtm.getTime(), "onlyUnfinished", onlyUnfinished),
                Ws_JobListObj.class, callback::onSuccess, callback::onError);
    }

    private static java.util.Map<String, Object> jobParam(Context context, Reservation reservation) {
        return ServerCall.param("deviceId", DeviceUtils.getDeviceId(context), "custId", reservation.getCustId(),
                "jobId", reservation.getJobId());
    }
}
