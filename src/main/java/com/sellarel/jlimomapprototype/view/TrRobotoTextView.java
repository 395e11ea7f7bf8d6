/*
 * Shows a translated text view in the platform sans-serif family, applied after TrTextView's
 * constructor has already translated the text.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/** A TrTextView in Roboto (the platform's sans-serif), keeping the style the layout gives. */
public class TrRobotoTextView extends TrTextView {

    public TrRobotoTextView(Context context) {
        this(context, null);
    }

    public TrRobotoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TrRobotoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Keeps the bold or italic style of the typeface the layout gave; when no typeface is set,
        // getTypeface is null and NORMAL is used instead.
        setTypeface(Typeface.create("sans-serif", getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle()));
    }
}
