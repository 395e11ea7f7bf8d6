/*
 * Finds the three views of the sign-up addition item by id and holds them in final fields. inflate
 * adds the layout's children directly into the parent and binds against that parent, so getRoot()
 * returns the parent. bind looks the views up in order (image view, input layout, edit text) and
 * throws on the first one that is missing.
 */
package com.sellarel.jlimomapprototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sellarel.jlimomapprototype.R;

/**
 * View binding of res/layout/view_sign_up_addititon_item.xml, a merge layout: bind() takes the parent
 * it was inflated into.
 */
public final class ViewSignUpAddititonItemBinding implements ViewBinding {
    private final View rootView;
    public final ImageView signUpAdditionalItemImageView;
    public final TextInputLayout signUpAdditionalItemInputLayout;
    public final EditText signUpAdditionalItemInputLayoutEditText;

    private ViewSignUpAddititonItemBinding(View rootView, ImageView imageView, TextInputLayout inputLayout,
                                           EditText editText) {
        this.rootView = rootView;
        this.signUpAdditionalItemImageView = imageView;
        this.signUpAdditionalItemInputLayout = inputLayout;
        this.signUpAdditionalItemInputLayoutEditText = editText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewSignUpAddititonItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout has no root of its own and must attach to a parent, so null is rejected
        // before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null parent attaches the children to it. The returned view is not
        // needed because bind searches the parent.
        inflater.inflate(R.layout.view_sign_up_addititon_item, parent);
        return bind(parent);
    }

    public static ViewSignUpAddititonItemBinding bind(View rootView) {
        // id is reassigned before each lookup so the final exception names the view that was not
        // found. For example, if the input layout is missing, the message gives the resource name
        // of sign_up_additional_item_input_layout.
        int id = R.id.sign_up_additional_item_image_view;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.sign_up_additional_item_input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout != null) {
                id = R.id.sign_up_additional_item_input_layout_edit_text;
                EditText editText = ViewBindings.findChildViewById(rootView, id);
                if (editText != null) {
                    return new ViewSignUpAddititonItemBinding(rootView, imageView, inputLayout, editText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
