/*
 * Shows an autocomplete field whose hint is passed through TranslatorFactory once, just after the
 * base constructor has read it from the layout. The two shorter constructors chain into the
 * three-argument one, so the translation runs on every creation path.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.sellarel.jlimomapprototype.translator.TranslatorFactory;

/** An AutoCompleteTextView whose hint shows in the app's current language. */
public class TrAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public TrAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public TrAutoCompleteTextView(Context context, AttributeSet attrs) {
        // Passing the AppCompat autocomplete style attribute keeps the themed look that inflation
        // with this constructor would otherwise lose.
        this(context, attrs, androidx.appcompat.R.attr.autoCompleteTextViewStyle);
    }

    public TrAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the hint present at construction is translated; a later setHint call shows its text
        // as given.
        setHint(TranslatorFactory.translate(context, getHint()));
    }
}
