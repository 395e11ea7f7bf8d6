/*
 * Binds the profile editor layout and shows the two API-order strings in two unnamed TextViews.
 * The static table maps 47 view ids to slots 3 through 49 of a 50-slot array, and mapBindings
 * fills that array from the root view. The constructor then casts each slot into the base-class
 * fields, keeps slots 1 and 2 privately, and calls invalidateAll so the first pass writes both
 * texts. The setters set one dirty bit each under the object lock and schedule a rebind.
 * executeBindings takes and clears all bits at once and updates only the TextViews whose bits are
 * set.
 */
package com.sellarel.jlimomapprototype.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellarel.jlimomapprototype.BR;
import com.sellarel.jlimomapprototype.R;

public class FragmentProfileEditorBindingImpl extends FragmentProfileEditorBinding {

    /**
     * Stays null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's R.id to its slot in the bindings array. For example, R.id.scroll_view maps to
     * slot 3, and bindings[3] becomes the base class's scrollView field. Slots 0, 1 and 2 are not
     * in this table, since they are the root and the two text views read separately by the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.fragment_profile_editor_fields_linearlayout, 4);
        sViewsWithIds.put(R.id.profile_editor_activation_code_view, 5);
        sViewsWithIds.put(R.id.profile_editor_info_wrapper, 6);
        sViewsWithIds.put(R.id.fragment_profile_editor_first_name_layout, 7);
        sViewsWithIds.put(R.id.fragment_profile_editor_firstname_imageview, 8);
        sViewsWithIds.put(R.id.fragment_profile_editor_first_name_input_layout, 9);
        sViewsWithIds.put(R.id.fragment_profile_editor_first_name_et, 10);
        sViewsWithIds.put(R.id.fragment_profile_editor_last_name_layout, 11);
        sViewsWithIds.put(R.id.fragment_profile_editor_lastname_imageview, 12);
        sViewsWithIds.put(R.id.fragment_profile_editor_last_name_input_layout, 13);
        sViewsWithIds.put(R.id.fragment_profile_editor_last_name_et, 14);
        sViewsWithIds.put(R.id.fragment_profile_editor_phonenum_layout, 15);
        sViewsWithIds.put(R.id.fragment_profile_editor_phonenum_imageview, 16);
        sViewsWithIds.put(R.id.fragment_profile_editor_phonenum_pnv, 17);
        sViewsWithIds.put(R.id.fragment_profile_editor_email_layout, 18);
        sViewsWithIds.put(R.id.fragment_profile_editor_email_imageview, 19);
        sViewsWithIds.put(R.id.fragment_profile_editor_email_input_layout, 20);
        sViewsWithIds.put(R.id.fragment_profile_editor_email_et, 21);
        sViewsWithIds.put(R.id.fragment_profile_editor_username_layout, 22);
        sViewsWithIds.put(R.id.fragment_profile_editor_username_imageview, 23);
        sViewsWithIds.put(R.id.fragment_profile_editor_username_input_layout, 24);
        sViewsWithIds.put(R.id.fragment_profile_editor_username_et, 25);
        sViewsWithIds.put(R.id.fragment_profile_editor_password_layout, 26);
        sViewsWithIds.put(R.id.fragment_profile_editor_password_imageview, 27);
        sViewsWithIds.put(R.id.fragment_profile_editor_password_input_layout, 28);
        sViewsWithIds.put(R.id.fragment_profile_editor_password_et, 29);
        sViewsWithIds.put(R.id.fragment_profile_editor_confirm_password_layout, 30);
        sViewsWithIds.put(R.id.fragment_profile_editor_confirm_password_imageview, 31);
        sViewsWithIds.put(R.id.fragment_profile_editor_conf_password_input_layout, 32);
        sViewsWithIds.put(R.id.fragment_profile_editor_confirm_passwork_et, 33);
        sViewsWithIds.put(R.id.fragment_profile_editor_additional_fields_container, 34);
        sViewsWithIds.put(R.id.gratuity_view, 35);
        sViewsWithIds.put(R.id.debug_options_menu, 36);
        sViewsWithIds.put(R.id.debug_cust_id, 37);
        sViewsWithIds.put(R.id.debug_cust_comp_id, 38);
        sViewsWithIds.put(R.id.debug_cust_phone_activation, 39);
        sViewsWithIds.put(R.id.debug_cust_email_active, 40);
        sViewsWithIds.put(R.id.debug_cust_profile_active, 41);
        sViewsWithIds.put(R.id.debug_device_mqtt_id, 42);
        sViewsWithIds.put(R.id.debug_device_id, 43);
        sViewsWithIds.put(R.id.debug_fop, 44);
        sViewsWithIds.put(R.id.debug_new_google_keys_logic_enabled, 45);
        sViewsWithIds.put(R.id.fragment_profile_editor_action_btn_wrap_parent, 46);
        sViewsWithIds.put(R.id.fragment_profile_editor_activate_profile, 47);
        sViewsWithIds.put(R.id.fragment_profile_editor_action_button, 48);
        sViewsWithIds.put(R.id.fragment_profile_editor_cancel_editor_mode_button, 49);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Shows geocoderApiOrder, taken from slot 2.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * The value 50 is the size of the bindings array and must be above the highest slot used, 49.
     * Adding an entry to sViewsWithIds at slot 50 would need this count raised.
     */
    public FragmentProfileEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the base constructor expects. A slot holding a different view
     * class throws ClassCastException here. The local field count is 0 because no observable
     * fields are tracked, which matches onFieldChange returning false.
     */
    private FragmentProfileEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sellarel.jlimomapprototype.view.TrTextView) bindings[38]
            , (com.sellarel.jlimomapprototype.view.TrTextView) bindings[40]
            , (com.sellarel.jlimomapprototype.view.TrTextView) bindings[37]
            , (com.sellarel.jlimomapprototype.view.TrTextView) bindings[39]
            , (com.sellarel.jlimomapprototype.view.TrTextView) bindings[41]
            , (com.sellarel.jlimomapprototype.view.TrTextView) bindings[43]
            , (com.sellarel.jlimomapprototype.view.TrTextView) bindings[42]
            , (com.sellarel.jlimomapprototype.view.TrTextView) bindings[44]
            , (com.sellarel.jlimomapprototype.view.TrTextView) bindings[45]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[46]
            , (com.sellarel.jlimomapprototype.view.TrButton) bindings[48]
            , (com.sellarel.jlimomapprototype.view.TrButton) bindings[47]
            , (android.widget.LinearLayout) bindings[34]
            , (com.sellarel.jlimomapprototype.view.TrButton) bindings[49]
            , (com.sellarel.jlimomapprototype.view.TrTextInputLayout) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (com.sellarel.jlimomapprototype.view.TrEditText) bindings[33]
            , (com.sellarel.jlimomapprototype.view.TrEditText) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (com.sellarel.jlimomapprototype.view.TrTextInputLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (com.sellarel.jlimomapprototype.view.TrEditText) bindings[10]
            , (com.sellarel.jlimomapprototype.view.TrTextInputLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.sellarel.jlimomapprototype.view.TrEditText) bindings[14]
            , (com.sellarel.jlimomapprototype.view.TrTextInputLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.sellarel.jlimomapprototype.view.TrEditText) bindings[29]
            , (android.widget.ImageView) bindings[27]
            , (com.sellarel.jlimomapprototype.view.TrTextInputLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (com.sellarel.jlimomapprototype.view.PhoneNumberView) bindings[17]
            , (com.sellarel.jlimomapprototype.view.TrEditText) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (com.sellarel.jlimomapprototype.view.TrTextInputLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.sellarel.jlimomapprototype.view.GratuityView) bindings[35]
            , (com.sellarel.jlimomapprototype.view.ActivationCodeView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ScrollView) bindings[3]
            );
        // The tags on these three views only marked them for mapBindings. Clearing them leaves the
        // views with a null tag once they have been located.
        this.fragmentProfileEditorWholeScrollView.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for the same root
        // returns this instance instead of mapping again.
        setRootTag(root);
        // Needed because the dirty flags would otherwise not include bit 0x4, and the TextViews
        // would stay empty until a setter ran.
        invalidateAll();
    }

    /**
     * Overwrites all flags with 0x4 instead of OR-ing. This is enough because 0x4 falls in both
     * masks used by executeBindings: 0x4 & 0x6 and 0x4 & 0x5 are both non-zero, so both texts are
     * written.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any dirty bit is set. No child bindings exist, so there is nothing
     * else to check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids must agree with the ids passed to notifyPropertyChanged below. A non-String
        // variable for either id throws ClassCastException. Unknown ids return false and change
        // nothing.
        if (BR.geocoderApiOrder == variableId) {
            setGeocoderApiOrder((String) variable);
        }
        else if (BR.placeApiOrder == variableId) {
            setPlaceApiOrder((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock is taken. The bit is OR-ed so that bits already pending
     * for the other variable survive. notifyPropertyChanged informs callbacks registered for
     * BR.geocoderApiOrder, and requestRebind only schedules executeBindings.
     */
    public void setGeocoderApiOrder(@Nullable String GeocoderApiOrder) {
        this.mGeocoderApiOrder = GeocoderApiOrder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.geocoderApiOrder);
        super.requestRebind();
    }
    /**
     * Same sequence as setGeocoderApiOrder, using bit 0x2.
     */
    public void setPlaceApiOrder(@Nullable String PlaceApiOrder) {
        this.mPlaceApiOrder = PlaceApiOrder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.placeApiOrder);
        super.requestRebind();
    }

    /**
     * Always returns false because the binding registers no observable local fields, so no field
     * change can require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are read and zeroed in a single locked step. A setter that runs after this point
     * sets its bit for the following pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String geocoderApiOrder = mGeocoderApiOrder;
        java.lang.String placeApiOrder = mPlaceApiOrder;

        // The mask 0x6 combines the placeApiOrder bit 0x2 with the invalidate bit 0x4. For
        // example, after only setGeocoderApiOrder the flags are 0x1, and 0x1 & 0x6 is 0, so this
        // text view is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            // The adapter compares the new text with the current one and skips the set when they
            // are equal. This avoids a redundant update when the same string is set twice.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, placeApiOrder);
        }
        // The mask 0x5 combines the geocoderApiOrder bit 0x1 with bit 0x4. For example, flags 0x1
        // give 0x1 & 0x5 = 1, so mboundView2 is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, geocoderApiOrder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): geocoderApiOrder
        flag 1 (0x2L): placeApiOrder
        flag 2 (0x4L): null
    flag mapping end*/
}
