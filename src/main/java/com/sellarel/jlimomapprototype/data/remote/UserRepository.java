/*
 * Serves the signed-in user's profile, stored profiles, default payment and payment options, and
 * handles profile verification, saving and logout. Simple reads go straight to AppState or the
 * local database, while server work runs through ProfileUtils and PaymentUtils callbacks wrapped
 * in RxJava Observables. Both logout paths run the same local cleanup: reset the stored account,
 * delete each stored profile's jobs, log each profile out in AppState and log a sign-out event.
 * remoteLogout runs that cleanup only after the server accepts the logout. Payment options write
 * their misc charge lookup items to the database before the map is emitted.
 */
package com.sellarel.jlimomapprototype.data.remote;

import android.content.Context;

import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.utils.AnalyticUtils;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.jlimomapprototype.utils.PaymentUtils;
import com.sellarel.jlimomapprototype.utils.ProfileUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj;
import com.sellarel.ws.obj.EventType;
import com.sellarel.ws.obj.Ws_Base;
import com.sellarel.ws.obj.Ws_MiscChargeLkupItem;
import com.sellarel.ws.obj.payment.Ws_Payments;
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount;
import com.sellarel.ws.obj.profile.Ws_Profile;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserRepository implements UserDataSource {

    /**
     * Shared by every method; the logout and payment paths check it for null before touching local
     * storage.
     */
    final Context context;

    public UserRepository(Context context) {
        this.context = context;
    }

    /**
     * Returns the profile AppState holds as current, read synchronously.
     */
    @Override
    public Ws_Profile fetchUserProfile() {
        return AppState.getCurrentProfile(context, false);
    }

    /**
     * Any Throwable from the database gives null, so a caller cannot tell a failure from a
     * customer with no default payment.
     */
    @Override
    public PaymentObj getDefaultPaymentObj(int custId) {
        try {
            DbProvider dbProvider = new DbProvider(context);
            return dbProvider.getDefaultPayment(custId);
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public void setUserProfile(Ws_Profile currentProfile) {
        AppState.setCurrentProfile(context, currentProfile);
    }

    /**
     * The negation of ProfileUtils' missing-information check, so true means nothing is missing.
     */
    @Override
    public boolean isProfileInfoComplete(Ws_Profile currentProfile) {
        return !ProfileUtils.isProfileMissingInformation(context, currentProfile);
    }

    /**
     * Passes every argument unchanged to ProfileUtils and emits the profile it returns; a null
     * error text becomes "unknown issue".
     */
    @Override
    public Observable<Ws_Profile> verifyProfileByAccountInformation(int customerId,
                                                                    String clientKey,
                                                                    String fName,
                                                                    String lName,
                                                                    String phoneNumber,
                                                                    String deviceId,
                                                                    String companyId) {

        return Observable.create(emitter -> ProfileUtils.verifyProfileByAccountInformation(customerId, clientKey, fName,
                lName, phoneNumber, deviceId, companyId, new ProfileUtils.VerifyProfileByAccountInformationCallback() {
                    @Override
                    public void onSuccess(Ws_Profile response) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(response);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new Exception(error == null ? "unknown issue" : error));
                            emitter.onComplete();
                        }
                    }
                })
        );
    }

    /**
     * The customer id comes from the current profile when the Observable is subscribed, and local
     * data is cleared only once the server logout succeeds, after which the server's reply is
     * emitted.
     */
    @Override
    public Observable<Ws_Profile> remoteLogout() {

        return Observable.create(emitter -> ProfileUtils.profileLogout(context,AppState.getCurrentProfile(context, false).getCustId(),
                new ProfileUtils.ProfileLogOutCallback() {
                    @Override
                    public void onSuccess(Ws_Profile response) {
                        // These are the same cleanup steps as logoutLocal, and they run before
                        // onNext so subscribers see the local state already cleared.
                        if (context != null) {
                            DeviceUtils.setAccount(context, new PaymentUtils.AccountHolder());
                            DbProvider dbProvider = new DbProvider(context);
                            List<Ws_Profile> profileList = dbProvider.getAllProfiles();
                            // Jobs and session state are cleared for every stored profile, not
                            // only the current one.
                            for (Ws_Profile profile : profileList) {
                                //clean up the profile's jobs
                                dbProvider.deleteJobs(profile.getCustId());
                                //clean up profile internal
                                AppState.logoutFromProfile(context, profile);
                            }
                            AnalyticUtils.logEvent(context, EventType.PROFILE_SIGN_OUT);
                        }
                        //pass complete result
                        if (!emitter.isDisposed()) {
                            emitter.onNext(response);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new Exception(error != null ? error : "unknown error"));
                            emitter.onComplete();
                        }
                    }
                })
        );
    }

    /**
     * Clears the same local data as a successful remoteLogout, without any server call and
     * synchronously on the caller's thread.
     */
    @Override
    public void logoutLocal() {
        if (context != null) {
            DeviceUtils.setAccount(context, new PaymentUtils.AccountHolder());
            DbProvider dbProvider = new DbProvider(context);
            List<Ws_Profile> profileList = dbProvider.getAllProfiles();
            for (Ws_Profile profile : profileList) {
                //clean up the profile's jobs
                dbProvider.deleteJobs(profile.getCustId());
                //clean up profile internal
                AppState.logoutFromProfile(context, profile);
            }
            AnalyticUtils.logEvent(context, EventType.PROFILE_SIGN_OUT);
        }
    }

    /**
     * Saves the profile through ProfileUtils; even the success callback emits an error when the
     * response is null or carries a non-empty error field.
     */
    @Override
    public Observable<Ws_Profile> saveProfile(Ws_Profile profile) {
        return Observable.create(emitter -> ProfileUtils.saveProfile(context, profile,
                null,
                new ProfileUtils.SaveProfileCallback() {
                    @Override
                    public void onSuccess(final Ws_Profile response, String message) {
                        if (!emitter.isDisposed()) {
                            if (response != null && StringUtils.isNullOrEmpty(response.getError())) {
                                emitter.onNext(response);
                                emitter.onComplete();
                            } else {
                                // A null response produces an Exception with a null message.
                                emitter.onError(new Exception(response != null ? response.getError() : null));
                                emitter.onComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(String error, Ws_Base.ErrorType errorType) {
                        if (!emitter.isDisposed()) {
                            // A null or empty error text is replaced by a fixed message, and
                            // errorType is not used.
                            emitter.onError(new Exception(StringUtils.isNullOrEmpty(error) ? "inknown error" : error));
                            emitter.onComplete();
                        }
                    }
                }));
    }

    /**
     * Requests payments only for the current profile's customer, so the set passed to PaymentUtils
     * holds exactly one id.
     */
    @Override
    public Observable<Map<Integer, Ws_Payments>> fetchUserPaymentOptions() {
        return Observable.create(emitter -> {
            Set<Integer> custIDSet = new HashSet<>();
            custIDSet.add(AppState.getCurrentProfile(context, false).getCustId());
            PaymentUtils.getPaymentsInternal(context, custIDSet, new PaymentUtils.GetPaymentsCallback() {
                @Override
                public void onSuccess(Map<Integer, Ws_Payments> paymentMap, String message) {
                    // Each nested check skips null or empty payments, accounts and charge lists,
                    // and every remaining misc charge lookup item is written to the database
                    // before the map is emitted.
                    if (context != null && paymentMap != null) {
                        if (paymentMap != null && paymentMap.values().size() > 0) {
                            DbProvider dbProvider = new DbProvider(context);
                            for (Ws_Payments ws_payments : paymentMap.values()) {
                                if (ws_payments != null && ws_payments.getAccounts() != null && ws_payments.getAccounts().size() > 0) {
                                    for (Ws_MobileAccount mobileAccount : ws_payments.getAccounts()) {
                                        if (mobileAccount != null && mobileAccount.getAccessMiscCharge() != null &&
                                                mobileAccount.getAccessMiscCharge().size() > 0) {
                                            for (Ws_MiscChargeLkupItem lookupItem :
                                                    mobileAccount.getAccessMiscCharge()) {

                                                dbProvider.updateWs_MiscChargeLkupItem(lookupItem);
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                    // The map is emitted even when it is empty; a null map is emitted as an empty one.
                    if (!emitter.isDisposed()) {
                        emitter.onNext(paymentMap != null ? paymentMap : new HashMap<>());
                        emitter.onComplete();
                    }
                }

                @Override
                public void onError(String message) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new Exception(StringUtils.isNullOrEmpty(message) ? "unknown error" : message));
                        emitter.onComplete();
                    }
                }
            });
        });
    }

    /**
     * Returns every profile stored in the local database, read synchronously on the caller's
     * thread.
     */
    @Override
    public List<Ws_Profile> fetchUserProfiles() {
        DbProvider dbProvider = new DbProvider(context);
        return dbProvider.getAllProfiles();
    }
}
