/*
 * Serves as a bare View base whose subclasses report through getType which ReservationButtonType
 * they start. The three constructors only pass their arguments through to View.
 */
package com.sellarel.jlimomapprototype.view.mainscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A button of the main screen that tells which reservation it starts. */
public abstract class AbstractReservationButton extends View {

    public AbstractReservationButton(Context context) {
        super(context);
    }

    public AbstractReservationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractReservationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each subclass returns its own fixed kind; the enum shown has one value, NOW.
     */
    public abstract ReservationButtonType getType();
}
