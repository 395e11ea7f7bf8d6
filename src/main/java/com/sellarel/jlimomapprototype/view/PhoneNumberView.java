/*
 * A single phone field, built in code, whose text is parsed with libphonenumber each time it is
 * read. parse uses the device locale's country as the region, or US when the locale has none. A
 * number typed with a leading + is read with its own country code. getPhoneNumber and
 * isValidPhoneNumber share that parse, so getPhoneNumber returns E.164 form exactly when
 * isValidPhoneNumber is true.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

/**
 * A phone number input on its own input layout, checked with libphonenumber against the device's
 * country (numbers starting with + against their own).
 */
public class PhoneNumberView extends LinearLayout {
    private final TextInputLayout inputLayout;
    private final TextInputEditText input;

    public PhoneNumberView(Context context) {
        this(context, null);
    }

    public PhoneNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inputLayout = new TextInputLayout(context);
        inputLayout.setHint("Phone number");
        input = new TextInputEditText(inputLayout.getContext());
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        inputLayout.addView(input);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The number in E.164 form when it is valid, else as typed. */
    public String getPhoneNumber() {
        Phonenumber.PhoneNumber number = parse();
        if (number != null && PhoneNumberUtil.getInstance().isValidNumber(number)) {
            // E.164 is + and the country code followed by the national digits, with no spaces or
            // punctuation; a valid US number typed as "(xxx) xxx-xxxx" comes back as "+1" followed
            // by its ten digits.
            return PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
        }
        // An invalid or unreadable number comes back as typed, trimmed; an empty field gives "".
        return input.getText().toString().trim();
    }

    public void setPhoneNumber(String phoneNumber) {
        input.setText(phoneNumber);
    }

    public boolean isValidPhoneNumber() {
        Phonenumber.PhoneNumber number = parse();
        return number != null && PhoneNumberUtil.getInstance().isValidNumber(number);
    }

    /** Shows the error on this view's input layout; null or empty clears it. */
    public void setErrorToShowOnTextInputLayout(String error) {
        // Null and empty both clear the error, so a caller can pass a check's result straight
        // through.
        boolean show = error != null && !error.isEmpty();
        inputLayout.setError(show ? error : null);
        inputLayout.setErrorEnabled(show);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passed down because disabling only the parent layout would leave its children editable.
        super.setEnabled(enabled);
        inputLayout.setEnabled(enabled);
        input.setEnabled(enabled);
    }

    private Phonenumber.PhoneNumber parse() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            // An empty field counts as no number, without trying to parse it.
            return null;
        }
        String country = Locale.getDefault().getCountry();
        try {
            return PhoneNumberUtil.getInstance().parse(text, country.isEmpty() ? "US" : country);
        } catch (NumberParseException e) {
            // Text libphonenumber cannot read counts as no number instead of throwing to the
            // caller.
            return null;
        }
    }
}
