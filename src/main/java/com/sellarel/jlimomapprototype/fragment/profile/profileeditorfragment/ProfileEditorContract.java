/*
 * Pairs a passive view with a presenter. The view holds the form fields, dialogs, progress bar and
 * navigation. The presenter receives the fragment's lifecycle, button and setting calls and drives
 * the view back through the View methods. It reads the field getters only while validating or
 * building a profile, and reports problems as InputErrorType values that each carry their English
 * message.
 */
package com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment;

import com.sellarel.jlimomapprototype.dialog.ProfileConfirmFieldsDialog;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.util.List;
import java.util.Map;

/**
 * The profile editor's view ({@link ProfileEditorFragment}) and its presenter ({@link ProfileEditorPresenter}).
 */
public interface ProfileEditorContract {

    interface View {
        /**
         * Each constant carries its message text. PASSWORD_TOO_SHORT builds its text from
         * MIN_PASSWORD_LENGTH, so with 6 it reads "at least 6 characters".
         */
        enum InputErrorType {
            FIRST_NAME("First name is empty"),
            LAST_NAME("Last name is empty"),
            PHONE_NUM("Invalid phone number"),
            EMAIL_EMPTY("Email is empty"),
            EMAIL_INVALID("Invalid email"),
            USERNAME("Username is empty"),
            PASSWORD_EMPTY("Password is empty"),
            CONF_PASSWORD_EMPTY("Confirm password is empty"),
            PASSWORD_TOO_SHORT("Password must be at least " + ProfileEditorPresenter.MIN_PASSWORD_LENGTH + " characters"),
            CONF_PASSWORD("Password and confirm password do not match");

            public final String msg;

            InputErrorType(String msg) {
                this.msg = msg;
            }
        }

        void showProfileActivationCodeView(boolean isShow);

        void showProfileInfo(boolean show);

        void hideCreateUpdateEditButton(boolean hide);

        String getFirstName();

        void setFirstName(String firstName);

        String getLastName();

        void setLastName(String lastName);

        String getEmailAddress();

        void setEmailAddress(String emailAddress);

        String getUserName();

        void setUserName(String userName);

        String getPassword();

        void setPassword(String password);

        String getConfirmationPassword();

        void setConfirmationPassword(String confirmationPassword);

        String getPhoneNumber();

        void setPhoneNumber(String phoneNumber);

        void showGratuityView(boolean show);

        void showUsernameView(boolean show);

        void showPhoneNumberViewError(String errorMsg);

        /**
         * The presenter's validation adds PHONE_NUM when this is false, so the rules for the
         * number live on the view side.
         */
        boolean isValidPhoneNumber();

        /**
         * The callback's onOk receives the profile that is then created. onCancel only leads to a
         * log line in the presenter.
         */
        void showAgreementDialog(Ws_Profile profile, ProfileEditorFragment.UserAgreementDialogListener callback);

        /**
         * May return null. The presenter then falls back to a new Ws_Profile, or sends a customer
         * id of -1 when verifying.
         */
        Ws_Profile getCachedProfile();

        void showProfileConfirmFieldsDialog(Ws_Profile profile, ProfileConfirmFieldsDialog.ProfileConfirmDialogListener callback);

        void showPasswordConfirmPasswordViews(boolean show);

        /**
         * The last value is a whole percent. The presenter rounds the profile's fraction times
         * 100, so 0.15 becomes 15, or passes the default gratuity.
         */
        void setupGratuityView(boolean isCustMobAppDisableChangeOfGratuityAndUseDefaultValue, int[] arrayWithIntValues, int custMobAppDefaultGratuity);

        void activationFailed();

        void showCreateUpdateButton(boolean show);

        void setCreateUpdateButtonTitle(String title);

        Map<String, String> getAdditionalSignUpOptions();

        void showCancelButton(boolean show);

        void showActivateProfileButton(boolean show);

        void setKeyboardVisible(boolean keyboardVisible);

        void setCancelEditorButtonTitle(String title);

        void showEmailViewError(String errorMessage);

        void showPasswordConfirmPassword(boolean show);

        void showDebugView(Ws_Profile profile);

        void enableUsernameViewEditorMode(boolean enable);

        void enableFirstLastNameViewEditorMode(boolean enable);

        void enableEmailViewEditorMode(boolean enable);

        void enablePhoneNumberViewEditorMode(boolean enable);

        void hideProgressBar();

        void showProgressBar(String msg);

        void openAddCreditCardFragment();

        /**
         * Receives only non-empty lists, in the order the checks run. When there are no problems
         * the presenter clears the field errors instead.
         */
        void showUIInputProblems(List<InputErrorType> profileStatusList);

        boolean isOptionsFragmentOnScreen();

        /**
         * While this is true, onResumeFragment skips rendering, so an open activation view is not
         * reset.
         */
        boolean isActivationViewOnScreen();

        void cacheProfile(Ws_Profile profile);

        void openSignInPhoneNumberFragment(Ws_Profile profile);

        void showDialogMessage(String title, String msg);

        void finishProfileActivity();

        void clearAllInputFieldsErrors();

        void activationCodeHasBeenSent();

        void showOptionsMenu(boolean show);

        /**
         * length is a Toast length constant; the presenter passes Toast.LENGTH_SHORT.
         */
        void showToastMessage(String msg, int length);
    }

    interface Presenter {
        void setProfileFragmentState(ProfileEditorFragment.ProfileEditorState state);

        ProfileEditorFragment.ProfileEditorState getProfileEditorFragmentState();

        /** Starts editing the cached profile. */
        void setInitialModeEdit();

        void setAcctDispName(String acctDispName);

        void setAcctVerificationCode(String acctVerificationCode);

        void setCustEmail(String custEmail);

        void setCustPhoneNumber(String custPhoneNumber);

        void setDebugMode(boolean debugMode);

        /** Shows the screen for the current state. */
        void onResumeFragment();

        void createUpdateButtonClick();

        void onCancelButtonClick();

        void showProfileActivationView(boolean show);

        /**
         * With a null profile the presenter does nothing.
         */
        void sendActivationCode(Ws_Profile profile, String code);

        /** @param gratuity the chosen gratuity as a fraction (0.15 for 15%). */
        void changeGratuity(double gratuity);
    }
}
