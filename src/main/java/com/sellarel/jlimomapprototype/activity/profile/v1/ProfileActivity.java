/*
 * Runs the profile screen as a stack of fragments in R.id.profile_frame: each editor and the
 * options panel go on the back stack, and a listener closes the screen when that stack empties.
 * The options fragment calls back into editProfile, addCreditCard and logout, which drive the
 * editor underneath or the user data source. Server work shows the activity's progress overlay or
 * the editor's own bar, and the logout subscription is held in disposables until onDestroy.
 */
package com.sellarel.jlimomapprototype.activity.profile.v1;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.IProgressActivity;
import com.sellarel.jlimomapprototype.activity.PushNotificationActivity;
import com.sellarel.jlimomapprototype.activity.profile.IProfileActivity;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.dialog.MessageDialog;
import com.sellarel.jlimomapprototype.fragment.IBackButtonHandler;
import com.sellarel.jlimomapprototype.fragment.profile.AbstractProfileFragment;
import com.sellarel.jlimomapprototype.fragment.profile.ProfileFragmentFactory;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragment;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragment.ProfileEditorState;
import com.sellarel.jlimomapprototype.utils.jsonrpc.ServerCall;
import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.ws.obj.profile.Ws_Profile;

import dagger.android.AndroidInjection;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * The profile screen: hosts the profile editor in R.id.profile_frame (a new profile while the
 * current one has no customer id, read-only otherwise) and the profile's options over it. When its
 * last fragment is popped the screen closes.
 */
public class ProfileActivity extends PushNotificationActivity implements IProfileActivity, IProgressActivity {
    private static final String EDITOR_TAG = ProfileEditorFragment.TAG;

    @Inject
    UserDataSource userDataSource;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so userDataSource is set before restored fragments
        // can reach this activity.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setActivityTitle(getString(R.string.profile_title));
        // Every fragment is added with addToBackStack, so a count of 0 means the first editor has
        // been popped, and the screen finishes.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            }
        });
        // After a recreation the fragment manager restores the stack itself; adding here too would
        // stack a second editor.
        if (savedInstanceState == null) {
            // stores an empty profile (custId -1) when there is none, which the editor reads
            Ws_Profile profile = AppState.getCurrentProfile(this, true);
            // A custId of 0 or below opens a new profile, any positive id the read-only view.
            showEditor(profile.getCustId() <= 0 ? ProfileEditorState.NEW_PROFILE : ProfileEditorState.READ_ONLY, null);
        }
    }

    private void showEditor(ProfileEditorState mode, ProfileFragmentFactory.ProfileEditorFragmentArgs args) {
        // Each call pushes a new entry: the sign-in editor opened by
        // openSignInWithPhoneNumberFragment replaces the first editor in the frame, and Back
        // brings that one back.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.profile_frame, ProfileFragmentFactory.newProfileEditorFragment(mode, args), EDITOR_TAG)
                .addToBackStack(EDITOR_TAG)
                .commit();
    }

    private ProfileEditorFragment getEditor() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(EDITOR_TAG);
        // Null when no fragment has the tag or it is not an editor, so callers check before using
        // it.
        return fragment instanceof ProfileEditorFragment ? (ProfileEditorFragment) fragment : null;
    }

    @Override
    public void checkProfileActivation() {
        // This lookup may give null, in which case custId 0 is sent.
        Ws_Profile profile = AppState.getCurrentProfile(this, false);
        ServerCall.call("SendActivationCode", ServerCall.param("custId", profile == null ? 0 : profile.getCustId()),
                Ws_Profile.class, reply -> {
                    // The reply's profile is not used; the editor, if still present, is only told
                    // that the code went out.
                    ProfileEditorFragment editor = getEditor();
                    if (editor != null) {
                        editor.activationCodeHasBeenSent();
                    }
                }, message -> {
                    ProfileEditorFragment editor = getEditor();
                    // Both the activity overlay and the editor's bar are hidden, since either may
                    // have been shown for this call.
                    hideProgress();
                    if (editor != null) {
                        editor.hideProgressBar();
                    }
                    new MessageDialog(this).show("Error", message);
                });
    }

    @Override
    public void setBackToolbarButtonVisible(boolean visible) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(visible);
        }
    }

    @Override
    public void showOptions() {
        if (!isOptionsFragmentRunning()) {
            // Added over the editor rather than replacing it, so popping the options entry shows
            // the editor as it was.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.profile_frame, new ProfileOptionsFragment(), ProfileOptionsFragment.TAG)
                    .addToBackStack(ProfileOptionsFragment.TAG)
                    .commit();
        }
    }

    @Override
    public boolean isOptionsFragmentRunning() {
        Fragment options = getSupportFragmentManager().findFragmentByTag(ProfileOptionsFragment.TAG);
        return options != null && options.isAdded();
    }

    /** Options: edit the profile shown under them. */
    void editProfile() {
        // Options close first so the editor is again the top fragment when its mode changes.
        closeOptions();
        ProfileEditorFragment editor = getEditor();
        if (editor != null) {
            editor.setInitMode(ProfileEditorState.EDIT_PROFILE);
        }
    }

    /** Options: add a credit card. */
    void addCreditCard() {
        closeOptions();
        ProfileEditorFragment editor = getEditor();
        if (editor != null) {
            editor.openAddCreditCardFragment();
        }
    }

    /** Options: log out on the server, which clears the stored profiles, then close. */
    void logout() {
        showProgress("Logging out");
        // Both branches hide the overlay shown above; the subscription sits in disposables so
        // onDestroy can drop it.
        disposables.add(userDataSource.remoteLogout().subscribe(profile -> {
            hideProgress();
            closeActivity();
        }, error -> {
            hideProgress();
            new MessageDialog(this).show("Error", error.getMessage());
        }));
    }

    private void closeOptions() {
        if (isOptionsFragmentRunning()) {
            // The inclusive pop removes the options entry and anything above it, and
            // popBackStackImmediate completes before the caller touches the editor.
            getSupportFragmentManager().popBackStackImmediate(ProfileOptionsFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void openSignInWithPhoneNumberFragment(String phoneNumber) {
        ProfileFragmentFactory.ProfileEditorFragmentArgs args = new ProfileFragmentFactory.ProfileEditorFragmentArgs();
        args.customerPhoneNumber = phoneNumber;
        showEditor(ProfileEditorState.CONTINUE_SIGN_IN_PROCESS, args);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void setActivityTitle(String title) {
        setTitle(title);
    }

    @Override
    public void showProgress(String msg) {
        ((TrTextView) findViewById(R.id.profile_progress_text)).setTrText(msg);
        findViewById(R.id.profile_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        findViewById(R.id.profile_progress).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.profile_frame);
        // The top fragment gets the first say through IBackButtonHandler, then through
        // handleBackButton; only when neither takes it does the default pop run, which on the last
        // entry ends in finish through the back stack listener.
        if (top instanceof IBackButtonHandler && ((IBackButtonHandler) top).onBackButtonPressed()) {
            return;
        }
        if (top instanceof AbstractProfileFragment && ((AbstractProfileFragment) top).handleBackButton()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a pending logout from calling hideProgress or closeActivity on a
        // destroyed activity.
        disposables.clear();
        super.onDestroy();
    }
}
