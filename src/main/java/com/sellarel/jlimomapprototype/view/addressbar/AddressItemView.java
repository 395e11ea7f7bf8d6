/*
 * Shows one address line of the bar as "label: address". Both setType and setAddress store their
 * value and then rebuild the whole text through show, so the two can be called in any order.
 */
package com.sellarel.jlimomapprototype.view.addressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.ws.obj.Ws_Address;

/**
 * One line of the address bar: the pick-up or the drop-off address, with its label.
 */
public class AddressItemView extends AppCompatTextView {

    public enum AddressItemType {
        PICK_UP_ADDRESS_ITEM,
        DROP_OFF_ADDRESS_ITEM
    }

    /**
     * The item counts as pick-up until setType says otherwise.
     */
    private AddressItemType type = AddressItemType.PICK_UP_ADDRESS_ITEM;
    private Ws_Address address;

    public AddressItemView(Context context) {
        this(context, null);
    }

    public AddressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(AddressItemType type) {
        this.type = type;
        show();
    }

    public AddressItemType getType() {
        return type;
    }

    public Ws_Address getAddress() {
        return address;
    }

    public void setAddress(Ws_Address address) {
        this.address = address;
        show();
    }

    /**
     * For example, a drop-off item with no address shows the drop-off label, then ": ", and
     * nothing after it.
     */
    private void show() {
        String label = getContext().getString(type == AddressItemType.PICK_UP_ADDRESS_ITEM
                ? R.string.address_bar_pick_up : R.string.address_bar_drop_off);
        // The display string wins when it is set; otherwise genAddress builds the line from the
        // address parts, so an airport address shows its code and name.
        setText(label + ": " + (address == null ? "" : address.getDisplayString() != null
                ? address.getDisplayString() : address.genAddress()), TextView.BufferType.NORMAL);
    }
}
