package com.sellarel.jlimomapprototype.appdata;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellarel.jlimomapprototype.translator.TranslatorFactory;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.util.Locale;

/**
 * The app's current state: the current profile's id, the company's parameters (JSON) and the
 * language in SharedPreferences; the profiles themselves live in DbProvider.
 */
public class AppState {

    private static final String PREFS = "app_state";
    private static final String KEY_CUST_ID = "current_cust_id";
    private static final String KEY_INIT_PARAMS = "init_params";
    private static final String KEY_LANG = "lang_code";

    private static SharedPreferences prefs(Context context) {
        // Any context reads the same preferences file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The current profile. When none is stored: with createIfMissing an empty profile with custId
     * -1 is stored and returned, without it null.
     */
    public static synchronized Ws_Profile getCurrentProfile(Context context, boolean createIfMissing) {
        SharedPreferences prefs = prefs(context);
        Ws_Profile profile = null;
        // Without a stored id, the current profile is looked up by nothing. A stored id whose
        // profile is not in DbProvider also gives null.
        if (prefs.contains(KEY_CUST_ID)) {
            profile = new DbProvider(context).getProfile(prefs.getInt(KEY_CUST_ID, -1));
        }
        if (profile == null && createIfMissing) {
            profile = new Ws_Profile();
            // An id of -1 marks the local empty profile. setCurrentProfile drops profiles with ids
            // of 0 or less once they are replaced.
            profile.setCustId(-1);
            setCurrentProfile(context, profile);
        }
        return profile;
    }

    /** Stores the profile and makes it the current one; an empty profile it replaces is dropped. */
    public static synchronized void setCurrentProfile(Context context, Ws_Profile profile) {
        SharedPreferences prefs = prefs(context);
        DbProvider dbProvider = new DbProvider(context);
        // The default 0 is never used for deletion, because the contains check below guards it.
        int previous = prefs.getInt(KEY_CUST_ID, 0);
        // The new profile is saved before the old one is deleted.
        dbProvider.saveProfile(profile);
        // Only an empty profile (id <= 0) that is a different id is deleted. Without the id check,
        // storing the -1 profile again would delete what was just saved.
        if (prefs.contains(KEY_CUST_ID) && previous <= 0 && previous != profile.getCustId()) {
            dbProvider.deleteProfileData(previous);
        }
        // apply() writes in the background, but later reads in this process already see the new
        // id.
        prefs.edit().putInt(KEY_CUST_ID, profile.getCustId()).apply();
    }

    /** Clears the profile's stored data, and the current profile if it is that one. */
    public static synchronized void logoutFromProfile(Context context, Ws_Profile profile) {
        // The profile's data is deleted even when it is not the current one.
        new DbProvider(context).deleteProfileData(profile.getCustId());
        SharedPreferences prefs = prefs(context);
        if (prefs.contains(KEY_CUST_ID) && prefs.getInt(KEY_CUST_ID, 0) == profile.getCustId()) {
            prefs.edit().remove(KEY_CUST_ID).apply();
        }
    }

    /** The company's parameters as last loaded from the server; defaults before that. */
    public static Ws_InitParam getInitParameters(Context context) {
        String json = prefs(context).getString(KEY_INIT_PARAMS, null);
        Ws_InitParam initParam = json == null ? null : GsonUtils.fromJson(json, Ws_InitParam.class);
        // A missing key, or a parse that gives null, yields default parameters instead of null.
        return initParam != null ? initParam : new Ws_InitParam();
    }

    public static void setInitParameters(Context context, Ws_InitParam initParam) {
        prefs(context).edit().putString(KEY_INIT_PARAMS, GsonUtils.toJson(initParam)).apply();
    }

    /** The app's language: the one chosen, else the device's. */
    public static String getCurrentLangCode(Context context) {
        // With no language stored, this follows the device's language, and that fallback is never
        // written back.
        return prefs(context).getString(KEY_LANG, Locale.getDefault().getLanguage());
    }

    public static void setCurrentLangCode(Context context, String langCode) {
        prefs(context).edit().putString(KEY_LANG, langCode).apply();
        // Listeners run after the code is stored, so they read the new language.
        TranslatorFactory.getTranslationManager().notifyLanguageChanged(langCode);
    }
}
