package com.sellarel.jlimomapprototype.fragment.profile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.activity.profile.IProfileActivity;

import java.util.List;

/**
 * Base of the fragments shown by the profile activity.
 */
public abstract class AbstractProfileFragment extends Fragment {

    /** The tag the fragment is added under. */
    public abstract String getFragmentTag();

    /**
     * The toolbar's back button; the activity also asks it on a back press that the fragment's
     * {@link com.sellarel.jlimomapprototype.fragment.IBackButtonHandler} left alone.
     *
     * @return true when handled.
     */
    public boolean handleBackButton() {
        // By default nothing is handled, so the activity does its own back step.
        return false;
    }

    /** Hides the soft keyboard of the view that has focus. */
    public void hideKeyboard() {
        // Nothing happens when the fragment is detached or when no view has focus.
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            hideKeyboard(java.util.Collections.singletonList(getActivity().getCurrentFocus()));
        }
    }

    /** Hides the soft keyboard opened for any of the given views. */
    public void hideKeyboard(List<View> views) {
        // With no context, because the fragment is detached, or no list, there is nothing to hide.
        if (getContext() == null || views == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : views) {
            // Null entries in the list are skipped one by one; the rest are still handled.
            if (imm != null && view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /** The hosting activity, or null when it is not a profile activity. */
    public IProfileActivity getProfileActivity() {
        // This is also null while the fragment is not attached, since getActivity() then returns
        // null.
        return getActivity() instanceof IProfileActivity ? (IProfileActivity) getActivity() : null;
    }
}
