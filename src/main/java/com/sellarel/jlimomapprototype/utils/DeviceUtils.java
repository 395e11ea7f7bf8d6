package com.sellarel.jlimomapprototype.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/** This installation's ids, the device's debug mode and the current payment account. */
public class DeviceUtils {

    private static final String PREFS = "device";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_ACCOUNT = "account";

    private static SharedPreferences prefs(Context context) {
        // The application context keeps an activity out of the prefs lookup. The prefs file is
        // private to the app.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A random id made on first use and kept for this installation. */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /** The client id this device uses for push messaging. */
    public static String getMqttClientId(Context context) {
        // For example, "mqtt-" followed by the installation's UUID. It stays the same for as long
        // as the id is kept.
        return "mqtt-" + getDeviceId(context);
    }

    /** True while the device's debugging (developer option) is switched on. */
    public static boolean isDebugModeOn(Context context) {
        // A null context counts as off. An unset setting reads as 0.
        return context != null
                && Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    public static void setAccount(Context context, PaymentUtils.AccountHolder accountHolder) {
        prefs(context).edit().putString(KEY_ACCOUNT, GsonUtils.toJson(accountHolder)).apply();
    }

    public static PaymentUtils.AccountHolder getAccount(Context context) {
        String json = prefs(context).getString(KEY_ACCOUNT, null);
        // Null when no account was ever stored.
        return json == null ? null : GsonUtils.fromJson(json, PaymentUtils.AccountHolder.class);
    }
}
