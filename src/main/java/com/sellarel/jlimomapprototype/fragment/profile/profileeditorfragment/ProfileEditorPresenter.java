/*
 * Drives the editor as a small state machine over ProfileEditorState. render sets each view's
 * visibility and editability for the current state, and the main button dispatches on the state to
 * edit, save, continue a sign-in or sign up. Each action validates the form, copies the fields
 * into a Ws_Profile and calls the server through UserDataSource, ProfileUtils or ServerCall. It
 * then caches the result on the view and either returns to READ_ONLY, opens the activation view or
 * finishes the activity. The sign-in setters must run before the first render in
 * CONTINUE_SIGN_IN_PROCESS, because the form is filled only when the state changes.
 */
package com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment;

import android.util.Patterns;
import android.widget.Toast;

import com.sellarel.jlimomapprototype.JLimoMapPrototype;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.dialog.ProfileConfirmFieldsDialog;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorContract.View.InputErrorType;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragment.ProfileEditorState;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.ProfileUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.jsonrpc.ServerCall;
import com.sellarel.ws.obj.Ws_Base;
import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.profile.Ws_Profile;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The profile editor's logic: which fields show in each mode, the form's rules, sign up (terms,
 * save with the additional sign-up values, activation), edit/save/cancel, continuing the sign-in
 * of an existing account and the phone activation.
 */
public class ProfileEditorPresenter implements ProfileEditorContract.Presenter {
    /**
     * Shared with the contract's PASSWORD_TOO_SHORT text. A 5-character password fails and a
     * 6-character one passes.
     */
    static final int MIN_PASSWORD_LENGTH = 6;
    private static final String TAG = ProfileEditorPresenter.class.getSimpleName();

    private final ProfileEditorContract.View view;
    private final UserDataSource userDataSource;
    private final Ws_InitParam initParam;
    private final JLimoMapPrototype context;
    /**
     * Collects the RxJava subscriptions made by save and verify.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stays NEW_PROFILE until the fragment or an action sets another state.
     */
    private ProfileEditorState state = ProfileEditorState.NEW_PROFILE;
    /** The mode the form was last filled for; null before the first fill. */
    private ProfileEditorState filledState;
    /**
     * Set by the first onResumeFragment. Before that, setInitialModeEdit only changes the state
     * and leaves the drawing to the resume.
     */
    private boolean viewReady;
    private boolean debugMode;
    /**
     * Null until changeGratuity runs, so readForm leaves the profile's own gratuity untouched.
     */
    private Double gratuity;
    /**
     * Sign-in values used only in CONTINUE_SIGN_IN_PROCESS. The display name, phone number and
     * email fill the form, and the verification code goes to verifyProfileByAccountInformation.
     */
    private String acctDispName;
    private String acctVerificationCode;
    private String custEmail;
    private String custPhoneNumber;

    @Inject
    public ProfileEditorPresenter(ProfileEditorContract.View view, UserDataSource userDataSource,
                                  Ws_InitParam initParam, JLimoMapPrototype context) {
        this.view = view;
        this.userDataSource = userDataSource;
        this.initParam = initParam;
        this.context = context;
    }

    @Override
    public void setProfileFragmentState(ProfileEditorState state) {
        this.state = state;
    }

    @Override
    public ProfileEditorState getProfileEditorFragmentState() {
        return state;
    }

    @Override
    public void setInitialModeEdit() {
        // Also reached from the Edit button in READ_ONLY, which is how a read-only profile becomes
        // editable.
        state = ProfileEditorState.EDIT_PROFILE;
        if (viewReady) {
            render();
        }
    }

    @Override
    public void setAcctDispName(String acctDispName) {
        this.acctDispName = acctDispName;
    }

    @Override
    public void setAcctVerificationCode(String acctVerificationCode) {
        this.acctVerificationCode = acctVerificationCode;
    }

    @Override
    public void setCustEmail(String custEmail) {
        this.custEmail = custEmail;
    }

    @Override
    public void setCustPhoneNumber(String custPhoneNumber) {
        this.custPhoneNumber = custPhoneNumber;
    }

    @Override
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    @Override
    public void changeGratuity(double gratuity) {
        this.gratuity = gratuity;
    }

    @Override
    public void onResumeFragment() {
        viewReady = true;
        // the activation code view stays as it is until it is closed
        if (!view.isActivationViewOnScreen()) {
            render();
        }
    }

    /** Shows the screen of the current mode; the form is filled when the mode changed. */
    private void render() {
        Ws_Profile profile = view.getCachedProfile();
        boolean editable = state != ProfileEditorState.READ_ONLY;
        boolean newProfile = state == ProfileEditorState.NEW_PROFILE;
        // The username and password fields show only when signing up a new profile and email is
        // the login.
        boolean login = newProfile && initParam.isUseEmailAsLogin();
        view.clearAllInputFieldsErrors();
        view.showProfileActivationCodeView(false);
        view.showProfileInfo(true);
        view.enableFirstLastNameViewEditorMode(editable);
        view.enableEmailViewEditorMode(editable);
        // The phone number can be typed only in NEW_PROFILE. Editing and continuing a sign-in keep
        // it fixed.
        view.enablePhoneNumberViewEditorMode(newProfile);
        view.enableUsernameViewEditorMode(login);
        view.showUsernameView(login);
        view.showPasswordConfirmPassword(login);
        view.showPasswordConfirmPasswordViews(login);
        view.hideCreateUpdateEditButton(false);
        view.setCreateUpdateButtonTitle(buttonTitle());
        view.showCancelButton(state == ProfileEditorState.EDIT_PROFILE);
        view.setCancelEditorButtonTitle("Cancel");
        // The options menu appears only in READ_ONLY, and not when the options fragment is already
        // on screen.
        view.showOptionsMenu(state == ProfileEditorState.READ_ONLY && !view.isOptionsFragmentOnScreen());
        view.showActivateProfileButton(state == ProfileEditorState.READ_ONLY && needsActivation(profile));
        // Gratuity is offered only while creating or editing, and only when the server sent
        // gratuity values.
        boolean gratuityShown = (newProfile || state == ProfileEditorState.EDIT_PROFILE)
                && initParam.getCustMobAppGratuityValues() != null;
        view.showGratuityView(gratuityShown);
        if (gratuityShown) {
            // The profile stores a fraction and the view a whole percent, so 0.15 times 100 rounds
            // to 15. Without a stored value the default gratuity is used.
            int chosen = profile != null && profile.getGratuityPercentage() != null
                    ? (int) Math.round(profile.getGratuityPercentage() * 100) : initParam.getCustMobAppDefaultGratuity();
            view.setupGratuityView(initParam.isCustMobAppDisableChangeOfGratuityAndUseDefaultValue(),
                    initParam.getCustMobAppGratuityValues(), chosen);
        }
        // Filling only on a state change keeps typed text when the fragment resumes in the same
        // state. Going to READ_ONLY after a save or cancel refills the fields from the cached
        // profile.
        if (filledState != state) {
            filledState = state;
            fillForm(profile);
        }
        // Flagged only in READ_ONLY with email login, when the verified flag is false or null.
        boolean emailUnverified = state == ProfileEditorState.READ_ONLY && initParam.isUseEmailAsLogin()
                && profile != null && !Boolean.TRUE.equals(profile.getEmailVerified());
        view.showEmailViewError(emailUnverified ? "Email not verified" : null);
        if (debugMode && profile != null) {
            view.showDebugView(profile);
        }
    }

    private String buttonTitle() {
        switch (state) {
            case READ_ONLY:
                return "Edit";
            case EDIT_PROFILE:
                return "Save";
            case CONTINUE_SIGN_IN_PROCESS:
                return "Continue";
            // NEW_PROFILE and any other state fall here.
            default:
                return "Sign Up";
        }
    }

    private void fillForm(Ws_Profile profile) {
        if (state == ProfileEditorState.CONTINUE_SIGN_IN_PROCESS) {
            // Splits the display name at its first space, so "a b c" gives first name "a" and last
            // name "b c". A single word gives an empty last name.
            String name = acctDispName == null ? "" : acctDispName.trim();
            int space = name.indexOf(' ');
            view.setFirstName(space < 0 ? name : name.substring(0, space));
            view.setLastName(space < 0 ? "" : name.substring(space + 1).trim());
            view.setPhoneNumber(custPhoneNumber);
            view.setEmailAddress(custEmail);
        } else if (profile != null && profile.getCustId() > 0) {
            // Reached only for a profile the server already gave an id; other states then leave
            // the fields alone. The password fields are cleared and never shown.
            view.setFirstName(profile.getNameFirst());
            view.setLastName(profile.getNameLast());
            view.setPhoneNumber(profile.getPhoneNumber());
            view.setEmailAddress(profile.getEmail());
            view.setUserName(profile.getUsername());
            view.setPassword("");
            view.setConfirmationPassword("");
        }
    }

    private boolean needsActivation(Ws_Profile profile) {
        // Activation is needed only for a saved profile (id above 0) when phone login is enabled
        // and the number is not yet active.
        return profile != null && profile.getCustId() > 0 && initParam.isEnablePhoneNumLogin() && !profile.isPhoneNumberActive();
    }

    @Override
    public void createUpdateButtonClick() {
        // The keyboard is hidden before any action, so dialogs and progress are not covered by it.
        view.setKeyboardVisible(false);
        switch (state) {
            case READ_ONLY:
                setInitialModeEdit();
                break;
            case EDIT_PROFILE:
                save();
                break;
            case CONTINUE_SIGN_IN_PROCESS:
                continueSignIn();
                break;
            default:
                signUp();
        }
    }

    /** The form's problems; the login fields are checked only when a login is created. */
    private List<InputErrorType> validate(boolean withLogin) {
        List<InputErrorType> errors = new ArrayList<>();
        if (view.getFirstName().trim().isEmpty()) {
            errors.add(InputErrorType.FIRST_NAME);
        }
        if (view.getLastName().trim().isEmpty()) {
            errors.add(InputErrorType.LAST_NAME);
        }
        if (!view.isValidPhoneNumber()) {
            errors.add(InputErrorType.PHONE_NUM);
        }
        // An empty email is an error only when email is the login. A non-empty one must match
        // Patterns.EMAIL_ADDRESS either way.
        String email = view.getEmailAddress().trim();
        if (email.isEmpty()) {
            if (initParam.isUseEmailAsLogin()) {
                errors.add(InputErrorType.EMAIL_EMPTY);
            }
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            errors.add(InputErrorType.EMAIL_INVALID);
        }
        if (withLogin) {
            if (view.getUserName().trim().isEmpty()) {
                errors.add(InputErrorType.USERNAME);
            }
            String password = view.getPassword();
            String confirmation = view.getConfirmationPassword();
            if (password.isEmpty()) {
                errors.add(InputErrorType.PASSWORD_EMPTY);
            } else if (password.length() < MIN_PASSWORD_LENGTH) {
                errors.add(InputErrorType.PASSWORD_TOO_SHORT);
            }
            // Passwords are not trimmed. A mismatch is reported only when both are filled, so
            // "abcdef" with an empty confirmation gives CONF_PASSWORD_EMPTY and not CONF_PASSWORD.
            if (confirmation.isEmpty()) {
                errors.add(InputErrorType.CONF_PASSWORD_EMPTY);
            } else if (!password.isEmpty() && !password.equals(confirmation)) {
                errors.add(InputErrorType.CONF_PASSWORD);
            }
        }
        // Every problem is shown at once. With none, errors left from an earlier try are cleared.
        if (!errors.isEmpty()) {
            view.showUIInputProblems(errors);
        } else {
            view.clearAllInputFieldsErrors();
        }
        return errors;
    }

    private Ws_Profile readForm(Ws_Profile profile) {
        profile.setNameFirst(view.getFirstName().trim());
        profile.setNameLast(view.getLastName().trim());
        // The phone number is stored as typed, unlike the trimmed names and email.
        profile.setPhoneNumber(view.getPhoneNumber());
        profile.setEmail(view.getEmailAddress().trim());
        if (gratuity != null) {
            profile.setGratuityPercentage(gratuity);
        }
        return profile;
    }

    private Ws_Profile cachedOrNew() {
        Ws_Profile profile = view.getCachedProfile();
        return profile != null ? profile : new Ws_Profile();
    }

    private void signUp() {
        // The login fields are validated and copied only when email is the login.
        boolean login = initParam.isUseEmailAsLogin();
        if (!validate(login).isEmpty()) {
            return;
        }
        Ws_Profile profile = readForm(cachedOrNew());
        if (login) {
            profile.setUsername(view.getUserName().trim());
            profile.setPassword(view.getPassword());
        }
        // Nothing is sent until the terms are accepted. The profile the dialog hands back is the
        // one that is created.
        view.showAgreementDialog(profile, new ProfileEditorFragment.UserAgreementDialogListener() {
            @Override
            public void onOk(Ws_Profile agreed) {
                createProfile(agreed);
            }

            @Override
            public void onCancel() {
                Logger.print(TAG, "terms declined");
            }
        });
    }

    private void createProfile(Ws_Profile profile) {
        view.showProgressBar("Creating profile");
        // The additional sign-up values travel with the profile. A reply carrying an error text
        // counts as a failure, the same as onError.
        ProfileUtils.saveProfile(context, profile, view.getAdditionalSignUpOptions(), new ProfileUtils.SaveProfileCallback() {
            @Override
            public void onSuccess(Ws_Profile response, String message) {
                view.hideProgressBar();
                if (StringUtils.isNullOrEmpty(response.getError())) {
                    signedIn(response);
                } else {
                    signUpFailed(profile, response.getError(), response.getErrorType());
                }
            }

            @Override
            public void onError(String error, Ws_Base.ErrorType errorType) {
                view.hideProgressBar();
                signUpFailed(profile, error, errorType);
            }
        });
    }

    private void signUpFailed(Ws_Profile profile, String error, Ws_Base.ErrorType errorType) {
        // When the phone number already exists, the user goes to sign-in by phone with the entered
        // profile instead of seeing an error.
        if (errorType == Ws_Base.ErrorType.PHONE_NUMBER_EXISTS) {
            view.openSignInPhoneNumberFragment(profile);
        } else {
            view.showDialogMessage("Error", error);
        }
    }

    /** The server's profile becomes the current one; the screen closes unless the phone needs activation. */
    private void signedIn(Ws_Profile profile) {
        view.cacheProfile(profile);
        // When activation is needed, the screen switches to READ_ONLY, is drawn, and then the
        // activation code view is laid over it.
        if (needsActivation(profile)) {
            state = ProfileEditorState.READ_ONLY;
            render();
            showProfileActivationView(true);
        } else {
            view.finishProfileActivity();
        }
    }

    private void save() {
        if (!validate(false).isEmpty()) {
            return;
        }
        Ws_Profile profile = readForm(cachedOrNew());
        view.showProgressBar("Saving profile");
        // On success the server's copy replaces the cached one and the editor returns to
        // READ_ONLY, which refills the form from it.
        disposables.add(userDataSource.saveProfile(profile).subscribe(saved -> {
            view.hideProgressBar();
            view.cacheProfile(saved);
            state = ProfileEditorState.READ_ONLY;
            render();
            view.showToastMessage("Profile saved", Toast.LENGTH_SHORT);
        }, error -> {
            view.hideProgressBar();
            view.showDialogMessage("Error", error.getMessage());
        }));
    }

    @Override
    public void onCancelButtonClick() {
        // the form goes back to the cached profile
        state = ProfileEditorState.READ_ONLY;
        render();
    }

    private void continueSignIn() {
        if (!validate(false).isEmpty()) {
            return;
        }
        // A fresh profile, not the cached one, so only the typed fields are checked and sent.
        Ws_Profile profile = readForm(new Ws_Profile());
        view.showProfileConfirmFieldsDialog(profile, new ProfileConfirmFieldsDialog.ProfileConfirmDialogListener() {
            @Override
            public void onConfirm() {
                verify(profile);
            }

            @Override
            public void onCancel() {
                Logger.print(TAG, "sign-in fields not confirmed");
            }
        });
    }

    private void verify(Ws_Profile profile) {
        Ws_Profile cached = view.getCachedProfile();
        view.showProgressBar("Signing in");
        // Without a cached profile the customer id sent is -1. The device id and company id go
        // along with the account's verification code.
        disposables.add(userDataSource.verifyProfileByAccountInformation(cached != null ? cached.getCustId() : -1,
                acctVerificationCode, profile.getNameFirst(), profile.getNameLast(), profile.getPhoneNumber(),
                DeviceUtils.getDeviceId(context), initParam.getCompId()).subscribe(verified -> {
            view.hideProgressBar();
            signedIn(verified);
        }, error -> {
            view.hideProgressBar();
            // The error is shown on the phone field rather than in a dialog.
            view.showPhoneNumberViewError(error.getMessage());
        }));
    }

    @Override
    public void showProfileActivationView(boolean show) {
        // Hiding the form turns off the cancel, activate and options controls. Showing it again
        // lets them follow the state, as render does.
        view.showProfileActivationCodeView(show);
        view.showProfileInfo(!show);
        view.hideCreateUpdateEditButton(show);
        view.showCancelButton(!show && state == ProfileEditorState.EDIT_PROFILE);
        view.showActivateProfileButton(!show && state == ProfileEditorState.READ_ONLY && needsActivation(view.getCachedProfile()));
        view.showOptionsMenu(!show && state == ProfileEditorState.READ_ONLY);
    }

    @Override
    public void sendActivationCode(Ws_Profile profile, String code) {
        if (profile == null) {
            return;
        }
        view.showProgressBar("Activating profile");
        // Sends the customer id and code to ActivateProfile. An error text in the reply leads to
        // activationFailed, while a failed call shows an error dialog.
        ServerCall.call("ActivateProfile", ServerCall.param("custId", profile.getCustId(), "activationCode", code),
                Ws_Profile.class, new ServerCall.Reply<Ws_Profile>() {
                    @Override
                    public void onReply(Ws_Profile reply) {
                        view.hideProgressBar();
                        if (StringUtils.isNullOrEmpty(reply.getError())) {
                            view.cacheProfile(reply);
                            // Success caches the activated profile and closes the profile
                            // activity.
                            view.finishProfileActivity();
                        } else {
                            view.activationFailed();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        view.hideProgressBar();
                        view.showDialogMessage("Error", message);
                    }
                });
    }
}
