package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;

/** An input field whose hint shows in the app's current language; what the user types stays as typed. */
public class TrEditText extends TextInputEditText {

    public TrEditText(Context context) {
        this(context, null);
    }

    public TrEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public TrEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the hint is translated, once, from the layout; the text is left alone, so typed or
        // restored input is never translated.
        setHint(TranslatorFactory.translate(context, getHint()));
    }
}
