/*
 * Wraps the fop_list_fragment_adapter_alyout layout, whose root is a LinearLayout, in an object
 * with typed fields for that root and five RelativeLayout panels. Both inflate methods end in
 * bind, and bind can also be given a root that was inflated elsewhere. bind builds the object only
 * after every panel is found.
 */
package com.sellarel.jlimomapprototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellarel.jlimomapprototype.R;

public final class FopListFragmentAdapterAlyoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind casts the root to fill it rather than looking it up
   * by id.
   */
  @NonNull
  public final LinearLayout superId;

  @NonNull
  public final RelativeLayout swipeBack;

  @NonNull
  public final RelativeLayout swipeDelete;

  @NonNull
  public final RelativeLayout swipeEdit;

  @NonNull
  public final RelativeLayout swipeSetDefault;

  @NonNull
  public final RelativeLayout wholeSwipePanel;

  /**
   * Receives the root twice, once as rootView and once as superId, both from the same cast in
   * bind.
   */
  private FopListFragmentAdapterAlyoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout superId, @NonNull RelativeLayout swipeBack,
      @NonNull RelativeLayout swipeDelete, @NonNull RelativeLayout swipeEdit,
      @NonNull RelativeLayout swipeSetDefault, @NonNull RelativeLayout wholeSwipePanel) {
    this.rootView = rootView;
    this.superId = superId;
    this.swipeBack = swipeBack;
    this.swipeDelete = swipeDelete;
    this.swipeEdit = swipeEdit;
    this.swipeSetDefault = swipeSetDefault;
    this.wholeSwipePanel = wholeSwipePanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FopListFragmentAdapterAlyoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so a non-null parent only supplies
   * layout parameters; the view is then added by hand when attachToParent is true, which needs a
   * non-null parent because addView is called on it.
   */
  @NonNull
  public static FopListFragmentAdapterAlyoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fop_list_fragment_adapter_alyout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FopListFragmentAdapterAlyoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names the first panel that was
    // not found.
    int id;
    missingId: {
      // superId is never null-checked because it is the root itself; a root that is not a
      // LinearLayout throws ClassCastException here, before any panel is looked up.
      LinearLayout superId = (LinearLayout) rootView;

      // Panels are looked up in this order, so if several are absent, the error names the earliest
      // one in this sequence.
      id = R.id.swipe_back;
      RelativeLayout swipeBack = ViewBindings.findChildViewById(rootView, id);
      if (swipeBack == null) {
        break missingId;
      }

      id = R.id.swipe_delete;
      RelativeLayout swipeDelete = ViewBindings.findChildViewById(rootView, id);
      if (swipeDelete == null) {
        break missingId;
      }

      id = R.id.swipe_edit;
      RelativeLayout swipeEdit = ViewBindings.findChildViewById(rootView, id);
      if (swipeEdit == null) {
        break missingId;
      }

      id = R.id.swipe_set_default;
      RelativeLayout swipeSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (swipeSetDefault == null) {
        break missingId;
      }

      id = R.id.whole_swipe_panel;
      RelativeLayout wholeSwipePanel = ViewBindings.findChildViewById(rootView, id);
      if (wholeSwipePanel == null) {
        break missingId;
      }

      return new FopListFragmentAdapterAlyoutBinding((LinearLayout) rootView, superId, swipeBack,
          swipeDelete, swipeEdit, swipeSetDefault, wholeSwipePanel);
    }
    // Example: if swipe_back and swipe_delete exist but swipe_edit does not, the third check
    // breaks out and the message ends with the swipe_edit resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
