/*
 * Builds the options panel and wires its three buttons to ProfileActivity's editProfile,
 * addCreditCard and logout; the activity adds and removes the panel under TAG.
 */
package com.sellarel.jlimomapprototype.activity.profile.v1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.fragment.profile.AbstractProfileFragment;

/**
 * The profile's options, shown over the read-only profile: edit it, add a credit card, log out.
 */
public class ProfileOptionsFragment extends AbstractProfileFragment {
    /**
     * ProfileActivity finds the panel and names its back stack entry by this tag, and
     * getFragmentTag returns it.
     */
    public static final String TAG = ProfileOptionsFragment.class.getCanonicalName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.profile_options, container, false);
        // The host must be a ProfileActivity; any other activity makes this cast throw when the
        // view is built.
        ProfileActivity activity = (ProfileActivity) requireActivity();
        root.findViewById(R.id.profile_options_edit).setOnClickListener(v -> activity.editProfile());
        root.findViewById(R.id.profile_options_add_credit_card).setOnClickListener(v -> activity.addCreditCard());
        root.findViewById(R.id.profile_options_logout).setOnClickListener(v -> activity.logout());
        return root;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }
}
