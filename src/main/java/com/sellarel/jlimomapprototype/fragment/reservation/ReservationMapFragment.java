/*
 * Hosts the address bar and answers its two requests with dialogs. A building-number prompt hands
 * the completed address back through ShowAddressCheckDialog. A list of candidates passes the
 * picked one to the bar's applyResult.
 */
package com.sellarel.jlimomapprototype.fragment.reservation;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.view.addressbar.LSMobileAddressBarView;
import com.sellarel.ws.obj.Ws_Address;

import java.util.List;

import dagger.android.support.AndroidSupportInjection;

/**
 * The rider screen: the address bar for the pick-up and drop-off and the Now button.
 */
public class ReservationMapFragment extends Fragment implements LSMobileAddressBarView.MobileAddressBarListener {

    /** Hands on the address the user completed or confirmed in a dialog. */
    public interface ShowAddressCheckDialog {
        void onSuccess(Ws_Address address);

        void onCancel();
    }

    private LSMobileAddressBarView addressBarView;
    private ReservationMapViewModel viewModel;

    public static ReservationMapFragment newInstance() {
        return new ReservationMapFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Dependencies are injected before super.onAttach, so they are in place for every later
        // lifecycle step.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reservation_map, container, false);
        addressBarView = rootView.findViewById(R.id.reservation_address_bar);
        addressBarView.setMobileAddressBarListener(this);
        // Scoped to this fragment, so it outlives configuration changes along with it.
        viewModel = new ViewModelProvider(this).get(ReservationMapViewModel.class);
        return rootView;
    }

    /** Asks for the building number; a required one cannot be left empty. Cancel hands on nothing. */
    @Override
    public void askBuildingNumber(Ws_Address address, boolean isRequired, ShowAddressCheckDialog callback) {
        EditText building = new EditText(requireContext());
        building.setId(R.id.address_bar_building_number);
        building.setSingleLine();
        building.setText(address.getBuilding());
        // The positive button gets a null listener here and its own click listener after show(). A
        // builder listener would always dismiss the dialog, and the required-number check must be
        // able to keep it open. The Cancel button goes through cancel, so it ends in
        // callback.onCancel.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.address_bar_building_title)
                .setMessage(address.genAddress())
                .setView(building)
                .setPositiveButton(R.string.address_bar_ok, null)
                .setNegativeButton(R.string.address_bar_cancel, (d, which) -> d.cancel())
                .setOnCancelListener(d -> callback.onCancel())
                .show();
        // Looked up after show(), because the dialog's buttons exist only once it is shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String number = building.getText().toString().trim();
            // An empty entry is refused only when a number is required. An optional empty one
            // keeps the address as it was and still counts as success.
            if (number.isEmpty() && isRequired) {
                building.setError(getString(R.string.address_bar_building_required));
                return;
            }
            if (!number.isEmpty()) {
                address.setBuilding(number);
                // Only a typed number marks the address as precise.
                address.setPrecise(true);
            }
            // dismiss, unlike cancel, does not run the cancel listener, so the callback gets only
            // onSuccess.
            dialog.dismiss();
            callback.onSuccess(address);
        });
    }

    /** Lets the user pick one of the candidates; the bar applies it. */
    @Override
    public void confirmAddressOnScreen(List<Ws_Address> addresses) {
        // Rows keep the list's order, so the tapped index picks the matching address.
        String[] rows = new String[addresses.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = addresses.get(i).genAddress();
        }
        // Cancelling the list closes it without telling the bar.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.address_bar_confirm_title)
                .setItems(rows, (d, which) -> addressBarView.applyResult(addresses.get(which)))
                .setNegativeButton(R.string.address_bar_cancel, null)
                .show();
    }
}
