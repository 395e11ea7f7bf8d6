/*
 * Builds the add-card form from its view binding. It fills the account name and email from the
 * current profile when there is one, and offers expiry years starting at the current calendar year
 * in a spinner. The binding is released when the view is destroyed.
 */
package com.sellarel.jlimomapprototype.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.databinding.FragmentCcEditorBinding;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The add-credit-card screen: the card form of fragment_cc_editor for the current profile. */
public class CCEditorFragment extends Fragment {
    /**
     * Number of years offered after the current one. The loop includes both ends, so year Y gives
     * the 11 entries Y through Y+10.
     */
    private static final int EXPIRY_YEARS = 10;

    private FragmentCcEditorBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCcEditorBinding.inflate(inflater, container, false);
        // May be null, in which case the name and email stay as the layout left them.
        Ws_Profile profile = AppState.getCurrentProfile(inflater.getContext(), false);
        if (profile != null) {
            binding.accountNameTv.setText(profile.getNameFirst() + " " + profile.getNameLast());
            binding.fcceEmailEt.setText(profile.getEmail());
        }
        List<String> years = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i <= EXPIRY_YEARS; i++) {
            years.add(String.valueOf(year + i));
        }
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_spinner_item, years);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.fcceDateYearEt.setAdapter(yearAdapter);
        binding.fopListProgress.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared so the fragment holds no reference to the destroyed view hierarchy until the
        // next onCreateView.
        binding = null;
        super.onDestroyView();
    }
}
