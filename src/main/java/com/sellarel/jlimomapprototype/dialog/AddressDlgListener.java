package com.sellarel.jlimomapprototype.dialog;

import androidx.fragment.app.DialogFragment;

import com.sellarel.ws.obj.Ws_Address;

/** Gets the address a dialog completed, with the dialog that did it. */
public interface AddressDlgListener {
    /**
     * The dialog is passed so one listener can tell apart the dialogs it serves.
     */
    void onAddressConfirm(DialogFragment dialog, Ws_Address address);
}
