/*
 * Wraps the covid19_webview layout, whose root is a LinearLayout, in an object with typed fields
 * for a check box, two text views, a TrButton and a WebView. Both inflate methods end in bind, and
 * bind can also be given a root that was inflated elsewhere. bind looks up every child by id
 * before it builds the object, so any instance it returns has all five fields filled.
 */
package com.sellarel.jlimomapprototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.view.TrButton;

public final class Covid19WebviewBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to LinearLayout; getRoot returns it as is.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox covid19CheckBox;

  @NonNull
  public final TextView covid19CheckText;

  @NonNull
  public final TrButton covid19ConfirmButton;

  @NonNull
  public final TextView covid19Subtitle;

  @NonNull
  public final WebView covid19Webview;

  private Covid19WebviewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox covid19CheckBox, @NonNull TextView covid19CheckText,
      @NonNull TrButton covid19ConfirmButton, @NonNull TextView covid19Subtitle,
      @NonNull WebView covid19Webview) {
    this.rootView = rootView;
    this.covid19CheckBox = covid19CheckBox;
    this.covid19CheckText = covid19CheckText;
    this.covid19ConfirmButton = covid19ConfirmButton;
    this.covid19Subtitle = covid19Subtitle;
    this.covid19Webview = covid19Webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Covid19WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so a non-null parent only supplies
   * layout parameters; the view is then added by hand when attachToParent is true, which needs a
   * non-null parent because addView is called on it.
   */
  @NonNull
  public static Covid19WebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.covid19_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Covid19WebviewBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Each null lookup breaks out of this labeled block, and the block returns only when all five
    // views are found, so the code after it runs only for a missing view.
    missingId: {
      id = R.id.covid19_check_box;
      MaterialCheckBox covid19CheckBox = ViewBindings.findChildViewById(rootView, id);
      if (covid19CheckBox == null) {
        break missingId;
      }

      id = R.id.covid19_check_text;
      TextView covid19CheckText = ViewBindings.findChildViewById(rootView, id);
      if (covid19CheckText == null) {
        break missingId;
      }

      id = R.id.covid19_confirm_button;
      TrButton covid19ConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (covid19ConfirmButton == null) {
        break missingId;
      }

      id = R.id.covid19_subtitle;
      TextView covid19Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (covid19Subtitle == null) {
        break missingId;
      }

      id = R.id.covid19_webview;
      WebView covid19Webview = ViewBindings.findChildViewById(rootView, id);
      if (covid19Webview == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new Covid19WebviewBinding((LinearLayout) rootView, covid19CheckBox, covid19CheckText,
          covid19ConfirmButton, covid19Subtitle, covid19Webview);
    }
    // Example: if covid19_check_box exists but no view has covid19_check_text, the second check
    // breaks out and the message ends with that id's full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
