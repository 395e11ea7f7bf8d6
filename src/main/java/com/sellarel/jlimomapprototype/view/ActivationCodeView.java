/*
 * Builds the activation-code form entirely in code, stacked vertically: a description, a numeric
 * code field inside a TextInputLayout, a status line, and Activate and Resend buttons. Button taps
 * go to the listener given through setCallback and are ignored while none is set. The presenter
 * answers through activationCodeHasBeenSend and activationFailed, which update the status line or
 * the field's error.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A description, the code's input, an activate and a resend button.
 */
public class ActivationCodeView extends LinearLayout implements IActivationCodeView {
    private final TrTextView description;
    private final TextInputLayout codeLayout;
    private final TextInputEditText codeInput;
    private final TrTextView status;
    private ActivationCodeViewListener listener;

    public ActivationCodeView(Context context) {
        this(context, null);
    }

    public ActivationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        description = new TrTextView(context);
        addView(description);
        codeLayout = new TextInputLayout(context);
        codeLayout.setHint("Activation code");
        // Uses the layout's context, so the field picks up the TextInputLayout's theme.
        codeInput = new TextInputEditText(codeLayout.getContext());
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeLayout.addView(codeInput);
        addView(codeLayout);
        status = new TrTextView(context);
        addView(status);
        TrButton activate = new TrButton(context);
        activate.setTrText("Activate");
        activate.setOnClickListener(v -> {
            // Clears a previous "Wrong activation code" before each attempt; the code is sent
            // trimmed and may be empty.
            codeLayout.setErrorEnabled(false);
            if (listener != null) {
                listener.onActivate(codeInput.getText().toString().trim());
            }
        });
        addView(activate);
        TrButton resend = new TrButton(context);
        resend.setTrText("Send the code again");
        resend.setOnClickListener(v -> {
            if (listener != null) {
                // The progress bar shown here is hidden again only in activationCodeHasBeenSend,
                // and only if a listener is set then.
                listener.showProgressBar();
                listener.onResendCode();
            }
        });
        addView(resend);
    }

    @Override
    public void setDescription(String text) {
        description.setTrText(text);
    }

    @Override
    public void setCallback(ActivationCodeViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void activationCodeHasBeenSend() {
        if (listener != null) {
            listener.hideProgressBar();
        }
        // Clears the old code so the new one can be typed into an empty field.
        codeInput.setText("");
        status.setTrText("A new activation code has been sent");
    }

    @Override
    public void activationFailed() {
        // Makes the error line visible again; the Activate click turns it off before the next
        // attempt.
        codeLayout.setErrorEnabled(true);
        codeLayout.setError("Wrong activation code");
    }
}
