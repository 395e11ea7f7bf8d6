/*
 * Shows a button whose text passes through TranslatorFactory, both when the layout sets it and
 * whenever setTrText is called. The three-argument constructor does the work, and the others chain
 * to it with the AppCompat button style.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.sellarel.jlimomapprototype.translator.TranslatorFactory;

/** A Button showing its text in the app's current language. */
public class TrButton extends AppCompatButton {

    public TrButton(Context context) {
        this(context, null);
    }

    public TrButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public TrButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getText here returns the text the base constructor read from the layout attributes.
        setTrText(getText());
    }

    /**
     * Use this instead of setText for text that should be translated, because setText shows its
     * text unchanged.
     */
    public void setTrText(CharSequence text) {
        setText(TranslatorFactory.translate(getContext(), text));
    }
}
