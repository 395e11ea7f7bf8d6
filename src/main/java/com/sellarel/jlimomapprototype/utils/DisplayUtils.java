/*
 * Converts density-independent pixels to this display's pixels through its display metrics; for
 * example, 24 dp at density 2.0 gives 48.
 */
package com.sellarel.jlimomapprototype.utils;

import android.content.Context;
import android.util.TypedValue;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** Density-independent pixels in pixels of this display. */
    public static float dp2pixel(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
