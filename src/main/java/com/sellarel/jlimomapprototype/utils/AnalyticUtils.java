package com.sellarel.jlimomapprototype.utils;

import android.content.Context;

import com.sellarel.ws.obj.EventType;

import timber.log.Timber;

/**
 * Stand-in for the outside analytics service: an event becomes a plain log line.
 */
public class AnalyticUtils {

    public static void logEvent(Context context, EventType eventType) {
        // An info log line under the "Analytics" tag; nothing else is done with the event.
        Timber.tag("Analytics").i("event %s", eventType);
    }
}
