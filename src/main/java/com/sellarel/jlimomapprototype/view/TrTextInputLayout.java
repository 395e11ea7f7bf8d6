/*
 * Shows a material input layout whose layout hint is translated at construction. Errors set
 * through setTrError are translated the same way through TranslatorFactory. The shorter
 * constructors chain to the three-argument one with the material textInputStyle attribute.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;

/** A material TextInputLayout whose hint and error show in the app's current language. */
public class TrTextInputLayout extends TextInputLayout {

    public TrTextInputLayout(Context context) {
        this(context, null);
    }

    public TrTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.textInputStyle);
    }

    public TrTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The guard skips translation when the layout sets no hint, so no hint is set at all in
        // that case.
        if (getHint() != null) {
            setHint(TranslatorFactory.translate(context, getHint()));
        }
    }

    /**
     * An error set directly through setError bypasses translation, so error texts meant for the
     * user go through here.
     */
    public void setTrError(CharSequence error) {
        setError(TranslatorFactory.translate(getContext(), error));
    }
}
