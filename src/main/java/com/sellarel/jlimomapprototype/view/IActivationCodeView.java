package com.sellarel.jlimomapprototype.view;

/**
 * Asks for the activation code sent to the rider's phone.
 */
public interface IActivationCodeView {
    void setDescription(String description);

    void setCallback(ActivationCodeViewListener listener);

    /** The server has sent a new code. */
    void activationCodeHasBeenSend();

    /** The code entered was refused. */
    void activationFailed();

    void setVisibility(int visibility);

    int getVisibility();

    interface ActivationCodeViewListener {
        void onActivate(String code);

        void onResendCode();

        /** Called while a new code is being requested. */
        void showProgressBar();

        void hideProgressBar();
    }
}
