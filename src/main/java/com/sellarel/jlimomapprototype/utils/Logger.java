/*
 * Writes a debug log line under the given tag through Timber.
 */
package com.sellarel.jlimomapprototype.utils;

import timber.log.Timber;

public class Logger {

    public static void print(String tag, String msg) {
        Timber.tag(tag).d(msg);
    }
}
