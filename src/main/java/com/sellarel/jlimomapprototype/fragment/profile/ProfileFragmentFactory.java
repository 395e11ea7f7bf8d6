package com.sellarel.jlimomapprototype.fragment.profile;

import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragment;
import com.sellarel.jlimomapprototype.utils.GsonUtils;

/**
 * Builds the profile activity's fragments with their arguments.
 */
public class ProfileFragmentFactory {

    /**
     * A new profile editor in the given mode; the arguments, when given, go as Gson JSON under
     * {@link ProfileEditorFragment#PROFILE_ARGS_STRING_IDENTIFIER}.
     */
    public static Fragment newProfileEditorFragment(ProfileEditorFragment.ProfileEditorState mode,
                                                    ProfileEditorFragmentArgs args) {
        // blockingFirst() waits on the calling thread until the first fragment is emitted.
        Fragment fragment = ProfileEditorFragment.getInstance(mode).blockingFirst();
        // With null args the editor gets no sign-in values.
        if (args != null) {
            fragment.getArguments().putString(ProfileEditorFragment.PROFILE_ARGS_STRING_IDENTIFIER, GsonUtils.toJson(args));
        }
        return fragment;
    }

    /** What the editor is given to continue an account's sign-in. */
    public static class ProfileEditorFragmentArgs {
        /**
         * Gson writes these fields by name, so renaming one changes the JSON key the editor reads
         * back.
         */
        public String accountDisplayName;
        public String accountVerificationCode;
        public String customerEmail;
        public String customerPhoneNumber;
    }
}
