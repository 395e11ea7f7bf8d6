package com.sellarel.jlimomapprototype.view.addressbar;

/**
 * The address bar as the rider screen sees it: which item is edited and how.
 */
public interface ILSMobileAddressBarView {

    enum LSAddressBarState {
        /** The user types into the search field for the selected item. */
        SEARCH,
        /** The user picks the selected item's address among candidates on the screen. */
        EDIT_ON_MAP
    }

    /**
     * Selects item as the one a chosen address goes to, and enters state.
     */
    void setState(LSAddressBarState state, AddressItemView item);

    LSAddressBarState getState();
}
