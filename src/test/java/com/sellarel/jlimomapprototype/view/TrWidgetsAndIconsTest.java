/*
 * Checks translated widgets and icon loading in a Robolectric activity. Setting the language code
 * through AppState notifies the translation manager's callbacks. It also changes what TrButton,
 * TrTextInputLayout, TrTextView and inflated layouts show, and a text with no translation is shown
 * as given. Icons load from named files scaled to the requested size; a missing file yields null
 * from loadIcon.
 */
package com.sellarel.jlimomapprototype.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.databinding.DialogConfirmAddressMainBinding;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;
import com.sellarel.jlimomapprototype.utils.IconUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrWidgetsAndIconsTest {
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void trWidgetsShowTheCurrentLanguageOrTheTextAsGiven() {
        List<String> changes = new ArrayList<>();
        // The callback is registered before the language change, so it records "es" exactly once.
        TranslatorFactory.getTranslationManager().addTranslationManagerCallback(changes::add);
        AppState.setCurrentLangCode(activity, "es");
        assertEquals("[es]", changes.toString());
        TrButton button = new TrButton(activity);
        button.setTrText("Cancel");
        assertEquals("Cancelar", button.getText().toString());
        // A key with no translation falls back to the key text itself.
        button.setTrText("No such text");
        assertEquals("No such text", button.getText().toString());
        TrTextInputLayout layout = new TrTextInputLayout(activity);
        layout.setTrError("Invalid email");
        assertEquals("Correo electrónico no válido", layout.getError().toString());
        // texts and hints given by a layout
        DialogConfirmAddressMainBinding b = DialogConfirmAddressMainBinding.inflate(activity.getLayoutInflater());
        assertEquals("Confirmar dirección", b.confirmAddressDlgTitle.getText().toString());
        assertEquals("Confirmar", b.confirmAddressDlgConfirmBtn.getText().toString());
        assertEquals("Número de edificio", b.fragmentProfileEditorEnterBuildingNumberLayout.getHint().toString());

        // After switching back to "en", the same key shows the English text unchanged.
        AppState.setCurrentLangCode(activity, "en");
        TrTextView text = new TrTextView(activity);
        text.setTrText("Cancel");
        assertEquals("Cancel", text.getText().toString());
    }

    @Test
    public void iconsLoadScaledOrFallBack() {
        // EXACTLY scales the loaded image to the requested 170 by 45, whatever its source size.
        Bitmap icon = IconUtils.loadIcon(activity, "now_button.png", 170, 45, IconUtils.ScaleMode.EXACTLY);
        assertEquals(170, icon.getWidth());
        assertEquals(45, icon.getHeight());
        assertNull(IconUtils.loadIcon(activity, "no_such_icon.png", 10, 10, IconUtils.ScaleMode.EXACTLY));

        ImageView view = new ImageView(activity);
        IconUtils.setSpecificIcon(activity, view, 35, 35, "email_icon.png", R.drawable.email_icon);
        // An existing file yields a BitmapDrawable. The missing file leaves the view with a
        // GradientDrawable, coming from the resource id passed as the last argument.
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        IconUtils.setSpecificIcon(activity, view, 35, 35, "profile_nothing.png", R.drawable.user_icon);
        assertTrue(view.getDrawable() instanceof GradientDrawable);
    }
}
