/*
 * Wraps reservation work in RxJava Observables for rating a trip, loading a job, a driver picture,
 * job info and a job list, and adds plain local database reads and writes. Each Observable is
 * built with create or fromCallable, so no network call or helper runs until it is subscribed. The
 * RPC methods fill a Ws_ parameter object, put its Gson serialization under "params", call a named
 * JSON-RPC method and parse the reply with Gson into a Ws_ type. A reply whose error field is
 * non-empty is turned into onError. Every emission first checks that the subscriber has not
 * disposed.
 */
package com.sellarel.jlimomapprototype.data.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.JLimoMapPrototype;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.data.ReservationDataSource;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcClient;
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcException;
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient;
import com.sellarel.jlimomapprototype.utils.reservation.ReservationUtils;
import com.sellarel.ws.obj.Ws_Base;
import com.sellarel.ws.obj.Ws_DriverPicture;
import com.sellarel.ws.obj.job.Ws_JobInfo;
import com.sellarel.ws.obj.job.Ws_JobListObj;
import com.sellarel.ws.obj.job.Ws_JobObj;
import com.sellarel.ws.obj.param.Ws_ParamJob;
import com.sellarel.ws.obj.param.Ws_RateRideParam;
import com.sellarel.ws.obj.profile.Ws_Profile;

import io.reactivex.Observable;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the Context passed in, which rateTrip, fetchReservationInfo and fetchJobList use, while
 * the picture, update, save and fetch methods use the application-wide
 * JLimoMapPrototype.getContext() instead.
 */
public class ReservationRepository implements ReservationDataSource {

    private final Context context;

    /**
     * Log tag used by fetchDriverPicture when printing the sizes of the picture data.
     */
    static final String TAG = "ReservationRepository";

    public ReservationRepository(Context context) {
        this.context = context;
    }

    /**
     * Sends a rating, a comment and gratuity to the server method "RateRide" and, on success,
     * emits the same Reservation instance with its rated flag set; gratuityAmount may be null
     * while gratuityPercentage is always a number.
     */
    @Override
    public Observable<Reservation> rateTrip(Reservation reservation, int rating, String comment,
                                            double gratuityPercentage,
                                            Double gratuityAmount) {
        return Observable.create(emitter -> {
            // The profile supplies the customer id for the request, so without one the stream ends
            // before any network call.
            Ws_Profile currentProfile = AppState.getCurrentProfile(context, false);
            if (currentProfile == null) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception("No active profile on device"));
                    emitter.onComplete();
                }
                return;
            }

            // Each link of the jobInfo → carInfo → ids chain is checked so that the parameter
            // built below can dereference all of them.
            if (reservation.getJobInfo() == null || reservation.getJobInfo().getCarInfo() == null ||
                    reservation.getJobInfo().getCarInfo().getCarId() == null ||
                    reservation.getJobInfo().getCarInfo().getCompId() == null) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception("No car on this job"));
                    emitter.onComplete();
                }
                return;
            }

            JsonRpcJavaClient jsonRpcJavaClient = new JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl());
            JSONObject paramJsonObj = new JSONObject();

            // An affiliate billing id of zero or less is sent as null and a positive one as is,
            // e.g. 0 gives null and 17 gives 17.
            Ws_RateRideParam wsParam = new Ws_RateRideParam(reservation.getJobId(), reservation.getJobInfo().getCarInfo().getCompId(), reservation.getJobInfo().getCarInfo().getCarId(),
                    reservation.getJobInfo().getCarInfo().getAffBlngId() <= 0 ? null : reservation.getJobInfo().getCarInfo().getAffBlngId());
            wsParam.setCustId(currentProfile.getCustId());
            wsParam.setDeviceId(DeviceUtils.getDeviceId(context));
            wsParam.setRating(rating);
            wsParam.setComment(comment);

            wsParam.setGratuityAmount(gratuityAmount);
            wsParam.setGratuityPercentage(gratuityPercentage);

            paramJsonObj.put("params", GsonUtils.toJson(wsParam));
            // The stream stays open until this callback answers, since every onNext, onError and
            // onComplete for the call comes from inside it.
            jsonRpcJavaClient.call("RateRide", paramJsonObj, new JsonRpcClient.Callback() {
                @Override
                public void onSuccess(Object response) {
                    // A null response ends the stream with an error.
                    if (response == null) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new Exception("empty reply to RateRide"));
                        }
                    } else {
                        try {
                            // A reply can succeed at the transport level yet carry a server error
                            // in its error field, so that field is checked before the reservation
                            // is marked rated.
                            Ws_Base ws_base = GsonUtils.fromJson(response.toString(), Ws_Base.class);
                            if (ws_base.getError() != null && !ws_base.getError().isEmpty()) {
                                if (!emitter.isDisposed()) {
                                    emitter.onError(new Exception("No active profile on device"));
                                    emitter.onComplete();
                                }
                            }else{
                                // This changes the caller's own Reservation object, so anyone
                                // holding it sees rated set to true before onNext delivers it.
                                reservation.setRated(true);

                                if (!emitter.isDisposed()) {
                                    emitter.onNext(reservation);
                                    emitter.onComplete();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (!emitter.isDisposed()) {
                                emitter.onError(new Exception(e.getLocalizedMessage()));
                                emitter.onComplete();
                            }
                        }
                    }
                }
                @Override
                public void onError(JsonRpcException e) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new Exception(e.getMessage()));
                        emitter.onComplete();
                    }
                }
            });
        });
    }

    /**
     * Loads one job by device id, customer id and job id through the "GetJob" method and emits the
     * parsed Ws_JobObj as a single item.
     */
    @Override
    public Observable<Ws_JobObj> fetchJobObjRemotely(String deviceId, int customerId, int jobId) {
        return Observable.create(emitter -> {
            JsonRpcJavaClient jsonRpcJavaClient = new JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl());
            // Unlike rateTrip, this client is switched to serial execution before the call.
            jsonRpcJavaClient.setSerialExecution(true);
            JSONObject paramJsonObj = new JSONObject();

            Ws_ParamJob wsParam = new Ws_ParamJob(deviceId, customerId, jobId);

            // If building the params fails, the exception is only printed and the call below still
            // goes ahead with paramJsonObj as it stands.
            try {
                paramJsonObj.put("params", GsonUtils.toJson(wsParam));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jsonRpcJavaClient.call("GetJob", paramJsonObj, new JsonRpcClient.Callback() {
                @Override
                public void onSuccess(Object response) {
                    // A null response, or a parse failure caught below, ends the stream with an
                    // error.
                    if (response == null) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new Exception("empty reply to GetJob"));
                        }
                    } else {
                        try {
                            Ws_JobObj jobObj = GsonUtils.fromJson(response.toString(), Ws_JobObj.class);
                            // A non-empty error string in the parsed reply ends the stream with
                            // onError instead of emitting the job.
                            if (jobObj.getError() != null && !jobObj.getError().equals("")) {
                                if (!emitter.isDisposed()) {
                                    emitter.onError(new Exception("No active profile on device"));
                                    emitter.onComplete();
                                }
                            }else{
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(jobObj);
                                    emitter.onComplete();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (!emitter.isDisposed()) {
                                emitter.onError(new Exception(e.getLocalizedMessage()));
                            }
                        }
                    }
                }
                @Override
                public void onError(JsonRpcException caught) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new Exception("No active profile on device"));
                        emitter.onComplete();
                    }
                }
            });
        });
    }

    /**
     * Fetches the driver picture through ReservationUtils, decodes its base64 text into bytes and
     * then into a Bitmap, and emits that Bitmap once.
     */
    @Override
    public Observable<Bitmap> fetchDriverPicture(Reservation reservation) {
        return Observable.create(emitter -> ReservationUtils.getDriverPicture(
                JLimoMapPrototype.getContext(),
                reservation,
                new ReservationUtils.DriverPictureCallback() {
                    @Override
                    public void onSuccess(Ws_DriverPicture response) {
                        // There are three failure stages, each with its own message: empty or null
                        // base64 text, bytes that decodeImage returns as null, and bytes
                        // BitmapFactory cannot decode.
                        String imageDataString = response.getIconData64();
                        if (imageDataString != null && !imageDataString.isEmpty()) {
                            Logger.print(TAG, "imageData64 is " + (imageDataString == null ? "null" : imageDataString.length()));
                            byte[] imageByteArray = decodeImage(imageDataString);
                            if (imageByteArray != null) {
                                // Multiplying by 1f forces float division, so 51200 bytes logs as
                                // 50.0 Kb rather than an integer.
                                Logger.print(TAG, "imageByteArray size is " + imageByteArray.length * 1f / 1024 + " Kb");

                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.outWidth = 90;
                                options.outHeight = 120;
                                // decodeByteArray returns null for bytes it cannot decode,
                                // which ends the stream with an error.
                                Bitmap bitmap = BitmapFactory
                                        .decodeByteArray(imageByteArray, 0, imageByteArray.length, options);

                                if (bitmap == null) {
                                    if (!emitter.isDisposed()) {
                                        emitter.onError(new Exception("image cannot be decoded"));
                                    }
                                } else if (!emitter.isDisposed()) {
                                    emitter.onNext(bitmap);
                                    emitter.onComplete();
                                }
                            } else {
                                if (!emitter.isDisposed()) {
                                    emitter.onError(new Exception("image byte array empty"));
                                    emitter.onComplete();
                                }
                            }

                        } else {
                            if (!emitter.isDisposed()) {
                                emitter.onError(new Exception("imageData64 byte array empty"));
                                emitter.onComplete();
                            }
                        }

                    }

                    // A failed picture fetch ends the stream with the failure's text.
                    @Override
                    public void onError(String error) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new Exception(error));
                        }
                    }
                }
        ));
    }

    /**
     * Asks ReservationUtils for the reservation's job info, optionally with its route, and emits
     * the Ws_JobInfo rather than the Reservation the helper hands back.
     */
    @Override
    public Observable<Ws_JobInfo> fetchReservationInfo(Reservation reservation, boolean loadRoute) {
        return Observable.create(emitter -> ReservationUtils.getReservationInfo(context,
                reservation, loadRoute,
                new ReservationUtils.ReservationInfoCallback() {
                    @Override
                    public void onSuccess(Reservation response, Ws_JobInfo jobInfoState) {
                        // A single disposal check guards the whole branch, and a null jobInfoState
                        // is reported as an error instead of being emitted.
                        if (!emitter.isDisposed()) {

                            if (jobInfoState != null) {
                                emitter.onNext(jobInfoState);
                            } else {
                                emitter.onError(new Exception("job info is null"));
                            }

                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(Reservation response, String error) {
                        if (!emitter.isDisposed()) {
                            // A null error text is replaced by a fixed message, because an
                            // Exception built from null would carry no explanation.
                            emitter.onError(new Exception(error == null ? "undefine error, can not get job info in trip repository" : error));
                            emitter.onComplete();
                        }
                    }

                    // Label this callback gives the helper as its source.
                    @Override
                    public String getSource() {
                        return "trip repository class";
                    }
                }
        ));
    }

    /**
     * Loads a page of jobs for a customer, passing the page size, the date limit and the
     * unfinished-only flag through to ReservationUtils, and emits the whole list object once.
     */
    @Override
    public Observable<Ws_JobListObj> fetchJobList(int customerId, int numberToLoad, Date maxJobDtm, boolean onlyUnfinished) {
        return Observable.create(emitter -> ReservationUtils.getJobList(context, customerId, numberToLoad, maxJobDtm, onlyUnfinished,
                new ReservationUtils.GetJobListCallback() {
                    @Override
                    public void onSuccess(Ws_JobListObj ws_jobListObj) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(ws_jobListObj);
                            emitter.onComplete();
                        }
                    }
                    @Override
                    public void onError(String error) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new Exception(error == null ? "undefine error" : error));
                            emitter.onComplete();
                        }
                    }
                }));
    }

    /**
     * Runs synchronously on the caller's thread and emits nothing; the helper applies the job info
     * to the reservation.
     */
    @Override
    public void updateReservation(Reservation reservation, Ws_JobInfo jobInfoState) {
        ReservationUtils.updateReservation(JLimoMapPrototype.getContext(), reservation, jobInfoState);
    }

    /**
     * Any Throwable from the database is swallowed, so the caller gets no sign of whether the save
     * succeeded.
     */
    @Override
    public void saveReservation(Reservation reservation){
        try {
            new DbProvider(JLimoMapPrototype.getContext()).saveReservation(reservation);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Reads one reservation from the local database when subscribed, treating a job id of zero or
     * less as no stored reservation.
     */
    @Override
    public Observable<Reservation> fetchReservation(Integer reservationId, Integer customerId) {
        return Observable.fromCallable(() -> {
            Reservation reservation = new DbProvider(JLimoMapPrototype.getContext()).getReservation(reservationId, customerId);
            if (reservation.getJobId() <= 0) {
                return null;
            } else {
                return reservation;
            }
        });
    }

    /**
     * Returns null for null, empty or whitespace-only text, e.g. "  " gives null; otherwise the
     * untrimmed text is base64-decoded with the DEFAULT flags.
     */
    public static byte[] decodeImage(String imageDataString) {
        return (imageDataString != null && !"".equals(imageDataString.trim()))
                ? Base64.decode(imageDataString, Base64.DEFAULT)
                : null;
    }
}
