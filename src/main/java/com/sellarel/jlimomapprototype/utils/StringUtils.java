/*
 * Tests whether a string is null or has zero length.
 */
package com.sellarel.jlimomapprototype.utils;

public class StringUtils {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
