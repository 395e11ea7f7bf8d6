/*
 * Maps the one hand-bound layout, fragment_profile_editor, to FragmentProfileEditorBindingImpl:
 * getDataBinder goes from layout id and root tag to a binding, getLayoutId goes from the tag back
 * to the layout id, and convertBrIdToString names the BR ids.
 * androidx.databinding.DataBinderMapperImpl adds it, and collectDependencies brings in the
 * data-binding library's base adapters mapper.
 */
package com.sellarel.jlimomapprototype;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sellarel.jlimomapprototype.databinding.FragmentProfileEditorBindingImpl;

import java.util.ArrayList;
import java.util.List;

/** Hand-written equivalent of the app's generated mapper: layout id and root tag -> binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * getDataBinder and getLayoutId both match against this exact string.
     */
    private static final String PROFILE_EDITOR_TAG = "layout/fragment_profile_editor_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_profile_editor) {
            Object tag = view.getTag();
            if (PROFILE_EDITOR_TAG.equals(tag)) {
                return new FragmentProfileEditorBindingImpl(component, view);
            }
            // The right layout id with any other tag, null included, throws instead of returning
            // null.
            throw new IllegalArgumentException("The tag for fragment_profile_editor is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Bindings made from several root views are not handled: every layout id gives null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // An unknown or null tag gives 0, since equals is called on the constant and not on the
        // tag.
        return PROFILE_EDITOR_TAG.equals(tag) ? R.layout.fragment_profile_editor : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        switch (localId) {
            case BR._all:
                return "_all";
            case BR.geocoderApiOrder:
                return "geocoderApiOrder";
            case BR.placeApiOrder:
                return "placeApiOrder";
            default:
                return null;
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
