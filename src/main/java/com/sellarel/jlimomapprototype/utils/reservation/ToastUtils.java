package com.sellarel.jlimomapprototype.utils.reservation;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    /** Shows msg in a toast for length (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static void showNotification(Context context, String msg, int length) {
        if (context != null) {
            Toast.makeText(context, msg, length).show();
        }
    }
}
