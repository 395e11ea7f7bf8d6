/*
 * Shows the profile screen used to create, edit or view a user profile, and the activation-code
 * screen that can replace it. The screen acts as the passive View of ProfileEditorContract: an
 * injected presenter decides what is shown, fills the fields, validates the input and reports
 * errors back through the show/set methods here. In onAttach the fragment is injected and reads
 * its mode from the argument bundle, along with optional JSON arguments that are passed on to the
 * presenter. onCreateView binds every widget, adds one extra input field per server sign-up option
 * for a profile that has no customer id yet, and connects the button listeners. Clicks and back
 * presses are routed to the presenter or the host activity. The host activity is reached through
 * IProfileActivity, IProgressActivity and ProfileActivity casts.
 */
package com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.sellarel.api.redis.entity.GeocodeApiPrefs;
import com.sellarel.api.redis.entity.PlacesApiPrefs;
import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.IProgressActivity;
import com.sellarel.jlimomapprototype.activity.profile.IProfileActivity;
import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivity;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.databinding.FragmentProfileEditorBinding;
import com.sellarel.jlimomapprototype.dialog.MessageDialog;
import com.sellarel.jlimomapprototype.dialog.OneButtonViewBodyQuestionDlg;
import com.sellarel.jlimomapprototype.dialog.ProfileConfirmFieldsDialog;
import com.sellarel.jlimomapprototype.fragment.CCEditorFragment;
import com.sellarel.jlimomapprototype.fragment.IBackButtonHandler;
import com.sellarel.jlimomapprototype.fragment.profile.AbstractProfileFragment;
import com.sellarel.jlimomapprototype.fragment.profile.ProfileFragmentFactory;
import com.sellarel.jlimomapprototype.fragment.profile.SignUpAdditionalField;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.jlimomapprototype.utils.DisplayUtils;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.IconUtils;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.reservation.ToastUtils;
import com.sellarel.jlimomapprototype.view.IActivationCodeView;
import com.sellarel.jlimomapprototype.view.IGratuityView;
import com.sellarel.jlimomapprototype.view.PhoneNumberView;
import com.sellarel.jlimomapprototype.view.TrButton;
import com.sellarel.jlimomapprototype.view.TrEditText;
import com.sellarel.jlimomapprototype.view.TrTextInputLayout;
import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.profile.Ws_Profile;
import com.sellarel.ws.obj.profile.Ws_SignUpOption;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements both the presenter's View contract and IBackButtonHandler, so the host activity can
 * ask it whether a back press was consumed.
 */
public class ProfileEditorFragment extends AbstractProfileFragment implements IBackButtonHandler, ProfileEditorContract.View {
    public final static String TAG = ProfileEditorFragment.class.getCanonicalName();
    /**
     * Bundle key for the editor mode. getInstance stores the enum constant's name under it, and
     * onAttach turns it back with valueOf.
     */
    public static final String PROFILE_MODE_STRING_IDENTIFIER = "PROFIEL_MODE_STRING_IDENTIFIER";
    /**
     * Bundle key for the JSON form of ProfileFragmentFactory.ProfileEditorFragmentArgs.
     * getInstance does not set it. onAttach parses it inside a catch-all block, so a missing or
     * malformed value only skips the presenter setters.
     */
    public static final String PROFILE_ARGS_STRING_IDENTIFIER = "PROFILE_ARGS_STRING_IDENTIFIER";
    /**
     * Error text used by showUIInputProblems for every required field left empty.
     */
    private static final String THIS_FIELD_CAN_NOT_BE_EMPTY = "This field can not be empty";
    /**
     * The additional sign-up fields built from the {@link Ws_SignUpOption} list.
     */
    private List<SignUpAdditionalField> additionalFields = new ArrayList<>();
    /**
     * Kept so showDebugView can push the places and geocoder order strings into the layout's
     * binding variables.
     */
    private FragmentProfileEditorBinding binding;
    private TrEditText firstNameET;
    private ImageView ivFirstName;
    private TrTextInputLayout firstNameTextInputLayout;
    private TrEditText lastNameET;
    private ImageView ivLastName;
    private TrTextInputLayout lastNameTextInputLayout;
    private TrEditText emailET;
    private ImageView ivEmail;
    private TrTextInputLayout emailTextInputLayout;
    private TrEditText usernameET;
    private ImageView ivUsername;
    private TrTextInputLayout usernameTextInputLayout;
    private TrEditText passwordET;
    private ImageView ivPassword;
    private TrTextInputLayout passwordTextInputLayout;
    private TrEditText confirmPasswordET;
    private ImageView ivConfirmPassword;
    private TrTextInputLayout confirmPasswordTextInputLayout;
    /**
     * Custom phone view that does its own validation and shows its own error, so it has no
     * TrTextInputLayout field here.
     */
    private PhoneNumberView phoneNumberET;
    private ImageView ivPhoneNumber;
    private TrButton createUpdateButton;
    private TrButton cancelEditorModeButton;
    private IGratuityView gratuityView;
    private ScrollView scrollView;
    private RelativeLayout entireLayout;
    /**
     * Captured in onCreateOptionsMenu. While it is still null, showOptionsMenu does nothing.
     */
    private Menu menu;
    /**
     * Parent layout for the SignUpAdditionalField views created in addToSignUpOptionsContainer.
     */
    private LinearLayout optionsContainer;
    /**
     * Wrapper of the profile info fields, hidden while the activation code view is shown.
     */
    private LinearLayout profileInfoWrapper;
    /**
     * Its visibility is the only record of whether the activation screen is open. The back
     * handlers and isActivationViewOnScreen all read it.
     */
    private IActivationCodeView activationCodeView;

    /**
     * Injected in onAttach before setInitMode runs. setInitMode calls it without a null check, so
     * injection must succeed first.
     */
    @Inject
    ProfileEditorContract.Presenter presenter;
    @Inject
    UserDataSource userDataSource;
    /**
     * Injected init parameters, used only to decide which sign-up option fields to add.
     * showDebugView reads its own copy from AppState instead.
     */
    @Inject
    Ws_InitParam initParam;
    private String placeApiOrder="test order";
    /**
     * Forwards events from the activation code view to the presenter and to the host activity.
     */
    private IActivationCodeView.ActivationCodeViewListener activationCodeViewListener = new IActivationCodeView.ActivationCodeViewListener() {
        @Override
        public void onActivate(String code) {
            // Only sends the code while attached. Without a context the current profile would be
            // null anyway.
            if (getContext() != null) {
                presenter.sendActivationCode(getCurrentProfile(), code);
            }
        }

        @Override
        public void onResendCode() {
            // Resending is left to the host activity, and nothing happens if the host does not
            // implement IProfileActivity.
            if (getActivity() instanceof IProfileActivity) {
                ((IProfileActivity) getActivity()).checkProfileActivation();
            }
        }

        // Shows the fragment-level progress with a fixed message, which hides the whole profile
        // layout until hideProgressBar is called.
        public void showProgressBar() {
            ProfileEditorFragment.this.showProgressBar("Sending Activation Code");
        }


        public void hideProgressBar() {
            ProfileEditorFragment.this.hideProgressBar();
        }
    };


    /**
     * Opens the activation view through the presenter, but only when the host is an
     * IProfileActivity and a cached profile exists.
     */
    private View.OnClickListener activateProfileOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getActivity() instanceof IProfileActivity) {
                if (getCurrentProfile() != null) {
                    presenter.showProfileActivationView(true);
                }
            }
        }
    };

    /**
     * This {@link View.OnClickListener} which attached to clicking on the "CANCEL" {@link TrButton} that is shown
     * only during editor mode.
     */
    private View.OnClickListener cancelButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Guards against clicks that arrive after the fragment has been detached from its
            // context.
            if (getContext() != null) {
                presenter.onCancelButtonClick();
            }
        }
    };

    /**
     * This is the {@link View.OnClickListener} by which user ends the sign in process or the editor mode after accessing
     * one of the two editing modes of the {@link ProfileEditorFragment}.
     */
    private View.OnClickListener createUpdateButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View onClickView) {
            if (getContext() != null) {
                // The soft keyboard is dismissed first, then the presenter gets the create or
                // update click.
                hideKeyboard();
                presenter.createUpdateButtonClick();
            }
        }
    };
    private TrTextView debugCustId;
    private TrTextView debugCustCompId;
    private LinearLayout debugMenuWrapper;
    private TrTextView debugCustPhoneActivation;
    private TrTextView debugCustEmailActivation;
    private TrTextView debugCustProfileActivation;
    private TrTextView debugDeviceMQTTid;
    private TrTextView debugDeviceId;
    private TrTextView debugFOP;
    private TrTextView debugNewGoogleKeysLogic;

    /**
     * Instantiate a new instance of {@link ProfileEditorFragment} and its current editor mode
     * {@link ProfileEditorState}.
     *
     * @param mode The current editor mode of the {@link ProfileEditorFragment}.
     * @return An {@link Observable} emitting a newly instantiated instance of {@link ProfileEditorFragment}.
     */
    public static Observable<Fragment> getInstance(ProfileEditorState mode) {
        // fromCallable defers construction until subscription, so each subscriber gets a brand-new
        // fragment. Only the mode is stored in the arguments.
        return Observable.fromCallable(() -> {
            Fragment fragment = new ProfileEditorFragment();
            Bundle args = new Bundle();
            args.putString(ProfileEditorFragment.PROFILE_MODE_STRING_IDENTIFIER, mode.toString());
            fragment.setArguments(args);
            return fragment;
        });
    }

    // --------------------------------------------------------------------------------
    // --- Lifecycle methods
    // --------------------------------------------------------------------------------
    @Override
    public void onAttach(Context context) {
        // Injection has to run first, because setInitMode below uses the injected presenter.
        AndroidSupportInjection.inject(this);
        // Fallback mode. It stays NEW_PROFILE when there are no arguments, no mode string, or a
        // name that valueOf rejects, since each of those throws into the ignored catch.
        ProfileEditorState mode = ProfileEditorState.NEW_PROFILE;
        try {
            mode = ProfileEditorState.valueOf(this.getArguments().getString(PROFILE_MODE_STRING_IDENTIFIER));
            // The mode is assigned before this parse. A failure while reading the JSON arguments
            // therefore keeps the mode that was read, and only skips the four presenter setters.
            ProfileFragmentFactory.ProfileEditorFragmentArgs args = GsonUtils.fromJson(
                    this.getArguments().getString(PROFILE_ARGS_STRING_IDENTIFIER),
                    ProfileFragmentFactory.ProfileEditorFragmentArgs.class);
            if (presenter != null) {
                presenter.setAcctDispName(args.accountDisplayName);
                presenter.setAcctVerificationCode(args.accountVerificationCode);
                presenter.setCustEmail(args.customerEmail);
                presenter.setCustPhoneNumber(args.customerPhoneNumber);
            }

        } catch (Throwable ignored) {
        }
        // Runs whatever happened in the try block, so the presenter always receives a state before
        // the view is created.
        setInitMode(mode);
        super.onAttach(context);
    }

    /**
     * Returns the profile cached in AppState, or null once the fragment has no context. It reads
     * the same store that cacheProfile writes.
     */
    private Ws_Profile getCurrentProfile() {
        if (getContext() != null) {
           return  AppState.getCurrentProfile(this.getContext(), false);
        }
        return null;
    }

    /**
     * Set the initial mode the {@link ProfileEditorFragment} will be set to.
     *
     * @param mode The {@link ProfileEditorState} to initially set to the {@link ProfileEditorFragment}
     */
    public void setInitMode(ProfileEditorState mode) {

        // Always records the state. EDIT_PROFILE also triggers the presenter's extra edit-mode
        // setup.
        presenter.setProfileFragmentState(mode);
        if (mode == ProfileEditorState.EDIT_PROFILE) {
            presenter.setInitialModeEdit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        this.setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initiate binding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_editor, null, false);
        View root = binding.getRoot();
        firstNameET = root.findViewById(R.id.fragment_profile_editor_first_name_et);
        lastNameET = root.findViewById(R.id.fragment_profile_editor_last_name_et);
        phoneNumberET = root.findViewById(R.id.fragment_profile_editor_phonenum_pnv);
        emailET = root.findViewById(R.id.fragment_profile_editor_email_et);
        usernameET = root.findViewById(R.id.fragment_profile_editor_username_et);
        passwordET = root.findViewById(R.id.fragment_profile_editor_password_et);
        confirmPasswordET = root.findViewById(R.id.fragment_profile_editor_confirm_passwork_et);
        ivFirstName = root.findViewById(R.id.fragment_profile_editor_firstname_imageview);
        ivLastName = root.findViewById(R.id.fragment_profile_editor_lastname_imageview);
        ivPhoneNumber = root.findViewById(R.id.fragment_profile_editor_phonenum_imageview);
        ivEmail = root.findViewById(R.id.fragment_profile_editor_email_imageview);
        ivUsername = root.findViewById(R.id.fragment_profile_editor_username_imageview);
        ivPassword = root.findViewById(R.id.fragment_profile_editor_password_imageview);
        ivConfirmPassword = root.findViewById(R.id.fragment_profile_editor_confirm_password_imageview);
        createUpdateButton = root.findViewById(R.id.fragment_profile_editor_action_button);
        cancelEditorModeButton = root.findViewById(R.id.fragment_profile_editor_cancel_editor_mode_button);
        activateProfileButton = root.findViewById(R.id.fragment_profile_editor_activate_profile);
        entireLayout = root.findViewById(R.id.fragment_profile_editor_whole_scroll_view);
        gratuityView = root.findViewById(R.id.gratuity_view);
        scrollView = root.findViewById(R.id.scroll_view);
        optionsContainer = root.findViewById(R.id.fragment_profile_editor_additional_fields_container);
        // showOptionsMenu(false) only has an effect if the menu has already been created.
        // Otherwise onCreateOptionsMenu sets the item's visibility from the current state.
        scrollView.setEnabled(true);
        showOptionsMenu(false);
        // add all additional sign-up options to the container
        if (initParam.getMobileSignUpOptions() != null && userDataSource.fetchUserProfile().getCustId() == -1) {
            for (Ws_SignUpOption option : initParam.getMobileSignUpOptions()) {
                addToSignUpOptionsContainer(option);
            }
        }

        // set up the verification profile
        profileInfoWrapper = root.findViewById(R.id.profile_editor_info_wrapper);
        activationCodeView = root.findViewById(R.id.profile_editor_activation_code_view);

        // The activation view always describes phone number verification, and its events go to
        // activationCodeViewListener.
        activationCodeView.setDescription("Verify your phone number");
        activationCodeView.setCallback(activationCodeViewListener);

        // initiate the fields that will error will be shown on them
        firstNameTextInputLayout = root.findViewById(R.id.fragment_profile_editor_first_name_input_layout);
        lastNameTextInputLayout = root.findViewById(R.id.fragment_profile_editor_last_name_input_layout);
        emailTextInputLayout = root.findViewById(R.id.fragment_profile_editor_email_input_layout);
        usernameTextInputLayout = root.findViewById(R.id.fragment_profile_editor_username_input_layout);
        passwordTextInputLayout = root.findViewById(R.id.fragment_profile_editor_password_input_layout);
        confirmPasswordTextInputLayout = root.findViewById(R.id.fragment_profile_editor_conf_password_input_layout);
        // Cancel, activate and gratuity widgets start hidden. The presenter reveals them later
        // through showCancelButton, showActivateProfileButton and showGratuityView.
        cancelEditorModeButton.setVisibility(View.GONE);
        activateProfileButton.setTrText("Enter activation code");
        cancelEditorModeButton.setTrText("Cancel");
        activateProfileButton.setVisibility(View.GONE);
        gratuityView.setVisibility(View.GONE);
        activateProfileButton.setOnClickListener(activateProfileOnClickListener);
        createUpdateButton.setOnClickListener(createUpdateButtonOnClickListener);
        cancelEditorModeButton.setOnClickListener(cancelButtonOnClickListener);

        // Touching empty space dismisses the keyboard. Returning false leaves the touch
        // unconsumed, so normal handling continues.
        root.setOnTouchListener((view, event) -> {
            hideKeyboard(new ArrayList<>(Arrays.asList(view)));
            return false;
        });
        // The toolbar back button starts visible. handleBackButton can change it again before
        // popping this screen.
        if (getActivity() != null && getActivity() instanceof IProfileActivity) {
            ((IProfileActivity) getActivity()).setBackToolbarButtonVisible(true);
        }
        debugCustId = root.findViewById(R.id.debug_cust_id);
        debugCustCompId = root.findViewById(R.id.debug_cust_comp_id);
        debugCustPhoneActivation = root.findViewById(R.id.debug_cust_phone_activation);
        debugCustEmailActivation = root.findViewById(R.id.debug_cust_email_active);
        debugCustProfileActivation = root.findViewById(R.id.debug_cust_profile_active);
        debugMenuWrapper = root.findViewById(R.id.debug_options_menu);
        debugDeviceMQTTid = root.findViewById(R.id.debug_device_mqtt_id);
        debugDeviceId = root.findViewById(R.id.debug_device_id);
        debugFOP = root.findViewById(R.id.debug_fop);
        debugNewGoogleKeysLogic = root.findViewById(R.id.debug_new_google_keys_logic_enabled);

        // The presenter learns whether the device is in debug mode. The debug panel is only filled
        // through showDebugView.
        presenter.setDebugMode(DeviceUtils.isDebugModeOn(getContext()));
        return root;
    }

    @Override
    public void showProfileActivationCodeView(boolean isShow) {
        // Controls only the activation view. The profile fields are hidden or shown separately
        // through showProfileInfo.
        activationCodeView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProfileInfo(boolean show) {
        profileInfoWrapper.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideCreateUpdateEditButton(boolean hide) {
        // Inverted flag: true hides the button and false shows it.
        createUpdateButton.setVisibility(hide ? View.GONE:View.VISIBLE);

    }
    @Override
    public String getFirstName() {
        // The getters read the live widget text on every call, so the presenter always sees the
        // latest edits. Nothing is cached here.
        return firstNameET.getText().toString();
    }

    @Override
    public void setFirstName(String firstName) {
        firstNameET.setText(firstName);
    }

    @Override
    public String getLastName() {
        return lastNameET.getText().toString();
    }

    @Override
    public void setLastName(String lastName) {
        lastNameET.setText(lastName);
    }

    @Override
    public String getEmailAddress() {
        return emailET.getText().toString();
    }

    @Override
    public void setEmailAddress(String emailAddress) {
        emailET.setText(emailAddress);
    }

    @Override
    public String getUserName() {
        return usernameET.getText().toString();
    }

    @Override
    public void setUserName(String userName) {
        usernameET.setText(userName);
    }

    @Override
    public String getPassword() {
        return passwordET.getText().toString();
    }

    @Override
    public void setPassword(String password) {
        passwordET.setText(password);
    }

    @Override
    public String getConfirmationPassword() {
        return confirmPasswordET.getText().toString();
    }

    @Override
    public void setConfirmationPassword(String confirmationPassword) {
        confirmPasswordET.setText(confirmationPassword);
    }

    @Override
    public String getPhoneNumber() {
        // The phone value comes from PhoneNumberView's own getter, not from raw edit text.
        return phoneNumberET.getPhoneNumber();
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        phoneNumberET.setPhoneNumber(phoneNumber);
    }

    @Override
    public void showGratuityView(boolean show) {
        if (show) {
            gratuityView.setVisibility(View.VISIBLE);
        } else {
            gratuityView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUsernameView(boolean show) {
        // The input layout, the icon and the edit text are switched together, so no empty row or
        // icon is left behind.
        if (show) {
            usernameTextInputLayout.setVisibility(View.VISIBLE);
            ivUsername.setVisibility(View.VISIBLE);
            usernameET.setVisibility(View.VISIBLE);
        } else {
            usernameTextInputLayout.setVisibility(View.GONE);
            ivUsername.setVisibility(View.GONE);
            usernameET.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPhoneNumberViewError(String errorMsg) {
        // Phone errors go through PhoneNumberView's own error slot. clearAllInputFieldsErrors
        // resets it by passing null.
        phoneNumberET.setErrorToShowOnTextInputLayout(errorMsg);
    }

    @Override
    public boolean isValidPhoneNumber() {
        return phoneNumberET.isValidPhoneNumber();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Captured before hideProgressBar, which always makes the layout visible. The check below
        // needs to know whether a progress display had hidden it.
        boolean hiddenByProgress = entireLayout.getVisibility() == View.GONE;
        hideProgressBar();
        // When the options fragment is running and a progress display had hidden the layout, the
        // layout and the create/update button are shown again. isOptionsFragmentOnScreen casts the
        // host to IProfileActivity without checking, so the host must implement it.
        if (isOptionsFragmentOnScreen() && hiddenByProgress) {
            entireLayout.setVisibility(View.VISIBLE);
            showCreateUpdateButton(true);
        }
        // The presenter refreshes its state on every resume, then any keyboard left open is
        // dismissed.
        presenter.onResumeFragment();
        hideKeyboard();
    }

    @Override
    public void showAgreementDialog(final Ws_Profile profile, final UserAgreementDialogListener callback) {
        // The terms page is loaded from Config.getTermsFileUrl into a WebView with JavaScript
        // enabled, and shown inside a one-button dialog.
        WebView view = new WebView(getActivity());
        view.getSettings().setJavaScriptEnabled(true);
        view.loadUrl(Config.getTermsFileUrl());

        OneButtonViewBodyQuestionDlg dlg = new OneButtonViewBodyQuestionDlg(getActivity());
        dlg.show("Terms and conditions", "I agree", view, new OneButtonViewBodyQuestionDlg.Callback() {
            @Override
            public void onOk() {
                // Agreeing sets chargeAgree on the given profile and passes that same object to
                // the callback. With a null profile the callback is never called.
                if (profile != null) {
                    profile.setChargeAgree(true);
                    if (callback != null) {
                        callback.onOk(profile);
                    }
                }
            }

            @Override
            public void onCancel() {
                // Declining notifies the callback first and then shows a blocking error message.
                // Dismissing the dialog does neither.
                if (callback != null) {
                    callback.onCancel();
                }
                MessageDialog dlg = new MessageDialog(getActivity());
                dlg.show("Error", "You must agree with service Terms and Conditions to proceed with ride");
            }

            @Override
            public void onDismiss() {

            }
        });

    }

    @Override
    public Ws_Profile getCachedProfile() {
        if (getContext() != null) {
            return AppState.getCurrentProfile(getContext(), false);
        }
        return null;
    }

    @Override
    public void showProfileConfirmFieldsDialog(Ws_Profile profile, ProfileConfirmFieldsDialog.ProfileConfirmDialogListener callback) {
        // The dialog is filled from the profile's first name, last name, phone and email, so
        // profile must not be null.
        ProfileConfirmFieldsDialog dialog = new ProfileConfirmFieldsDialog(getContext());
        dialog.show(profile.getNameFirst(), profile.getNameLast(), profile.getPhoneNumber(), profile.getEmail(), callback);
    }


    @Override
    public void showPasswordConfirmPasswordViews(boolean show) {
        // Switches only the edit texts and their icons. showPasswordConfirmPassword is the method
        // that switches the surrounding input layouts.
        if (show) {
            passwordET.setVisibility(View.VISIBLE);
            ivPassword.setVisibility(View.VISIBLE);

            confirmPasswordET.setVisibility(View.VISIBLE);
            ivConfirmPassword.setVisibility(View.VISIBLE);
        } else {
            passwordET.setVisibility(View.GONE);
            ivPassword.setVisibility(View.GONE);


            confirmPasswordET.setVisibility(View.GONE);
            ivConfirmPassword.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupGratuityView(boolean isCustMobAppDisableChangeOfGratuityAndUseDefaultValue, int[] arrayWithIntValues, int custMobAppDefaultGratuity) {

        // Sets up the gratuity widget with the allowed values and the default, and reports changes
        // to the presenter.
        gratuityView.setUpUIElementsValueAndCallback(isCustMobAppDisableChangeOfGratuityAndUseDefaultValue,
                arrayWithIntValues,
                custMobAppDefaultGratuity, new IGratuityView.GratuityValueChangeListener() {
                    @Override
                    public void onGratuityValueChange(int value, boolean isChangedByUser) {
                        // Negative values never reach the presenter. Others are divided by 100, so
                        // 15 is sent as 0.15.
                        if (value >= 0) {
                            presenter.changeGratuity(value / 100.0);
                        }
                    }
                });
    }

    @Override
    public void activationFailed() {
        activationCodeView.activationFailed();
    }


    @Override
    public void showCreateUpdateButton(boolean show) {
        if (show) {
            createUpdateButton.setVisibility(View.VISIBLE);
        } else {
            createUpdateButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCreateUpdateButtonTitle(String title) {
        // Setting a title also forces the button visible, even if it was hidden before.
        createUpdateButton.setTrText(title);
        createUpdateButton.setVisibility(View.VISIBLE);

    }

    @Override
    public Map<String, String> getAdditionalSignUpOptions() {
        // Builds a map from field code to typed text, including only fields that have user input.
        // With no options the map is empty. If two fields share a code, the later one in list
        // order wins.
        Map<String, String> additionalParams = new HashMap<>();
        for (SignUpAdditionalField field : additionalFields) {
            if (field.hasUserInput()) {
                additionalParams.put(field.getCode(), field.getTextInput());
            }
        }
        return additionalParams;
    }

    @Override
    public void showCancelButton(boolean show) {
        if (show) {
            cancelEditorModeButton.setVisibility(View.VISIBLE);
        } else {
            cancelEditorModeButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void showActivateProfileButton(boolean show) {
        if (show) {
            activateProfileButton.setVisibility(View.VISIBLE);
        } else {
            activateProfileButton.setVisibility(View.GONE);
        }
    }

    /**
     * Keyboard visibility reports are ignored by this view.
     */
    @Override
    public void setKeyboardVisible(boolean keyboardVisible) {
    }

    @Override
    public void setCancelEditorButtonTitle(String title) {
        cancelEditorModeButton.setTrText(title);
    }

    @Override
    public void showEmailViewError(String errorMessage) {
        // A null or empty message clears the email error and turns it off. Any other text is shown
        // as the error.
        if (errorMessage == null || errorMessage.isEmpty()) {
            emailTextInputLayout.setTrError("");
            emailTextInputLayout.setErrorEnabled(false);
        } else {
            emailTextInputLayout.setTrError(errorMessage);
            emailTextInputLayout.setErrorEnabled(true);
        }
    }

    @Override
    public void showPasswordConfirmPassword(boolean show) {
        if (show) {
            passwordTextInputLayout.setVisibility(View.VISIBLE);
            confirmPasswordTextInputLayout.setVisibility(View.VISIBLE);
        } else {
            passwordTextInputLayout.setVisibility(View.GONE);
            confirmPasswordTextInputLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void showDebugView(Ws_Profile profile) {
        // Fills the debug panel and requires a non-null profile. Init parameters are re-read from
        // AppState through a local that shadows the injected field.
        if (getContext() != null) {
            Ws_InitParam initParam = AppState.getInitParameters(getContext());
            debugMenuWrapper.setVisibility(View.VISIBLE);
            debugCustId.setTrText("Customer Id: " + profile.getCustId());
            debugCustCompId.setTrText("Customer Comp Id: " + profile.getCompId());
            // Phone activation status is shown only when phone number login is enabled. Email
            // status likewise depends on email login, and a null emailVerified counts as not
            // verified.
            if (initParam.isEnablePhoneNumLogin()) {
                debugCustPhoneActivation.setTrText("Phone number " +
                        (profile.isPhoneNumberActive() ? "active" : "not active (Verification Required)"));

            } else {
                debugCustPhoneActivation.setTrText("Phone Number Activation not Required");
            }
            if (initParam.isUseEmailAsLogin()) {
                debugCustEmailActivation.setTrText("Email  " +
                        ((profile.getEmailVerified() != null && profile.getEmailVerified()) ? "verified" : "not verified (Verification Required)"));
            } else {
                debugCustEmailActivation.setTrText("Email verification not required");
            }
            debugCustProfileActivation.setTrText("Profile activation: " + (profile.isActive() ? "Active (Ready To Create Jobs)" : "Not active"));
            String deviceId = DeviceUtils.getMqttClientId(getContext());
            // Ids longer than 10 characters are shortened to "***" plus their last 7 characters,
            // so a 20-character id shows characters 13 to 19. A shorter or null id leaves the
            // label unchanged.
            if (deviceId != null && deviceId.length() > 10) {
                deviceId = "***" + deviceId.substring(deviceId.length() - 7, deviceId.length());
                debugDeviceMQTTid.setTrText("Device MQTT Id: " + deviceId);
            }
            deviceId = DeviceUtils.getDeviceId(getContext());
            if (deviceId != null && deviceId.length() > 10) {
                deviceId = "***" + deviceId.substring(deviceId.length() - 7, deviceId.length());
                debugDeviceId.setTrText("Device Id: " + deviceId);
            }
            // The form-of-payment tags are joined in a fixed order: cash, card, then corporate.
            // For example, cash plus corporate gives "FOPs: CA;CH;", and nothing enabled gives
            // "FOPs: NONE".
            String fopStr = "";
            if (initParam.isEnableCashFOP()) {
                fopStr = fopStr + "CA;";
            }
            if (initParam.isEnableCCFOP()) {
                if (initParam.isDisablePersonalCreditCard()) {
                    fopStr = fopStr + "CC(only business);";
                } else {
                    fopStr = fopStr + "CC;";
                }
            }
            if (initParam.isCorpAccountsEnabled()) {
                fopStr = fopStr + "CH;";
            }
            if (fopStr.length() > 0) {
                debugFOP.setTrText("FOPs: " + fopStr);
            } else {
                debugFOP.setTrText("FOPs: NONE");
            }


            try{
                String googleKeysLogic="";
                // A key longer than 6 characters is shown as "****" plus the four characters that
                // come before its last one. For a 10-character key that is indices 5 to 8. Any
                // exception in this block shows the fallback text instead.
                if (initParam.getGoogleKey() != null && initParam.getGoogleKey().length() > 6) {
                    googleKeysLogic = googleKeysLogic + "google_key:****" + initParam.getGoogleKey().substring(initParam.getGoogleKey().length() - 5, initParam.getGoogleKey().length()-1)+"; ";
                }else{
                    googleKeysLogic += "google_key:missing;";
                }
                if (initParam.getGooglePlacesKey() != null && initParam.getGooglePlacesKey().length() > 6) {
                    googleKeysLogic = googleKeysLogic + "google_places_key:****" + initParam.getGooglePlacesKey().substring(initParam.getGooglePlacesKey().length() - 5, initParam.getGooglePlacesKey().length()-1)+";";
                }else{
                    googleKeysLogic += "google_places_key:missing;";
                }
                debugNewGoogleKeysLogic.setText(googleKeysLogic);
            }catch (Throwable e){
                debugNewGoogleKeysLogic.setText("new google key logic not implemented;");
            }

            // Each provider code is followed by ">>", so codes A and B become "A>>B>>". Both lists
            // are iterated directly, so they must not be null.
            List<PlacesApiPrefs> placeOrderList = AppState.getInitParameters(getContext()).getPlacesOrder();
            StringBuilder placesOrderApi = new StringBuilder();
            for (PlacesApiPrefs placeApiPrefs : placeOrderList) {
                placesOrderApi.append(placeApiPrefs.getCode() + ">>");

            }    List<GeocodeApiPrefs> geocodeApiOrderList = AppState.getInitParameters(getContext()).getGeocodeOrder();
            StringBuilder geocoderApi = new StringBuilder();
            for (GeocodeApiPrefs geocodeApiPrefs : geocodeApiOrderList) {
                geocoderApi.append(geocodeApiPrefs.getCode() + ">>");

            }
            // These strings go to layout binding variables, not to view fields.
            binding.setPlaceApiOrder("place api order: "+ placesOrderApi);
            binding.setGeocoderApiOrder("geocoder api order: "+ geocoderApi);
        }
    }

    @Override
    public void enableUsernameViewEditorMode(boolean enable) {
        // The enable methods lock or unlock individual fields. The presenter uses them to decide
        // what can be edited in each state.
        usernameET.setEnabled(enable);
    }

    @Override
    public void enableFirstLastNameViewEditorMode(boolean enable) {
        firstNameET.setEnabled(enable);
        lastNameET.setEnabled(enable);
    }

    @Override
    public void enableEmailViewEditorMode(boolean enable) {
        emailET.setEnabled(enable);
    }

    @Override
    public void enablePhoneNumberViewEditorMode(boolean enable) {
        phoneNumberET.setEnabled(enable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Icons are set here, after onCreateView has bound the image views. Each is loaded by
        // IconUtils at 35 by 35 from a named image with a drawable resource given.
        IconUtils.setSpecificIcon(getActivity(), ivFirstName, 35, 35, "user_icon.png", R.drawable.user_icon);
        IconUtils.setSpecificIcon(getActivity(), ivLastName, 35, 35, "user_icon.png", R.drawable.user_icon);
        IconUtils.setSpecificIcon(getActivity(), ivPhoneNumber, 35, 35, "phonenumber_icon.png", R.drawable.phonenumber_icon);
        IconUtils.setSpecificIcon(getActivity(), ivEmail, 35, 35, "email_icon.png", R.drawable.email_icon);
        IconUtils.setSpecificIcon(getActivity(), ivUsername, 35, 35, "user_icon.png", R.drawable.user_icon);
        IconUtils.setSpecificIcon(getActivity(), ivPassword, 35, 35, "password_icon.png", R.drawable.password_icon);
        IconUtils.setSpecificIcon(getActivity(), ivConfirmPassword, 35, 35, "password_icon.png", R.drawable.password_icon);
    }


    /**
     * Returns true when the back press was consumed. The checks run in order: the required email
     * in edit mode, then closing an open activation view, then leaving the screen for a profile
     * with no positive customer id.
     */
    @Override
    public boolean handleBackButton() {

        if (getActivity() != null) {
            // With email login in edit mode, an empty email blocks leaving the screen and shows a
            // toast instead.
            if (AppState.getInitParameters(getActivity()).isUseEmailAsLogin() && presenter.getProfileEditorFragmentState() == ProfileEditorState.EDIT_PROFILE) {
                if (emailET.getText().toString().isEmpty()) {
                    ToastUtils.showNotification(getActivity(), "Email is required", Toast.LENGTH_SHORT);
                    return true;
                }
            }
            if (activationCodeView.getVisibility() == View.VISIBLE) {
                presenter.showProfileActivationView(false);
                return true;
            } else { // Back button pressed from the Profile Editor Screen

                // A cached profile with cust id 0 or below pops this screen. The toolbar back
                // button stays visible only when the app does not require a profile to work. With
                // no cached profile, or a positive id, the method returns false so the host
                // decides.
                if (getCurrentProfile() != null && getCurrentProfile().getCustId() <= 0) {
                    // user has not signed in yet

                    if (getActivity() != null && getActivity() instanceof IProfileActivity) {
                        ((IProfileActivity) getActivity()).setBackToolbarButtonVisible(!AppState.getInitParameters(getContext()).isRequireProfileForWork());
                    }
                    getActivity().getSupportFragmentManager().popBackStack();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Stores the menu so showOptionsMenu can toggle the item later.
        inflater.inflate(R.menu.profile, menu);
        this.menu = menu;

        if (menu != null) {
            MenuItem menuItem = menu.findItem(R.id.profile_menu_action_show_options);
            if (menuItem != null) {
                // The options icon is loaded at 150 by 150 dp converted to pixels. If loading
                // fails, the item keeps its icon from the menu resource.
                int width = (int)DisplayUtils.dp2pixel(getActivity(), 150);
                int height = (int)DisplayUtils.dp2pixel(getActivity(), 150);
                Bitmap optionsIconBitmap = IconUtils.loadIcon(getActivity(), "options_icon.png", width, height, IconUtils.ScaleMode.EXACTLY);


                if (optionsIconBitmap != null) {
                    menuItem.setIcon(new BitmapDrawable(getActivity().getResources(), optionsIconBitmap));
                }
                // The options item is visible only in READ_ONLY state when the menu is created.
                menuItem.setVisible(presenter.getProfileEditorFragmentState() == ProfileEditorState.READ_ONLY);
            }

        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Asks the host to show options, but still falls through to super, so the selection is not
        // reported as consumed here.
        if (item.getItemId() == R.id.profile_menu_action_show_options) {
            if (getActivity() instanceof IProfileActivity) {
                ((IProfileActivity) getActivity()).showOptions();
            }
            Logger.print(getFragmentTag(), "options menu was selected");
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getFragmentTag() {
        return ProfileEditorFragment.class.getCanonicalName();
    }

    @Override
    public void hideKeyboard() {
        // Check if no view has focus:
        if (getActivity() != null) {
            // Only the view that currently has focus is used. If nothing has focus, the keyboard
            // is left as it is.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public boolean onBackButtonPressed() {
        // Narrower than handleBackButton: it only closes an open activation view and otherwise
        // leaves the back press to the caller.
        if (activationCodeView.getVisibility() == View.VISIBLE) {
            presenter.showProfileActivationView(false);
            return true;
        }
        return false;
    }

    @Override
    public void hideProgressBar() {
        // Counterpart of showProgressBar. It always restores the whole layout, even when no
        // progress was showing.
        this.entireLayout.setVisibility(View.VISIBLE);
        if (getActivity() instanceof IProgressActivity) {
            ((IProgressActivity) getActivity()).hideProgress();
        }
    }


    @Override
    public void openAddCreditCardFragment() {
        // Removes every fragment in the activity's manager, this one included. The credit card
        // editor is then added to profile_frame in the same transaction.
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            for (Fragment f : getActivity().getSupportFragmentManager().getFragments()) {
                transaction.remove(f);
            }
            // A newly created fragment's tag is still null here, so it is added without a tag.
            CCEditorFragment fragment = new CCEditorFragment();
            getProfileActivity().setActivityTitle("Add Credit Card");
            transaction
                    .add(R.id.profile_frame, fragment, fragment.getTag())
                    .commit();
        }
    }


    @Override
    public void showProgressBar(String msg) {
        // Hides the whole layout so the host's progress display is the only thing shown, with the
        // given message.
        this.entireLayout.setVisibility(View.GONE);
        if (getActivity() instanceof IProgressActivity) {
            ((IProgressActivity) getActivity()).showProgress(msg);
        }
    }

    @Override
    public void showUIInputProblems(List<ProfileEditorContract.View.InputErrorType> profileStatusList) {
        // Previous errors are cleared first, so only the errors in this list remain visible. Each
        // entry maps to a layout, a field and a message.
        if (getContext() != null) {
            String errorMsg;
            TextInputLayout viewInputLayout;
            TrEditText editText;
            clearAllInputFieldsErrors();
            for (ProfileEditorContract.View.InputErrorType profileError : profileStatusList) {
                errorMsg = null;
                viewInputLayout = null;
                editText = null;
                switch (profileError) {
                    case FIRST_NAME:
                        viewInputLayout = firstNameTextInputLayout;
                        editText = firstNameET;
                        errorMsg = THIS_FIELD_CAN_NOT_BE_EMPTY;
                        break;
                    case LAST_NAME:
                        viewInputLayout = lastNameTextInputLayout;
                        editText = lastNameET;
                        errorMsg = THIS_FIELD_CAN_NOT_BE_EMPTY;
                        break;
                    case PHONE_NUM:
                        // Phone errors are shown directly by PhoneNumberView and leave the layout
                        // null, so the focus and scroll step below is skipped for them.
                        phoneNumberET.setErrorToShowOnTextInputLayout("Invalid phone number");
                        break;
                    case EMAIL_EMPTY:
                        viewInputLayout = emailTextInputLayout;
                        editText = emailET;
                        errorMsg = THIS_FIELD_CAN_NOT_BE_EMPTY;
                        break;
                    case EMAIL_INVALID:
                        viewInputLayout = emailTextInputLayout;
                        editText = emailET;
                        errorMsg = "Invalid email";
                        break;
                    case USERNAME:
                        // A username error is shown only when email is used as login. Otherwise
                        // this entry displays nothing.
                        if (AppState.getInitParameters(getContext()).isUseEmailAsLogin()) {
                            viewInputLayout = usernameTextInputLayout;
                            editText = usernameET;
                            errorMsg = THIS_FIELD_CAN_NOT_BE_EMPTY;
                        }
                        break;
                    case PASSWORD_EMPTY:
                        viewInputLayout = passwordTextInputLayout;
                        editText = passwordET;
                        errorMsg = THIS_FIELD_CAN_NOT_BE_EMPTY;
                        break;
                    case CONF_PASSWORD_EMPTY:
                        viewInputLayout = confirmPasswordTextInputLayout;
                        editText = confirmPasswordET;
                        errorMsg = THIS_FIELD_CAN_NOT_BE_EMPTY;
                        break;
                    case PASSWORD_TOO_SHORT:
                        viewInputLayout = passwordTextInputLayout;
                        editText = passwordET;
                        // The too-short message comes from the error enum itself rather than from
                        // a literal here.
                        errorMsg = ProfileEditorContract.View.InputErrorType.PASSWORD_TOO_SHORT.msg;
                        break;
                    case CONF_PASSWORD:
                        viewInputLayout = confirmPasswordTextInputLayout;
                        editText = confirmPasswordET;
                        errorMsg = "Password and confirm password do not match";
                }
                if (errorMsg != null && viewInputLayout != null) {
                    viewInputLayout.setErrorEnabled(true);
                    viewInputLayout.setError(errorMsg);
                    // Focus and scrolling follow the list's first entry only. For [EMAIL_INVALID,
                    // PASSWORD_TOO_SHORT], both errors show, the email field gets focus, and the
                    // view scrolls to the email layout's bottom. First and last name scroll to the
                    // layout's top instead.
                    if (profileStatusList != null && profileStatusList.size() > 0 && profileStatusList.get(0).equals(profileError)) {
                        editText.requestFocus();
                        if (profileError == ProfileEditorContract.View.InputErrorType.FIRST_NAME || profileError == ProfileEditorContract.View.InputErrorType.LAST_NAME || profileError == ProfileEditorContract.View.InputErrorType.PHONE_NUM) {
                            scrollView.smoothScrollTo(0, viewInputLayout.getTop());
                        } else {
                            scrollView.smoothScrollTo(0, viewInputLayout.getBottom());
                        }
                    }
                }
            }
        }
    }


    @Override
    public boolean isOptionsFragmentOnScreen() {
        // The host is cast to IProfileActivity without a type check, so this must only run under
        // such a host.
        return getActivity() != null && ((IProfileActivity) getActivity()).isOptionsFragmentRunning();
    }

    @Override
    public boolean isActivationViewOnScreen() {
        return activationCodeView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void cacheProfile(Ws_Profile profile) {
        if (getContext() != null) {
            // Writes the profile to AppState, the same store that getCurrentProfile and
            // getCachedProfile read. It does nothing when detached.
            AppState.setCurrentProfile(getContext(), profile);
        }
    }

    @Override
    public void openSignInPhoneNumberFragment(Ws_Profile profile) {
        // Only a ProfileActivity host can open the phone sign-in screen, and it receives the
        // profile's phone number.
        if (getActivity() instanceof ProfileActivity) {
            ((ProfileActivity) getActivity()).openSignInWithPhoneNumberFragment(profile.getPhoneNumber());
        }
    }

    @Override
    public void showDialogMessage(String title, String msg) {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.show(title, msg);
    }

    @Override
    public void finishProfileActivity() {
        getProfileActivity().closeActivity();
    }

    @Override
    public void clearAllInputFieldsErrors() {
        // Turns off errors on all six input layouts and clears the phone view's error, so
        // showUIInputProblems starts from a clean state.
        firstNameTextInputLayout.setErrorEnabled(false);
        lastNameTextInputLayout.setErrorEnabled(false);
        emailTextInputLayout.setErrorEnabled(false);
        usernameTextInputLayout.setErrorEnabled(false);
        passwordTextInputLayout.setErrorEnabled(false);
        confirmPasswordTextInputLayout.setErrorEnabled(false);
        phoneNumberET.setErrorToShowOnTextInputLayout(null);
    }

    @Override
    public void activationCodeHasBeenSent() {
        // Tells the activation view that a code has been sent.
        activationCodeView.activationCodeHasBeenSend();
    }

    @Override
    public void showOptionsMenu(boolean show) {
        // Does nothing until onCreateOptionsMenu has stored the menu and the options item exists.
        if (menu != null) {
            MenuItem menuItem = menu.findItem(R.id.profile_menu_action_show_options);
            if (menuItem != null) {
                menuItem.setVisible(show);
            }
        }
    }

    @Override
    public void showToastMessage(String msg, int length) {
        // Toast length is passed through unchanged, e.g. Toast.LENGTH_SHORT.
        ToastUtils.showNotification(getContext(), msg, length);
    }

    /**
     * Editor state held by the presenter. setInitMode receives it from the argument bundle, and
     * only EDIT_PROFILE triggers the extra edit setup.
     */
    public enum ProfileEditorState {
        NEW_PROFILE, // A new Ws_Profile to be created.
        EDIT_PROFILE, // An existing Ws_Profile to be updated.
        /**
         * The only state in which the options menu item is made visible when the menu is created.
         */
        READ_ONLY,
        CONTINUE_SIGN_IN_PROCESS; // Just continue the sign in process.
    }

    /**
     * Result of the terms dialog. onOk receives the profile after chargeAgree has been set, and
     * onCancel runs before the error message appears.
     */
    public interface UserAgreementDialogListener {
        void onOk(Ws_Profile profile);

        void onCancel();
    }

    /**
     * Bound in onCreateView, hidden at first, and shown or hidden through
     * showActivateProfileButton. Clicks go to activateProfileOnClickListener.
     */
    private TrButton activateProfileButton;

    /**
     * Builds a field from the option's code and title, records it for getAdditionalSignUpOptions
     * and shows it in the container, in the order the options arrive.
     */
    private void addToSignUpOptionsContainer(Ws_SignUpOption option) {
        SignUpAdditionalField additionalField = new SignUpAdditionalField(getContext(), option.getCode(), option.getTitle());
        additionalFields.add(additionalField);
        optionsContainer.addView(additionalField);
    }
}
