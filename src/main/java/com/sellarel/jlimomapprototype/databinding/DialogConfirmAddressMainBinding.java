/*
 * Wraps the dialog_confirm_address_main layout, whose root is a RelativeLayout, in an object with
 * typed fields for its title, title separator, confirm button, three TrEditText inputs and three
 * TrTextInputLayout containers. Both inflate methods end in bind, and bind can also be given a
 * root that was inflated elsewhere. bind resolves the nine children one at a time in a fixed order
 * and builds the object only when every one is present. A missing child stops the search at once,
 * and the NullPointerException thrown names only that child, even if later ones are missing too.
 */
package com.sellarel.jlimomapprototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.view.TrButton;
import com.sellarel.jlimomapprototype.view.TrEditText;
import com.sellarel.jlimomapprototype.view.TrRobotoTextView;
import com.sellarel.jlimomapprototype.view.TrTextInputLayout;

public final class DialogConfirmAddressMainBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to RelativeLayout; getRoot returns it as is.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TrEditText confirmAddressDlgBuildingNumber;

  @NonNull
  public final TrButton confirmAddressDlgConfirmBtn;

  @NonNull
  public final TrEditText confirmAddressDlgDetails;

  @NonNull
  public final TrTextInputLayout confirmAddressDlgDetailsContainer;

  @NonNull
  public final TrEditText confirmAddressDlgNameStreet;

  @NonNull
  public final TrRobotoTextView confirmAddressDlgTitle;

  /**
   * Typed as plain View, so the layout may use any view class for the separator without breaking
   * the assignment in bind.
   */
  @NonNull
  public final View confirmAddressDlgTitleSeparator;

  /**
   * Looked up under the fragment_profile_editor id like the other children and just as required; a
   * missing one makes bind throw.
   */
  @NonNull
  public final TrTextInputLayout fragmentProfileEditorEnterBuildingNumberLayout;

  @NonNull
  public final TrTextInputLayout fragmentProfileEditorEnterStreetInputLayout;

  /**
   * Only stores what bind has already found and checked for null; the only caller shown is bind.
   */
  private DialogConfirmAddressMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TrEditText confirmAddressDlgBuildingNumber,
      @NonNull TrButton confirmAddressDlgConfirmBtn,
      @NonNull TrEditText confirmAddressDlgDetails,
      @NonNull TrTextInputLayout confirmAddressDlgDetailsContainer,
      @NonNull TrEditText confirmAddressDlgNameStreet,
      @NonNull TrRobotoTextView confirmAddressDlgTitle,
      @NonNull View confirmAddressDlgTitleSeparator,
      @NonNull TrTextInputLayout fragmentProfileEditorEnterBuildingNumberLayout,
      @NonNull TrTextInputLayout fragmentProfileEditorEnterStreetInputLayout) {
    this.rootView = rootView;
    this.confirmAddressDlgBuildingNumber = confirmAddressDlgBuildingNumber;
    this.confirmAddressDlgConfirmBtn = confirmAddressDlgConfirmBtn;
    this.confirmAddressDlgDetails = confirmAddressDlgDetails;
    this.confirmAddressDlgDetailsContainer = confirmAddressDlgDetailsContainer;
    this.confirmAddressDlgNameStreet = confirmAddressDlgNameStreet;
    this.confirmAddressDlgTitle = confirmAddressDlgTitle;
    this.confirmAddressDlgTitleSeparator = confirmAddressDlgTitleSeparator;
    this.fragmentProfileEditorEnterBuildingNumberLayout = fragmentProfileEditorEnterBuildingNumberLayout;
    this.fragmentProfileEditorEnterStreetInputLayout = fragmentProfileEditorEnterStreetInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmAddressMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so a non-null parent only supplies
   * layout parameters; the view is then added by hand when attachToParent is true, which needs a
   * non-null parent because addView is called on it.
   */
  @NonNull
  public static DialogConfirmAddressMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm_address_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmAddressMainBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Each null lookup breaks out of this labeled block, and the block returns only when all nine
    // views are found, so the code after it runs only for a missing view.
    missingId: {
      id = R.id.confirm_address_dlg_building_number;
      // findChildViewById returns a generic View type, so if a view with this id exists but is not
      // a TrEditText, the assignment throws ClassCastException rather than reaching the null
      // check.
      TrEditText confirmAddressDlgBuildingNumber = ViewBindings.findChildViewById(rootView, id);
      if (confirmAddressDlgBuildingNumber == null) {
        break missingId;
      }

      id = R.id.confirm_address_dlg_confirm_btn;
      TrButton confirmAddressDlgConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmAddressDlgConfirmBtn == null) {
        break missingId;
      }

      id = R.id.confirm_address_dlg_details;
      TrEditText confirmAddressDlgDetails = ViewBindings.findChildViewById(rootView, id);
      if (confirmAddressDlgDetails == null) {
        break missingId;
      }

      id = R.id.confirm_address_dlg_details_container;
      TrTextInputLayout confirmAddressDlgDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmAddressDlgDetailsContainer == null) {
        break missingId;
      }

      id = R.id.confirm_address_dlg_name_street;
      TrEditText confirmAddressDlgNameStreet = ViewBindings.findChildViewById(rootView, id);
      if (confirmAddressDlgNameStreet == null) {
        break missingId;
      }

      id = R.id.confirm_address_dlg_title;
      TrRobotoTextView confirmAddressDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmAddressDlgTitle == null) {
        break missingId;
      }

      id = R.id.confirm_address_dlg_title_separator;
      View confirmAddressDlgTitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (confirmAddressDlgTitleSeparator == null) {
        break missingId;
      }

      id = R.id.fragment_profile_editor_enter_building_number_layout;
      TrTextInputLayout fragmentProfileEditorEnterBuildingNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileEditorEnterBuildingNumberLayout == null) {
        break missingId;
      }

      id = R.id.fragment_profile_editor_enter_street_input_layout;
      TrTextInputLayout fragmentProfileEditorEnterStreetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileEditorEnterStreetInputLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new DialogConfirmAddressMainBinding((RelativeLayout) rootView,
          confirmAddressDlgBuildingNumber, confirmAddressDlgConfirmBtn, confirmAddressDlgDetails,
          confirmAddressDlgDetailsContainer, confirmAddressDlgNameStreet, confirmAddressDlgTitle,
          confirmAddressDlgTitleSeparator, fragmentProfileEditorEnterBuildingNumberLayout,
          fragmentProfileEditorEnterStreetInputLayout);
    }
    // Example: if the first six lookups succeed but confirm_address_dlg_title_separator is absent,
    // id still holds that separator id and the message ends with its full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
