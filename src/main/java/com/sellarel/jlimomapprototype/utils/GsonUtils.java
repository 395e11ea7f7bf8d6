package com.sellarel.jlimomapprototype.utils;

import com.google.gson.Gson;

/** The app's one Gson, used for the server's JSON and for what the app stores. */
public class GsonUtils {

    /**
     * One shared Gson serves all threads, since Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        // A null json gives null.
        return GSON.fromJson(json, cls);
    }
}
