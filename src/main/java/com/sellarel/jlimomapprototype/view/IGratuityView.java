package com.sellarel.jlimomapprototype.view;

/**
 * Lets the rider pick the default gratuity (in percent) from the company's values.
 */
public interface IGratuityView {

    /**
     * @param isDisableChangeAndUseDefaultValue only the default value is offered, and it cannot be changed
     * @param values                            the percentages offered
     * @param defaultValue                      the percentage chosen at first
     * @param listener                          told the value at once, and each time the rider changes it
     */
    void setUpUIElementsValueAndCallback(boolean isDisableChangeAndUseDefaultValue, int[] values, int defaultValue,
                                         GratuityValueChangeListener listener);

    void setVisibility(int visibility);

    interface GratuityValueChangeListener {
        void onGratuityValueChange(int value, boolean isChangedByUser);
    }
}
