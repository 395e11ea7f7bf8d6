/*
 * Loads the airport list once per process into a static field and answers lookups by a linear scan
 * over it. The class lock makes concurrent constructors parse the asset only once. getAirportInfo
 * matches codes exactly but ignores case, and findAirports does a case-insensitive substring match
 * over code, name and town, returning matches in file order.
 */
package com.sellarel.jlimomapprototype.data.local;

import android.content.Context;

import com.google.gson.Gson;
import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.ws.obj.airport.Ws_AirportInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The airports from assets/airports.json (a JSON array of Ws_AirportInfo), read once.
 */
public class AppLocalRepository implements AppLocalDataSource {

    private static List<Ws_AirportInfo> airports;

    public AppLocalRepository(Context context) {
        synchronized (AppLocalRepository.class) {
            if (airports == null) {
                // A missing asset makes the constructor throw IllegalStateException; the field
                // stays null, so the next construction reads the asset again.
                try (Reader in = new InputStreamReader(context.getAssets().open("airports.json"), StandardCharsets.UTF_8)) {
                    // Arrays.asList gives a fixed-size list over the parsed array, so entries
                    // can't be added or removed.
                    airports = Arrays.asList(new Gson().fromJson(in, Ws_AirportInfo[].class));
                } catch (IOException e) {
                    throw new IllegalStateException("airports.json is missing", e);
                }
            }
        }
    }

    @Override
    public Ws_AirportInfo getAirportInfo(String code) {
        for (Ws_AirportInfo info : airports) {
            // Entries with a null code are skipped, and a null code argument matches nothing
            // because equalsIgnoreCase returns false for null.
            if (info.getCode() != null && info.getCode().equalsIgnoreCase(code)) {
                return info;
            }
        }
        return null;
    }

    @Override
    public List<Ws_AirportInfo> findAirports(String text) {
        // Both sides are lowercased with Locale.ROOT, so matching does not depend on the device
        // locale. A null text throws, and an empty text matches every entry that has a non-null
        // code, name or town.
        String needle = text.toLowerCase(Locale.ROOT);
        List<Ws_AirportInfo> found = new ArrayList<>();
        for (Ws_AirportInfo info : airports) {
            if (contains(info.getCode(), needle) || contains(info.getName(), needle) || contains(info.getTown(), needle)) {
                found.add(info);
            }
        }
        return found;
    }

    private static boolean contains(String value, String needle) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(needle);
    }
}
