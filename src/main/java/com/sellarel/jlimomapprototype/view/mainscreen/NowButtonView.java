/*
 * Draws a reservation button as a fixed-size background bitmap at the top-left, with the "min"
 * caption, the eta string above it and a translated label to its right. init builds four paints
 * and sizes the bitmap from dp. It then fetches the label for the stored language and fits the
 * font sizes to fractions of the bitmap width. While the view is attached, a translation callback
 * refreshes the label, refits the fonts and redraws. setEta turns an integer into the drawn string
 * and requests a redraw, and getEta parses that string back.
 */
package com.sellarel.jlimomapprototype.view.mainscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.TranslationManagerCallback;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;
import com.sellarel.jlimomapprototype.utils.DisplayUtils;
import com.sellarel.jlimomapprototype.utils.IconUtils;

/**
 * Reservation button showing the translated "Now" label and the eta in minutes.
 * setEta(-1) shows "-", setEta(0) shows "1".
 */

public class NowButtonView extends AbstractReservationButton {
    public static final String TAG = "com.sellarel.jlimomapprototype.view.mainscreen.NowButtonView";
    /**
     * Bitmap loaded in init at exactly targetIconW x targetIconH pixels (170 x 45 dp); targetIconW
     * also sets the font-fitting widths.
     */
    private Bitmap targetIcon;
    private int targetIconW;
    private int targetIconH;
    /**
     * Scratch rect refilled on every draw, so no Rect is allocated per frame.
     */
    private Rect targetIconPlace = new Rect();
    private Paint paint;// button
    private Paint etaPaint;
    private Paint etaPaintComment;
    private Paint textPaint; //  the "now" text


    /**
     * Pixel offsets converted from dp in init; etaLeftShift moves the eta and "min" left of the
     * horizontal centre, and etaVShift scales vertical offsets (0.8x for "min", 3.5x for the eta,
     * 3x for the label).
     */
    private int etaLeftShift;
    private int etaVShift;

    /**
     * Starts as "-" until setEta runs; getEta reads "-" back as -1 because it does not parse as a
     * number.
     */
    private String eta = "-"; //for drawing only
    /**
     * Baseline inset from the bottom edge shared by the "min" and eta text.
     */
    private int textPositionY;
    /**
     * Scratch bounds reused by each getTextBounds call in draw.
     */
    private Rect textBox = new Rect();
    private String viewText; // for the "Now"
    /**
     * Source key handed to the translation manager for both the first lookup and later language
     * changes.
     */
    private final String viewTextOrig = "Now";
    /**
     * Registered only while attached; on a language change it re-translates the key, reruns
     * adjustFontSize and redraws.
     */
    private TranslationManagerCallback translationManagerCallback = new TranslationManagerCallback() {
        @Override
        public void onCurrentLanguageChanged(String newLangCode) {
            viewText = TranslatorFactory.getTranslationManager().getTranslation(newLangCode, viewTextOrig);
            adjustFontSize();
            invalidate();
        }
    };

    /**
     * Each constructor calls init after super, so the paints and bitmap exist before any draw.
     */
    public NowButtonView(Context context) {
        super(context);
        init();
    }

    public NowButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NowButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setAntiAlias(true);

        etaPaint = new Paint();   //the eta number
        // Text colours come from a resource; only the background paint uses a hard-coded red
        // stroke.
        etaPaint.setColor(getContext().getResources().getColor(R.color.company_primary));
        etaPaint.setStrokeWidth(4);
        // The 50f and 45f sizes set here are overwritten by adjustFontSize at the end of init.
        etaPaint.setTextSize(50f);
        etaPaint.setAntiAlias(true);
        etaPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        etaPaintComment = new Paint(); // the "min" text
        etaPaintComment.setColor(getContext().getResources().getColor(R.color.company_primary));
        etaPaintComment.setStrokeWidth(4);
        etaPaintComment.setTextSize(45f);
        etaPaintComment.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(getContext().getResources().getColor(R.color.company_primary));
        textPaint.setStrokeWidth(6);
        textPaint.setTextSize(45f);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        targetIconW = (int) DisplayUtils.dp2pixel(getContext(), 170);
        targetIconH = (int) DisplayUtils.dp2pixel(getContext(), 45);

        targetIcon = IconUtils.loadIcon(getContext(), "now_button.png", targetIconW, targetIconH, IconUtils.ScaleMode.EXACTLY);

        textPositionY = (int) DisplayUtils.dp2pixel(getContext(), 5);
        etaLeftShift = (int) DisplayUtils.dp2pixel(getContext(), 60);
        etaVShift = (int) DisplayUtils.dp2pixel(getContext(), 5);

        // The first label uses the language stored in AppState; later changes arrive through the
        // callback.
        viewText = TranslatorFactory.getTranslationManager().getTranslation(AppState.getCurrentLangCode(getContext()), viewTextOrig);

        adjustFontSize();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The label follows language changes while the view is on screen; detaching removes it.
        TranslatorFactory.getTranslationManager().addTranslationManagerCallback(translationManagerCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The callback is removed before super runs, mirroring the order used on attach.
        TranslatorFactory.getTranslationManager().removeTranslationManagerCallback(translationManagerCallback);
        super.onDetachedFromWindow();
    }

    // find appropriate font size for given container width
    private void adjustFontSize() {
        // Sizes depend only on the fixed sample strings and targetIconW, not on the current eta or
        // viewText; "min" and the eta get a sixth of the bitmap width, the label a quarter.
        etaPaintComment.setTextSize(determineMaxTextSize("min", targetIconW / 6));
        etaPaint.setTextSize(determineMaxTextSize("NA", targetIconW / 6));
        textPaint.setTextSize(determineMaxTextSize("Now", targetIconW / 4));
    }

    /**
     * Raises the size by 1 until the measured width reaches maxWidth, so the result is the first
     * size at least that wide and may be slightly over it. It is always at least 1. Example:
     * widths 99 at size 20 and 101 at size 21 with maxWidth 100 give 21. A fresh default Paint is
     * measured, so the bold typeface of etaPaint and textPaint is not taken into account.
     */
    private int determineMaxTextSize(String str, float maxWidth) {
        int size = 0;
        Paint paint = new Paint();

        do {
            paint.setTextSize(++size);
        } while (paint.measureText(str) < maxWidth);
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int h = getHeight();
        int w = getWidth();

        // Nothing is overlaid until the view has been laid out and the bitmap exists.
        if (h == 0 || w == 0 || targetIcon == null) return;
        // The icon is placed at the top-left at its fixed pixel size, whatever the view size.
        targetIconPlace.top = 0;
        targetIconPlace.bottom = targetIconH;
        targetIconPlace.left = 0;
        targetIconPlace.right = targetIconW;
        IconUtils.drawIcon(canvas, targetIcon, targetIconPlace, 1f, paint);

        etaPaintComment.getTextBounds("min", 0, 3, textBox);
        int mx = w / 2;

        // Centres "min" on mx - etaLeftShift; e.g. w=600, etaLeftShift=120 and a 60 px text width
        // give 300-120-30=150.
        float commentX = mx - etaLeftShift - (textBox.right - textBox.left) / 2;
        int commentY = h - textPositionY;
        canvas.drawText("min", commentX, commentY - (int) (etaVShift * 0.8), etaPaintComment);

        int shiftX = 0;
        // An eta beginning with '1' is nudged 5 raw pixels left (not dp).
        if (eta != null && !eta.equals("") && eta.charAt(0) == '1') {
            shiftX = 5;
        }
        etaPaint.getTextBounds(eta, 0, eta.length(), textBox);
        float etaX = mx - etaLeftShift - (textBox.right - textBox.left) / 2 - shiftX;
        int etaY = h - textPositionY;
        // With etaVShift=10 the eta baseline sits 35 px above h - textPositionY, while "min" sits
        // 8 px above it.
        canvas.drawText(eta, etaX, etaY - (int) (etaVShift * 3.5), etaPaint);

        textPaint.getTextBounds(viewText, 0, viewText.length(), textBox);
        // The label starts at one third of the width plus etaVShift, with its baseline 3*etaVShift
        // above the bottom.
        canvas.drawText(viewText, w / 3 + etaVShift, h - etaVShift * 3, textPaint);
    }

    /**
     * Any negative value shows "-", and positive values show their decimal form.
     */
    public void setEta(int eta) {
        if (eta < 0) {
            this.eta = "-";
        } else {
            if (eta == 0) {
                this.eta = "1";
            } else {
                this.eta = String.valueOf(eta);
            }
        }
        invalidate();
    }

    /**
     * Returns -1 for "-" or any string that does not parse; a 0 given to setEta reads back as 1.
     */
    public int getEta() {
        int etaInt = -1;
        try {
            if (eta != null) {
                etaInt = Integer.valueOf(eta);
            }
        } catch (Exception e) {
        }
        return etaInt;
    }


    @Override
    public ReservationButtonType getType() {
        return ReservationButtonType.NOW;
    }
    
}
