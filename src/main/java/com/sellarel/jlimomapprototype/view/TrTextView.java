/*
 * Shows a text view whose text passes through TranslatorFactory when the layout sets it and
 * whenever setTrText is called. TrRobotoTextView builds on it, so its constructor's translation
 * runs before that subclass changes the typeface.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sellarel.jlimomapprototype.translator.TranslatorFactory;

/** A TextView showing its text in the app's current language. */
public class TrTextView extends AppCompatTextView {

    public TrTextView(Context context) {
        this(context, null);
    }

    public TrTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TrTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getText returns the layout's text as read by the base constructor.
        setTrText(getText());
    }

    /**
     * Plain setText is not translated, so callers wanting translation go through this method.
     */
    public void setTrText(CharSequence text) {
        setText(TranslatorFactory.translate(getContext(), text));
    }
}
