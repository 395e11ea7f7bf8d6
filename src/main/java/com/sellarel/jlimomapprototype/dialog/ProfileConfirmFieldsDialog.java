package com.sellarel.jlimomapprototype.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.sellarel.jlimomapprototype.translator.TranslatorFactory;

/** Asks the user to confirm the profile's names, phone and email before they are used. */
public class ProfileConfirmFieldsDialog {

    public interface ProfileConfirmDialogListener {
        /** The user confirmed the fields as shown. */
        void onConfirm();

        /** The user wants to change them (Edit, back or a touch outside). */
        void onCancel();
    }

    private final Context context;

    public ProfileConfirmFieldsDialog(Context context) {
        this.context = context;
    }

    public void show(String firstName, String lastName, String phone, String email, final ProfileConfirmDialogListener listener) {
        // The labels are translated and the values are shown as given; a null value appears as
        // "null".
        String message = tr("First name") + ": " + firstName + "\n" + tr("Last name") + ": " + lastName + "\n"
                + tr("Phone number") + ": " + phone + "\n" + tr("Email") + ": " + email;
        new AlertDialog.Builder(context)
                .setTitle(tr("Please confirm your details"))
                .setMessage(message)
                .setPositiveButton(tr("Confirm"), (d, which) -> listener.onConfirm())
                .setNegativeButton(tr("Edit"), (d, which) -> d.cancel())
                .setOnCancelListener(d -> listener.onCancel())
                .show();
    }

    private String tr(String text) {
        return TranslatorFactory.translate(context, text);
    }
}
