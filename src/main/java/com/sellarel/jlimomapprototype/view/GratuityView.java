/*
 * Shows a "Default gratuity" title above a horizontal radio group whose buttons are rebuilt on
 * each setUp call. Each button stores its percentage in its tag. The listener is told the default
 * at once and each later change by the rider.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A title and one radio button per gratuity percentage.
 */
public class GratuityView extends LinearLayout implements IGratuityView {
    private RadioGroup group;

    public GratuityView(Context context) {
        this(context, null);
    }

    public GratuityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GratuityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        TrTextView title = new TrTextView(context);
        title.setTrText("Default gratuity");
        addView(title);
        group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        addView(group);
    }

    @Override
    public void setUpUIElementsValueAndCallback(boolean isDisableChangeAndUseDefaultValue, int[] values, int defaultValue,
                                                GratuityValueChangeListener listener) {
        // Detached first, so removing and checking buttons below never reaches the previous
        // listener.
        group.setOnCheckedChangeListener(null);
        group.removeAllViews();
        // When changes are locked or no values are given, only the default is offered.
        int[] offered = isDisableChangeAndUseDefaultValue || values == null ? new int[]{defaultValue} : values;
        for (int value : offered) {
            RadioButton button = new RadioButton(getContext());
            // A generated id lets group.check and findViewById find the button.
            button.setId(generateViewId());
            button.setTag(value);
            button.setText(value + "%");
            button.setEnabled(!isDisableChangeAndUseDefaultValue);
            group.addView(button);
            // If the default is not among the values, no button starts checked, yet the listener
            // is still told the default.
            if (value == defaultValue) {
                group.check(button.getId());
            }
        }
        if (listener != null) {
            // For example, with values {10,15,20} and default 15, the 15% button starts checked
            // and the listener gets (15, false); tapping 20% then gives (20, true).
            listener.onGratuityValueChange(defaultValue, false);
            group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                RadioButton checked = radioGroup.findViewById(checkedId);
                if (checked != null) {
                    listener.onGratuityValueChange((Integer) checked.getTag(), true);
                }
            });
        }
    }
}
