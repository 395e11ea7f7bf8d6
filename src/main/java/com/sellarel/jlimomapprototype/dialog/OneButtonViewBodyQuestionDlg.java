/*
 * Shows an AlertDialog whose body is the caller's view, with the title and button text passed
 * through TranslatorFactory.translate, and relays the button, cancel and dismiss events to one
 * Callback.
 */
package com.sellarel.jlimomapprototype.dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.sellarel.jlimomapprototype.translator.TranslatorFactory;

/** A question whose body is a view, with one button; back or a touch outside cancels it. */
public class OneButtonViewBodyQuestionDlg {

    /**
     * A cancel runs onCancel and then onDismiss, because a cancelled dialog is also dismissed. A
     * press on the button runs onOk and then onDismiss.
     */
    public interface Callback {
        void onOk();

        void onCancel();

        void onDismiss();
    }

    private final Activity activity;

    public OneButtonViewBodyQuestionDlg(Activity activity) {
        this.activity = activity;
    }

    public void show(String title, String okText, View bodyView, final Callback callback) {
        new AlertDialog.Builder(activity)
                .setTitle(TranslatorFactory.translate(activity, title))
                .setView(bodyView)
                .setPositiveButton(TranslatorFactory.translate(activity, okText), (d, which) -> callback.onOk())
                .setOnCancelListener(d -> callback.onCancel())
                .setOnDismissListener(d -> callback.onDismiss())
                .show();
    }
}
