/*
 * Shows a check box whose layout label is passed through TranslatorFactory once, right after the
 * base constructor reads it. All three constructors end in the three-argument one.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.sellarel.jlimomapprototype.translator.TranslatorFactory;

/** A CheckBox showing its label in the app's current language. */
public class TrCheckBox extends AppCompatCheckBox {

    public TrCheckBox(Context context) {
        this(context, null);
    }

    public TrCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.checkboxStyle);
    }

    public TrCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A label set later through setText stays untranslated, because the class has no other
        // translation hook.
        setText(TranslatorFactory.translate(context, getText()));
    }
}
