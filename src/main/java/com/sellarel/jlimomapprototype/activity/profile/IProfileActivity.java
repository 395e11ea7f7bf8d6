package com.sellarel.jlimomapprototype.activity.profile;

/**
 * What the profile screens ask of the activity hosting them.
 */
public interface IProfileActivity {
    /**
     * Asks the server to send the current profile's activation code again and tells the editor when
     * it has been sent.
     */
    void checkProfileActivation();

    /**
     * ProfileActivity applies this only when an action bar exists.
     */
    void setBackToolbarButtonVisible(boolean visible);

    /** Opens the profile's options on top of the editor. */
    void showOptions();

    /**
     * True only while the options fragment is added; showOptions relies on it so a second copy is
     * never stacked.
     */
    boolean isOptionsFragmentRunning();

    /** Continues the sign-in of the existing account that owns the given phone number. */
    void openSignInWithPhoneNumberFragment(String phoneNumber);

    void closeActivity();

    void setActivityTitle(String title);
}
