package com.sellarel.jlimomapprototype.utils;

import android.content.Context;

import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.utils.jsonrpc.ServerCall;
import com.sellarel.ws.obj.Ws_Base;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.util.Map;

/**
 * Profile checks and the profile calls to the company server.
 */
public class ProfileUtils {

    public interface VerifyProfileByAccountInformationCallback {
        void onSuccess(Ws_Profile response);

        void onError(String error);
    }

    public interface ProfileLogOutCallback {
        void onSuccess(Ws_Profile response);

        void onError(String error);
    }

    public interface SaveProfileCallback {
        /** The server's reply; a non-empty error text in it means the save failed. */
        void onSuccess(Ws_Profile response, String message);

        void onError(String error, Ws_Base.ErrorType errorType);
    }

    /**
     * True when the profile is not a server profile or lacks a name or phone number, or the email
     * while the company uses the email as login.
     */
    public static boolean isProfileMissingInformation(Context context, Ws_Profile profile) {
        // A custId of 0 or less is a profile not yet on the server, the same rule saveProfile uses
        // to create. The email counts only while the company logs in by email.
        return profile == null || profile.getCustId() <= 0
                || StringUtils.isNullOrEmpty(profile.getNameFirst())
                || StringUtils.isNullOrEmpty(profile.getNameLast())
                || StringUtils.isNullOrEmpty(profile.getPhoneNumber())
                || (AppState.getInitParameters(context).isUseEmailAsLogin() && StringUtils.isNullOrEmpty(profile.getEmail()));
    }

    public static void verifyProfileByAccountInformation(int customerId, String clientKey, String fName, String lName,
                                                         String phoneNumber, String deviceId, String companyId,
                                                         final VerifyProfileByAccountInformationCallback callback) {
        // The values go to the server as given, under the server's parameter names.
        ServerCall.call("VerifyProfileByAccountInformation",
                ServerCall.param("custId", customerId, "clientKey", clientKey, "nameFirst", fName, "nameLast", lName,
                        "phoneNumber", phoneNumber, "deviceId", deviceId, "compId", companyId),
                Ws_Profile.class, callback::onSuccess, callback::onError);
    }

    /** Logs this device out of the customer's profile on the server. */
    public static void profileLogout(Context context, int custId, final ProfileLogOutCallback callback) {
        // The device id tells the server which device is logging out.
        ServerCall.call("ProfileLogout", ServerCall.param("custId", custId, "deviceId", DeviceUtils.getDeviceId(context)),
                Ws_Profile.class, callback::onSuccess, callback::onError);
    }

    /**
     * Creates (custId 0 or less) or updates the profile on the server, with the values of the
     * company's additional sign-up fields by their codes (may be null).
     */
    public static void saveProfile(Context context, Ws_Profile profile, Map<String, String> additionalValues,
                                   final SaveProfileCallback callback) {
        ServerCall.call("SaveProfile", ServerCall.param("deviceId", DeviceUtils.getDeviceId(context),
                        "profile", profile, "additionalValues", additionalValues),
                Ws_Profile.class, new ServerCall.Reply<Ws_Profile>() {
                    @Override
                    public void onReply(Ws_Profile reply) {
                        // Any reply counts as success. Its error text goes on as the message, so
                        // the callback must check it.
                        callback.onSuccess(reply, reply.getError());
                    }

                    @Override
                    public void onFailure(String message) {
                        // Every failed call is reported as a NETWORK error.
                        callback.onError(message, Ws_Base.ErrorType.NETWORK);
                    }
                });
    }
}
