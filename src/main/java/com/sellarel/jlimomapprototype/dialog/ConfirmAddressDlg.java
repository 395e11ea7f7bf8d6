/*
 * Inflates the confirmation layout, fills its three fields, shows it in an AlertDialog and reports
 * the edited text through Callback when the confirm button is pressed.
 */
package com.sellarel.jlimomapprototype.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.sellarel.jlimomapprototype.databinding.DialogConfirmAddressMainBinding;
import com.sellarel.jlimomapprototype.utils.StringUtils;

/** Lets the user complete an address's building number, street and remark (dialog_confirm_address_main). */
public class ConfirmAddressDlg {

    public interface Callback {
        void onConfirm(String building, String street, String remark);
    }

    private final Context context;

    public ConfirmAddressDlg(Context context) {
        this.context = context;
    }

    public void show(String building, String street, String remark, String origAddress, final Callback callback) {
        final DialogConfirmAddressMainBinding binding = DialogConfirmAddressMainBinding.inflate(LayoutInflater.from(context));
        // When origAddress is null or empty, the title keeps the text from the layout.
        if (!StringUtils.isNullOrEmpty(origAddress)) {
            binding.confirmAddressDlgTitle.setText(origAddress);
        }
        binding.confirmAddressDlgBuildingNumber.setText(building);
        binding.confirmAddressDlgNameStreet.setText(street);
        binding.confirmAddressDlgDetails.setText(remark);
        // The dialog has no buttons of its own; the layout's confirm button is wired after show().
        // Closing the dialog any other way never calls the callback.
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).show();
        binding.confirmAddressDlgConfirmBtn.setOnClickListener(v -> {
            dialog.dismiss();
            // Each value is read from an EditText's getText().toString(), so it can be empty but
            // never null.
            callback.onConfirm(binding.confirmAddressDlgBuildingNumber.getText().toString(),
                    binding.confirmAddressDlgNameStreet.getText().toString(),
                    binding.confirmAddressDlgDetails.getText().toString());
        });
    }
}
