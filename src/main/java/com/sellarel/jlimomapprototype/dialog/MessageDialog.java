/*
 * Builds and shows an AlertDialog whose title, message and OK label first pass through
 * TranslatorFactory. The last dialog shown is kept so that isShowing and dismiss can act on it.
 */
package com.sellarel.jlimomapprototype.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.sellarel.jlimomapprototype.translator.TranslatorFactory;

/** A message with a title and an OK button. */
public class MessageDialog {
    private final Activity activity;
    private final boolean cancelable;
    /**
     * Null until show() is first called. Each show() replaces it, so an earlier dialog still on
     * screen is no longer tracked.
     */
    private AlertDialog dialog;

    public MessageDialog(Activity activity) {
        this(activity, true);
    }

    /** @param cancelable whether back or a touch outside closes it; OK always does. */
    public MessageDialog(Activity activity, boolean cancelable) {
        this.activity = activity;
        this.cancelable = cancelable;
    }

    public void show(String title, String message) {
        // The OK button has no listener because AlertDialog closes itself when one of its buttons
        // is clicked.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(TranslatorFactory.translate(activity, title))
                .setMessage(TranslatorFactory.translate(activity, message))
                .setCancelable(cancelable)
                .setPositiveButton(TranslatorFactory.translate(activity, "OK"), null)
                .show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
