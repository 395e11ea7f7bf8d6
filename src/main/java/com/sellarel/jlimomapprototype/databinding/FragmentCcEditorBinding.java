/*
 * Binds the views of the fragment_cc_editor layout to typed final fields so callers reach each
 * widget without their own lookups. Callers get an instance from one of the inflate overloads,
 * which inflate the layout and pass its root to bind, or by calling bind directly on a view that
 * is already inflated. bind looks up every required child id in a fixed order, stops at the first
 * one it cannot find, and throws a NullPointerException naming that id's resource name. The root
 * itself must be a RelativeLayout, and it serves both as the result of getRoot and as
 * fcceParentLayout.
 */
package com.sellarel.jlimomapprototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.view.IconView;
import com.sellarel.jlimomapprototype.view.TrAutoCompleteTextView;
import com.sellarel.jlimomapprototype.view.TrButton;
import com.sellarel.jlimomapprototype.view.TrCheckBox;
import com.sellarel.jlimomapprototype.view.TrEditText;
import com.sellarel.jlimomapprototype.view.TrRobotoTextView;
import com.sellarel.jlimomapprototype.view.TrTextView;

/**
 * Holds only references to views and keeps no other state; an instance exists only when every
 * required view was found, so no public field is ever null.
 */
public final class FragmentCcEditorBinding implements ViewBinding {
  /**
   * Same object as fcceParentLayout; kept private and exposed through getRoot to satisfy
   * ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TrTextView accountNameTv;

  @NonNull
  public final RelativeLayout cameraIconWrapper;

  @NonNull
  public final ImageView cameraToSaveCcIcon;

  @NonNull
  public final LinearLayout fcceAddrLayout;

  @NonNull
  public final TrAutoCompleteTextView fcceAddrstringEt;

  @NonNull
  public final LinearLayout fcceButtonContainer;

  @NonNull
  public final LinearLayout fcceButtonContainer2;

  @NonNull
  public final IconView fcceCcIconview;

  @NonNull
  public final TrEditText fcceCitynmeEt;

  @NonNull
  public final TrEditText fcceCvvEt;

  @NonNull
  public final Spinner fcceDateMonthEt;

  @NonNull
  public final TrRobotoTextView fcceDateTv;

  @NonNull
  public final Spinner fcceDateYearEt;

  @NonNull
  public final LinearLayout fcceDlgBody;

  @NonNull
  public final TrCheckBox fcceDlgIsbusinesscardCb;

  @NonNull
  public final TrCheckBox fcceDlgIsdefaultCb;

  @NonNull
  public final TrButton fcceDlgOkBtn;

  @NonNull
  public final TrButton fcceDlgOkBtn2;

  @NonNull
  public final TrEditText fcceDlgZipcodeEt;

  @NonNull
  public final TrEditText fcceDocumentId;

  @NonNull
  public final LinearLayout fcceDocumentLayout;

  @NonNull
  public final Spinner fcceDocumentTypeSpinner;

  @NonNull
  public final TrEditText fcceEmailEt;

  @NonNull
  public final LinearLayout fcceEmailLayout;

  @NonNull
  public final TrEditText fcceHolderNameEt;

  @NonNull
  public final TrEditText fcceNumberEt;

  /**
   * Not found by id: bind fills it with the root view cast to RelativeLayout, so this field and
   * getRoot return the same instance.
   */
  @NonNull
  public final RelativeLayout fcceParentLayout;

  @NonNull
  public final ScrollView fcceScrollview;

  @NonNull
  public final TrTextView fcceSlashTv;

  @NonNull
  public final Spinner fcceStateSpinner;

  @NonNull
  public final View fcceTitleSeparator;

  @NonNull
  public final ProgressBar fopListProgress;

  /**
   * Private so that bind is the only way to build one; it checks nothing and relies on bind having
   * found each reference non-null.
   */
  private FragmentCcEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull TrTextView accountNameTv, @NonNull RelativeLayout cameraIconWrapper,
      @NonNull ImageView cameraToSaveCcIcon, @NonNull LinearLayout fcceAddrLayout,
      @NonNull TrAutoCompleteTextView fcceAddrstringEt, @NonNull LinearLayout fcceButtonContainer,
      @NonNull LinearLayout fcceButtonContainer2, @NonNull IconView fcceCcIconview,
      @NonNull TrEditText fcceCitynmeEt, @NonNull TrEditText fcceCvvEt,
      @NonNull Spinner fcceDateMonthEt, @NonNull TrRobotoTextView fcceDateTv,
      @NonNull Spinner fcceDateYearEt, @NonNull LinearLayout fcceDlgBody,
      @NonNull TrCheckBox fcceDlgIsbusinesscardCb, @NonNull TrCheckBox fcceDlgIsdefaultCb,
      @NonNull TrButton fcceDlgOkBtn, @NonNull TrButton fcceDlgOkBtn2,
      @NonNull TrEditText fcceDlgZipcodeEt, @NonNull TrEditText fcceDocumentId,
      @NonNull LinearLayout fcceDocumentLayout, @NonNull Spinner fcceDocumentTypeSpinner,
      @NonNull TrEditText fcceEmailEt, @NonNull LinearLayout fcceEmailLayout,
      @NonNull TrEditText fcceHolderNameEt, @NonNull TrEditText fcceNumberEt,
      @NonNull RelativeLayout fcceParentLayout, @NonNull ScrollView fcceScrollview,
      @NonNull TrTextView fcceSlashTv, @NonNull Spinner fcceStateSpinner,
      @NonNull View fcceTitleSeparator, @NonNull ProgressBar fopListProgress) {
    // Every field is final and assigned once here, so a binding keeps pointing at the same views
    // for its whole life.
    this.rootView = rootView;
    this.accountNameTv = accountNameTv;
    this.cameraIconWrapper = cameraIconWrapper;
    this.cameraToSaveCcIcon = cameraToSaveCcIcon;
    this.fcceAddrLayout = fcceAddrLayout;
    this.fcceAddrstringEt = fcceAddrstringEt;
    this.fcceButtonContainer = fcceButtonContainer;
    this.fcceButtonContainer2 = fcceButtonContainer2;
    this.fcceCcIconview = fcceCcIconview;
    this.fcceCitynmeEt = fcceCitynmeEt;
    this.fcceCvvEt = fcceCvvEt;
    this.fcceDateMonthEt = fcceDateMonthEt;
    this.fcceDateTv = fcceDateTv;
    this.fcceDateYearEt = fcceDateYearEt;
    this.fcceDlgBody = fcceDlgBody;
    this.fcceDlgIsbusinesscardCb = fcceDlgIsbusinesscardCb;
    this.fcceDlgIsdefaultCb = fcceDlgIsdefaultCb;
    this.fcceDlgOkBtn = fcceDlgOkBtn;
    this.fcceDlgOkBtn2 = fcceDlgOkBtn2;
    this.fcceDlgZipcodeEt = fcceDlgZipcodeEt;
    this.fcceDocumentId = fcceDocumentId;
    this.fcceDocumentLayout = fcceDocumentLayout;
    this.fcceDocumentTypeSpinner = fcceDocumentTypeSpinner;
    this.fcceEmailEt = fcceEmailEt;
    this.fcceEmailLayout = fcceEmailLayout;
    this.fcceHolderNameEt = fcceHolderNameEt;
    this.fcceNumberEt = fcceNumberEt;
    this.fcceParentLayout = fcceParentLayout;
    this.fcceScrollview = fcceScrollview;
    this.fcceSlashTv = fcceSlashTv;
    this.fcceStateSpinner = fcceStateSpinner;
    this.fcceTitleSeparator = fcceTitleSeparator;
    this.fopListProgress = fopListProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top of the inflated hierarchy, the view a caller places on screen; it is
    // identical to fcceParentLayout.
    return rootView;
  }

  @NonNull
  public static FragmentCcEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a container; same
    // as calling the three-argument form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the returned
    // view is the layout's own root rather than the parent; passing parent still lets the inflater
    // build layout params for it, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_cc_editor, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind throws if any required id is absent; when attachToParent is true, the root has already
    // been added to parent by the time that happens.
    return bind(root);
  }

  @NonNull
  public static FragmentCcEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each step stores its id in id before searching, so a break leaves id holding
    // the first id not found, and the code after the block runs only on that failure path. Lookups
    // run in the order written, so if two ids were missing, only the earlier one is reported.
    missingId: {
      id = R.id.account_name_tv;
      // findChildViewById searches among rootView's children and is generic, so its result is cast
      // to the declared type; a view of some other class under this id throws ClassCastException
      // instead of taking the break.
      TrTextView accountNameTv = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTv == null) {
        break missingId;
      }

      id = R.id.camera_icon_wrapper;
      RelativeLayout cameraIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cameraIconWrapper == null) {
        break missingId;
      }

      id = R.id.camera_to_save_cc_icon;
      ImageView cameraToSaveCcIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraToSaveCcIcon == null) {
        break missingId;
      }

      id = R.id.fcce_addr_layout;
      LinearLayout fcceAddrLayout = ViewBindings.findChildViewById(rootView, id);
      if (fcceAddrLayout == null) {
        break missingId;
      }

      id = R.id.fcce_addrstring_et;
      TrAutoCompleteTextView fcceAddrstringEt = ViewBindings.findChildViewById(rootView, id);
      if (fcceAddrstringEt == null) {
        break missingId;
      }

      id = R.id.fcce_button_container;
      LinearLayout fcceButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (fcceButtonContainer == null) {
        break missingId;
      }

      id = R.id.fcce_button_container2;
      LinearLayout fcceButtonContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (fcceButtonContainer2 == null) {
        break missingId;
      }

      id = R.id.fcce_cc_iconview;
      IconView fcceCcIconview = ViewBindings.findChildViewById(rootView, id);
      if (fcceCcIconview == null) {
        break missingId;
      }

      id = R.id.fcce_citynme_et;
      TrEditText fcceCitynmeEt = ViewBindings.findChildViewById(rootView, id);
      if (fcceCitynmeEt == null) {
        break missingId;
      }

      id = R.id.fcce_cvv_et;
      TrEditText fcceCvvEt = ViewBindings.findChildViewById(rootView, id);
      if (fcceCvvEt == null) {
        break missingId;
      }

      id = R.id.fcce_date_month_et;
      Spinner fcceDateMonthEt = ViewBindings.findChildViewById(rootView, id);
      if (fcceDateMonthEt == null) {
        break missingId;
      }

      id = R.id.fcce_date_tv;
      TrRobotoTextView fcceDateTv = ViewBindings.findChildViewById(rootView, id);
      if (fcceDateTv == null) {
        break missingId;
      }

      id = R.id.fcce_date_year_et;
      Spinner fcceDateYearEt = ViewBindings.findChildViewById(rootView, id);
      if (fcceDateYearEt == null) {
        break missingId;
      }

      id = R.id.fcce_dlg_body;
      LinearLayout fcceDlgBody = ViewBindings.findChildViewById(rootView, id);
      if (fcceDlgBody == null) {
        break missingId;
      }

      id = R.id.fcce_dlg_isbusinesscard_cb;
      TrCheckBox fcceDlgIsbusinesscardCb = ViewBindings.findChildViewById(rootView, id);
      if (fcceDlgIsbusinesscardCb == null) {
        break missingId;
      }

      id = R.id.fcce_dlg_isdefault_cb;
      TrCheckBox fcceDlgIsdefaultCb = ViewBindings.findChildViewById(rootView, id);
      if (fcceDlgIsdefaultCb == null) {
        break missingId;
      }

      id = R.id.fcce_dlg_ok_btn;
      TrButton fcceDlgOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (fcceDlgOkBtn == null) {
        break missingId;
      }

      id = R.id.fcce_dlg_ok_btn_2;
      TrButton fcceDlgOkBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (fcceDlgOkBtn2 == null) {
        break missingId;
      }

      id = R.id.fcce_dlg_zipcode_et;
      TrEditText fcceDlgZipcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (fcceDlgZipcodeEt == null) {
        break missingId;
      }

      id = R.id.fcce_document_id;
      TrEditText fcceDocumentId = ViewBindings.findChildViewById(rootView, id);
      if (fcceDocumentId == null) {
        break missingId;
      }

      id = R.id.fcce_document_layout;
      LinearLayout fcceDocumentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fcceDocumentLayout == null) {
        break missingId;
      }

      id = R.id.fcce_document_type_spinner;
      Spinner fcceDocumentTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fcceDocumentTypeSpinner == null) {
        break missingId;
      }

      id = R.id.fcce_email_et;
      TrEditText fcceEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (fcceEmailEt == null) {
        break missingId;
      }

      id = R.id.fcce_email_layout;
      LinearLayout fcceEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (fcceEmailLayout == null) {
        break missingId;
      }

      id = R.id.fcce_holder_name_et;
      TrEditText fcceHolderNameEt = ViewBindings.findChildViewById(rootView, id);
      if (fcceHolderNameEt == null) {
        break missingId;
      }

      id = R.id.fcce_number_et;
      TrEditText fcceNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (fcceNumberEt == null) {
        break missingId;
      }

      // No search and no update of id here: the root view itself is used, so rootView must be a
      // RelativeLayout or this cast throws ClassCastException, a failure that bypasses the
      // missing-id message.
      RelativeLayout fcceParentLayout = (RelativeLayout) rootView;

      // Lookups resume after the root step; id is set again first so a missing scroll view is
      // reported under its own name and not the previous id.
      id = R.id.fcce_scrollview;
      ScrollView fcceScrollview = ViewBindings.findChildViewById(rootView, id);
      if (fcceScrollview == null) {
        break missingId;
      }

      id = R.id.fcce_slash_tv;
      TrTextView fcceSlashTv = ViewBindings.findChildViewById(rootView, id);
      if (fcceSlashTv == null) {
        break missingId;
      }

      id = R.id.fcce_state_spinner;
      Spinner fcceStateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fcceStateSpinner == null) {
        break missingId;
      }

      id = R.id.fcce_title_separator;
      View fcceTitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fcceTitleSeparator == null) {
        break missingId;
      }

      // Last lookup; a layout lacking only this id still runs every earlier search before failing
      // here.
      id = R.id.fop_list_progress;
      ProgressBar fopListProgress = ViewBindings.findChildViewById(rootView, id);
      if (fopListProgress == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the same cast of rootView supplies
      // the private root field, so both root references name one object.
      return new FragmentCcEditorBinding((RelativeLayout) rootView, accountNameTv,
          cameraIconWrapper, cameraToSaveCcIcon, fcceAddrLayout, fcceAddrstringEt,
          fcceButtonContainer, fcceButtonContainer2, fcceCcIconview, fcceCitynmeEt, fcceCvvEt,
          fcceDateMonthEt, fcceDateTv, fcceDateYearEt, fcceDlgBody, fcceDlgIsbusinesscardCb,
          fcceDlgIsdefaultCb, fcceDlgOkBtn, fcceDlgOkBtn2, fcceDlgZipcodeEt, fcceDocumentId,
          fcceDocumentLayout, fcceDocumentTypeSpinner, fcceEmailEt, fcceEmailLayout,
          fcceHolderNameEt, fcceNumberEt, fcceParentLayout, fcceScrollview, fcceSlashTv,
          fcceStateSpinner, fcceTitleSeparator, fopListProgress);
    }
    // Turns the numeric id into its full resource name; for example, if fcce_cvv_et was absent, id
    // holds R.id.fcce_cvv_et and this yields a name of the form package:id/fcce_cvv_et.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout mismatch at bind time instead of at the first later use of a
    // field; the message is the fixed prefix followed by the name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
