/*
 * Inflates four generated view bindings through the inflater of an activity that Robolectric
 * builds and sets up. For two of them it checks that the field named after the root element is the
 * root view itself.
 */
package com.sellarel.jlimomapprototype.databinding;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** bind() throws for any view missing or of another class, so a successful inflate has bound every view. */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingsInflateTest {

    @Test
    public void theFourBindingsInflateTheirLayouts() {
        LayoutInflater inflater = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getLayoutInflater();
        DialogConfirmAddressMainBinding.inflate(inflater);
        Covid19WebviewBinding.inflate(inflater);
        FopListFragmentAdapterAlyoutBinding fop = FopListFragmentAdapterAlyoutBinding.inflate(inflater);
        // superId and fcceParentLayout are the ids of the root elements, so each binding exposes
        // its root both through getRoot() and under that field.
        assertSame(fop.getRoot(), fop.superId);
        FragmentCcEditorBinding cc = FragmentCcEditorBinding.inflate(inflater);
        assertSame(cc.getRoot(), cc.fcceParentLayout);
    }
}
