package com.sellarel.jlimomapprototype.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** Icons shipped by file name in the app's assets. */
public final class IconUtils {

    public enum ScaleMode {
        /** Scaled to exactly the asked width and height. */
        EXACTLY
    }

    private IconUtils() {
    }

    /** The named icon scaled as asked, or null when there is no such icon. */
    public static Bitmap loadIcon(Context context, String fileName, int width, int height, ScaleMode scaleMode) {
        Bitmap bitmap;
        try (InputStream in = context.getAssets().open(fileName)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        // A size of zero or less keeps the icon at its own size. A file that can't be decoded
        // gives null.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        // Scaled with filtering, for smoother edges.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Draws the bitmap into rect with the paint at the given alpha (0..1); the paint keeps its own alpha. */
    public static void drawIcon(Canvas canvas, Bitmap bitmap, Rect rect, float alpha, Paint paint) {
        if (bitmap == null) {
            return;
        }
        int oldAlpha = paint.getAlpha();
        // 0..1 maps to 0..255. For example, 0.5 gives Math.round(127.5) = 128.
        paint.setAlpha(Math.round(alpha * 255));
        canvas.drawBitmap(bitmap, null, rect, paint);
        // Restored, so a paint shared with other drawing keeps its alpha.
        paint.setAlpha(oldAlpha);
    }

    /** Shows the named icon at widthDp x heightDp in imageView, or the fallback drawable when there is none. */
    public static void setSpecificIcon(Context context, ImageView imageView, int widthDp, int heightDp, String fileName, int fallbackDrawable) {
        // The (int) cast drops the fraction. For example, 10.5 px gives 10. The fallback is shown
        // when the file is missing or can't be decoded.
        Bitmap bitmap = loadIcon(context, fileName, (int) DisplayUtils.dp2pixel(context, widthDp),
                (int) DisplayUtils.dp2pixel(context, heightDp), ScaleMode.EXACTLY);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(fallbackDrawable);
        }
    }
}
