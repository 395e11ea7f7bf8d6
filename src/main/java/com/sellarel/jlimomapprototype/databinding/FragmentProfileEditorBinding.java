/*
 * Holds typed references to every identified view in the fragment_profile_editor layout, along
 * with two nullable String variables, placeApiOrder and geocoderApiOrder, that the layout
 * displays. Callers get an instance through one of the static inflate or bind factories. Each
 * factory routes through ViewDataBinding, which builds the FragmentProfileEditorBindingImpl below
 * and hands the located views to the constructor here. Afterwards, callers read the public view
 * fields directly and push the two strings through the abstract setters. Each setter stores the
 * value, marks it dirty and schedules a rebind, while the getters just return whatever was stored
 * last.
 */
package com.sellarel.jlimomapprototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.view.ActivationCodeView;
import com.sellarel.jlimomapprototype.view.GratuityView;
import com.sellarel.jlimomapprototype.view.PhoneNumberView;
import com.sellarel.jlimomapprototype.view.TrButton;
import com.sellarel.jlimomapprototype.view.TrEditText;
import com.sellarel.jlimomapprototype.view.TrTextInputLayout;
import com.sellarel.jlimomapprototype.view.TrTextView;

/**
 * Abstract so the view fields and factories stay separate from the dirty-flag bookkeeping, which
 * the Impl subclass in this document supplies.
 */
public abstract class FragmentProfileEditorBinding extends ViewDataBinding {
  /**
   * The debug* views below are plain final references, assigned once in the constructor. Nothing
   * in the binding writes to them, so any text they show must be set by the code that owns this
   * binding.
   */
  @NonNull
  public final TrTextView debugCustCompId;

  @NonNull
  public final TrTextView debugCustEmailActive;

  @NonNull
  public final TrTextView debugCustId;

  @NonNull
  public final TrTextView debugCustPhoneActivation;

  @NonNull
  public final TrTextView debugCustProfileActive;

  @NonNull
  public final TrTextView debugDeviceId;

  @NonNull
  public final TrTextView debugDeviceMqttId;

  @NonNull
  public final TrTextView debugFop;

  @NonNull
  public final TrTextView debugNewGoogleKeysLogicEnabled;

  /**
   * Container that holds the nine debug TrTextView fields above. The Impl fills it from binding
   * slot 36.
   */
  @NonNull
  public final LinearLayout debugOptionsMenu;

  @NonNull
  public final LinearLayout fragmentProfileEditorActionBtnWrapParent;

  @NonNull
  public final TrButton fragmentProfileEditorActionButton;

  @NonNull
  public final TrButton fragmentProfileEditorActivateProfile;

  @NonNull
  public final LinearLayout fragmentProfileEditorAdditionalFieldsContainer;

  @NonNull
  public final TrButton fragmentProfileEditorCancelEditorModeButton;

  @NonNull
  public final TrTextInputLayout fragmentProfileEditorConfPasswordInputLayout;

  @NonNull
  public final ImageView fragmentProfileEditorConfirmPasswordImageview;

  @NonNull
  public final LinearLayout fragmentProfileEditorConfirmPasswordLayout;

  /**
   * The name is used as declared. The Impl fills it from the view with id
   * fragment_profile_editor_confirm_passwork_et, so renaming it means changing both the field and
   * that id lookup.
   */
  @NonNull
  public final TrEditText fragmentProfileEditorConfirmPassworkEt;

  @NonNull
  public final TrEditText fragmentProfileEditorEmailEt;

  @NonNull
  public final ImageView fragmentProfileEditorEmailImageview;

  @NonNull
  public final TrTextInputLayout fragmentProfileEditorEmailInputLayout;

  @NonNull
  public final LinearLayout fragmentProfileEditorEmailLayout;

  @NonNull
  public final LinearLayout fragmentProfileEditorFieldsLinearlayout;

  @NonNull
  public final TrEditText fragmentProfileEditorFirstNameEt;

  @NonNull
  public final TrTextInputLayout fragmentProfileEditorFirstNameInputLayout;

  @NonNull
  public final LinearLayout fragmentProfileEditorFirstNameLayout;

  @NonNull
  public final ImageView fragmentProfileEditorFirstnameImageview;

  @NonNull
  public final TrEditText fragmentProfileEditorLastNameEt;

  @NonNull
  public final TrTextInputLayout fragmentProfileEditorLastNameInputLayout;

  @NonNull
  public final LinearLayout fragmentProfileEditorLastNameLayout;

  @NonNull
  public final ImageView fragmentProfileEditorLastnameImageview;

  @NonNull
  public final TrEditText fragmentProfileEditorPasswordEt;

  @NonNull
  public final ImageView fragmentProfileEditorPasswordImageview;

  @NonNull
  public final TrTextInputLayout fragmentProfileEditorPasswordInputLayout;

  @NonNull
  public final LinearLayout fragmentProfileEditorPasswordLayout;

  @NonNull
  public final ImageView fragmentProfileEditorPhonenumImageview;

  @NonNull
  public final LinearLayout fragmentProfileEditorPhonenumLayout;

  /**
   * The only phone entry control here is a PhoneNumberView, unlike the other fields, which use a
   * TrEditText inside a TrTextInputLayout.
   */
  @NonNull
  public final PhoneNumberView fragmentProfileEditorPhonenumPnv;

  @NonNull
  public final TrEditText fragmentProfileEditorUsernameEt;

  @NonNull
  public final ImageView fragmentProfileEditorUsernameImageview;

  @NonNull
  public final TrTextInputLayout fragmentProfileEditorUsernameInputLayout;

  @NonNull
  public final LinearLayout fragmentProfileEditorUsernameLayout;

  /**
   * Despite its type, the Impl passes the layout's root view (binding slot 0) here, and the real
   * ScrollView is the separate scrollView field.
   */
  @NonNull
  public final RelativeLayout fragmentProfileEditorWholeScrollView;

  @NonNull
  public final GratuityView gratuityView;

  @NonNull
  public final ActivationCodeView profileEditorActivationCodeView;

  @NonNull
  public final LinearLayout profileEditorInfoWrapper;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Backing field for setPlaceApiOrder. It starts as null, and the Impl writes it before setting
   * dirty bit 0x2, so the next executeBindings copies it into a TextView.
   */
  @Bindable
  protected String mPlaceApiOrder;

  /**
   * Backing field for setGeocoderApiOrder. It starts as null, and the Impl pairs it with dirty bit
   * 0x1.
   */
  @Bindable
  protected String mGeocoderApiOrder;

  /**
   * Parameters arrive in alphabetical field order, and the Impl's private constructor must cast
   * its binding slots in exactly the same order. If two neighbouring parameters share a type and
   * are swapped, the fields silently point at the wrong views, with no exception thrown.
   * _localFieldCount is the number of observable fields the base class tracks, and the Impl passes
   * 0.
   */
  protected FragmentProfileEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TrTextView debugCustCompId, TrTextView debugCustEmailActive, TrTextView debugCustId,
      TrTextView debugCustPhoneActivation, TrTextView debugCustProfileActive,
      TrTextView debugDeviceId, TrTextView debugDeviceMqttId, TrTextView debugFop,
      TrTextView debugNewGoogleKeysLogicEnabled, LinearLayout debugOptionsMenu,
      LinearLayout fragmentProfileEditorActionBtnWrapParent,
      TrButton fragmentProfileEditorActionButton, TrButton fragmentProfileEditorActivateProfile,
      LinearLayout fragmentProfileEditorAdditionalFieldsContainer,
      TrButton fragmentProfileEditorCancelEditorModeButton,
      TrTextInputLayout fragmentProfileEditorConfPasswordInputLayout,
      ImageView fragmentProfileEditorConfirmPasswordImageview,
      LinearLayout fragmentProfileEditorConfirmPasswordLayout,
      TrEditText fragmentProfileEditorConfirmPassworkEt,
      TrEditText fragmentProfileEditorEmailEt, ImageView fragmentProfileEditorEmailImageview,
      TrTextInputLayout fragmentProfileEditorEmailInputLayout,
      LinearLayout fragmentProfileEditorEmailLayout,
      LinearLayout fragmentProfileEditorFieldsLinearlayout,
      TrEditText fragmentProfileEditorFirstNameEt,
      TrTextInputLayout fragmentProfileEditorFirstNameInputLayout,
      LinearLayout fragmentProfileEditorFirstNameLayout,
      ImageView fragmentProfileEditorFirstnameImageview,
      TrEditText fragmentProfileEditorLastNameEt,
      TrTextInputLayout fragmentProfileEditorLastNameInputLayout,
      LinearLayout fragmentProfileEditorLastNameLayout,
      ImageView fragmentProfileEditorLastnameImageview,
      TrEditText fragmentProfileEditorPasswordEt,
      ImageView fragmentProfileEditorPasswordImageview,
      TrTextInputLayout fragmentProfileEditorPasswordInputLayout,
      LinearLayout fragmentProfileEditorPasswordLayout,
      ImageView fragmentProfileEditorPhonenumImageview,
      LinearLayout fragmentProfileEditorPhonenumLayout,
      PhoneNumberView fragmentProfileEditorPhonenumPnv,
      TrEditText fragmentProfileEditorUsernameEt,
      ImageView fragmentProfileEditorUsernameImageview,
      TrTextInputLayout fragmentProfileEditorUsernameInputLayout,
      LinearLayout fragmentProfileEditorUsernameLayout,
      RelativeLayout fragmentProfileEditorWholeScrollView, GratuityView gratuityView,
      ActivationCodeView profileEditorActivationCodeView,
      LinearLayout profileEditorInfoWrapper, ScrollView scrollView) {
    // Java requires the base constructor to run first. It records the root and the binding
    // component before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.debugCustCompId = debugCustCompId;
    this.debugCustEmailActive = debugCustEmailActive;
    this.debugCustId = debugCustId;
    this.debugCustPhoneActivation = debugCustPhoneActivation;
    this.debugCustProfileActive = debugCustProfileActive;
    this.debugDeviceId = debugDeviceId;
    this.debugDeviceMqttId = debugDeviceMqttId;
    this.debugFop = debugFop;
    this.debugNewGoogleKeysLogicEnabled = debugNewGoogleKeysLogicEnabled;
    this.debugOptionsMenu = debugOptionsMenu;
    this.fragmentProfileEditorActionBtnWrapParent = fragmentProfileEditorActionBtnWrapParent;
    this.fragmentProfileEditorActionButton = fragmentProfileEditorActionButton;
    this.fragmentProfileEditorActivateProfile = fragmentProfileEditorActivateProfile;
    this.fragmentProfileEditorAdditionalFieldsContainer = fragmentProfileEditorAdditionalFieldsContainer;
    this.fragmentProfileEditorCancelEditorModeButton = fragmentProfileEditorCancelEditorModeButton;
    this.fragmentProfileEditorConfPasswordInputLayout = fragmentProfileEditorConfPasswordInputLayout;
    this.fragmentProfileEditorConfirmPasswordImageview = fragmentProfileEditorConfirmPasswordImageview;
    this.fragmentProfileEditorConfirmPasswordLayout = fragmentProfileEditorConfirmPasswordLayout;
    this.fragmentProfileEditorConfirmPassworkEt = fragmentProfileEditorConfirmPassworkEt;
    this.fragmentProfileEditorEmailEt = fragmentProfileEditorEmailEt;
    this.fragmentProfileEditorEmailImageview = fragmentProfileEditorEmailImageview;
    this.fragmentProfileEditorEmailInputLayout = fragmentProfileEditorEmailInputLayout;
    this.fragmentProfileEditorEmailLayout = fragmentProfileEditorEmailLayout;
    this.fragmentProfileEditorFieldsLinearlayout = fragmentProfileEditorFieldsLinearlayout;
    this.fragmentProfileEditorFirstNameEt = fragmentProfileEditorFirstNameEt;
    this.fragmentProfileEditorFirstNameInputLayout = fragmentProfileEditorFirstNameInputLayout;
    this.fragmentProfileEditorFirstNameLayout = fragmentProfileEditorFirstNameLayout;
    this.fragmentProfileEditorFirstnameImageview = fragmentProfileEditorFirstnameImageview;
    this.fragmentProfileEditorLastNameEt = fragmentProfileEditorLastNameEt;
    this.fragmentProfileEditorLastNameInputLayout = fragmentProfileEditorLastNameInputLayout;
    this.fragmentProfileEditorLastNameLayout = fragmentProfileEditorLastNameLayout;
    this.fragmentProfileEditorLastnameImageview = fragmentProfileEditorLastnameImageview;
    this.fragmentProfileEditorPasswordEt = fragmentProfileEditorPasswordEt;
    this.fragmentProfileEditorPasswordImageview = fragmentProfileEditorPasswordImageview;
    this.fragmentProfileEditorPasswordInputLayout = fragmentProfileEditorPasswordInputLayout;
    this.fragmentProfileEditorPasswordLayout = fragmentProfileEditorPasswordLayout;
    this.fragmentProfileEditorPhonenumImageview = fragmentProfileEditorPhonenumImageview;
    this.fragmentProfileEditorPhonenumLayout = fragmentProfileEditorPhonenumLayout;
    this.fragmentProfileEditorPhonenumPnv = fragmentProfileEditorPhonenumPnv;
    this.fragmentProfileEditorUsernameEt = fragmentProfileEditorUsernameEt;
    this.fragmentProfileEditorUsernameImageview = fragmentProfileEditorUsernameImageview;
    this.fragmentProfileEditorUsernameInputLayout = fragmentProfileEditorUsernameInputLayout;
    this.fragmentProfileEditorUsernameLayout = fragmentProfileEditorUsernameLayout;
    this.fragmentProfileEditorWholeScrollView = fragmentProfileEditorWholeScrollView;
    this.gratuityView = gratuityView;
    this.profileEditorActivationCodeView = profileEditorActivationCodeView;
    this.profileEditorInfoWrapper = profileEditorInfoWrapper;
    this.scrollView = scrollView;
  }

  /**
   * The Impl stores the value, sets dirty bit 0x2, notifies BR.placeApiOrder and requests a
   * rebind. The visible TextView changes only when the scheduled executeBindings runs, not inside
   * this call.
   */
  public abstract void setPlaceApiOrder(@Nullable String PlaceApiOrder);

  /**
   * Returns the last value passed to the setter, or null if it was never set. This holds even
   * while the rebind that displays it is still pending.
   */
  @Nullable
  public String getPlaceApiOrder() {
    return mPlaceApiOrder;
  }

  /**
   * Mirrors setPlaceApiOrder but uses dirty bit 0x1 and BR.geocoderApiOrder.
   */
  public abstract void setGeocoderApiOrder(@Nullable String GeocoderApiOrder);

  @Nullable
  public String getGeocoderApiOrder() {
    return mGeocoderApiOrder;
  }

  /**
   * Uses the process-wide default binding component and delegates to the four-argument overload.
   * With attachToRoot true, the inflated root is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentProfileEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentProfileEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_profile_editor and returns the binding created
    // for it, typed through the explicit generic argument.
    return ViewDataBinding.<FragmentProfileEditorBinding>inflateInternal(inflater, R.layout.fragment_profile_editor, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and must be attached by
   * the caller.
   */
  @NonNull
  public static FragmentProfileEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentProfileEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, which matches the parentless inflate overload
    // above.
    return ViewDataBinding.<FragmentProfileEditorBinding>inflateInternal(inflater, R.layout.fragment_profile_editor, null, false, component);
  }

  /**
   * Wraps a view that was already inflated. The view must be the root of fragment_profile_editor,
   * since the lookup below is keyed by that layout id.
   */
  public static FragmentProfileEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentProfileEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind resolves the binding class for the given layout id. The
    // cast narrows the result to this abstract type.
    return (FragmentProfileEditorBinding)bind(component, view, R.layout.fragment_profile_editor);
  }
}
