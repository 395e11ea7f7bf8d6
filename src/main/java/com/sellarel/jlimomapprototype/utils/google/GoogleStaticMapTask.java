/*
 * Builds a Google Static Maps URL for a reservation's route and downloads the image on a new
 * background thread. execute puts a green marker on the first route address, a red one on the
 * last, and a blue one on the car when car info exists. It then fetches and decodes the bitmap and
 * posts the result or the error to the main looper. A reservation without a route is reported
 * straight away on the caller's thread.
 */
package com.sellarel.jlimomapprototype.utils.google;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.job.Ws_JobInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

/**
 * Loads Google's static map of a reservation (pick-up, drop-off and car markers) off the main thread.
 */
public class GoogleStaticMapTask {

    public interface Callback {
        void onSuccess(Bitmap bmp);

        void onError(String msg);
    }

    private final int width;
    private final int height;
    private final int scale;
    private final Callback callback;

    public GoogleStaticMapTask(Context context, int width, int height, int scale, Callback callback) {
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.callback = callback;
    }

    public void execute(final Reservation reservation) {
        // Created before the checks, on whatever thread calls execute, but bound to the main
        // looper, so both posts below always run on the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        Ws_JobInfo info = reservation == null ? null : reservation.getJobInfo();
        if (info == null || info.getRoute() == null || info.getRoute().isEmpty()) {
            // Called directly rather than posted, so this callback runs before execute returns.
            callback.onError("No route on this reservation");
            return;
        }
        List<Ws_Address> route = info.getRoute();
        // With a one-address route, the green and red markers fall on the same point.
        final String url = Config.getGoogleMapsUrl() + "maps/api/staticmap?size=" + width + "x" + height
                + "&scale=" + scale + marker("green", route.get(0).getLat(), route.get(0).getLon())
                + marker("red", route.get(route.size() - 1).getLat(), route.get(route.size() - 1).getLon())
                + (info.getCarInfo() == null ? "" : marker("blue", info.getCarInfo().getLat(), info.getCarInfo().getLon()));
        new Thread(() -> {
            Bitmap bitmap = null;
            String error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    // decodeStream returns null when the bytes are not an image, so onSuccess can
                    // receive a null bitmap.
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Any failure, such as an HTTP error status that makes getInputStream throw,
                // reaches onError as the exception's toString text.
                error = e.toString();
            }
            final Bitmap result = bitmap;
            final String message = error;
            main.post(() -> {
                if (message != null) {
                    callback.onError(message);
                } else {
                    callback.onSuccess(result);
                }
            });
        }).start();
    }

    private static String marker(String color, double lat, double lon) {
        try {
            // Locale.US keeps a decimal point in the coordinates, and the whole value is
            // URL-encoded, so marker("green", 48.8584, 2.2945) yields
            // "&markers=color%3Agreen%7C48.858400%2C2.294500".
            return "&markers=" + URLEncoder.encode(String.format(Locale.US, "color:%s|%.6f,%.6f",
                    color, lat, lon), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch only satisfies the checked exception.
            throw new IllegalStateException(e);
        }
    }
}
