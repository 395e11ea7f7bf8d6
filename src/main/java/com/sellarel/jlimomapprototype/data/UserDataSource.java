/*
 * Declares the user operations the app depends on. verifyProfileByAccountInformation,
 * remoteLogout, saveProfile and fetchUserPaymentOptions return RxJava Observables, and the other
 * methods return their results directly.
 */
package com.sellarel.jlimomapprototype.data;

import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj;
import com.sellarel.ws.obj.payment.Ws_Payments;
import com.sellarel.ws.obj.profile.Ws_Profile;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * The current user's profiles and payments, stored on the device and on the company server.
 */
public interface UserDataSource {

    Ws_Profile fetchUserProfile();

    PaymentObj getDefaultPaymentObj(int custId);

    void setUserProfile(Ws_Profile currentProfile);

    boolean isProfileInfoComplete(Ws_Profile currentProfile);

    /**
     * Every argument after customerId is a String, so the order must be kept: client key, first
     * name, last name, phone number, device id, company id. Swapped arguments still compile.
     */
    Observable<Ws_Profile> verifyProfileByAccountInformation(int customerId, String clientKey, String fName,
                                                             String lName, String phoneNumber, String deviceId,
                                                             String companyId);

    Observable<Ws_Profile> remoteLogout();

    void logoutLocal();

    Observable<Ws_Profile> saveProfile(Ws_Profile profile);

    Observable<Map<Integer, Ws_Payments>> fetchUserPaymentOptions();

    List<Ws_Profile> fetchUserProfiles();
}
