/*
 * Shows each app dialog in a Robolectric activity and drives it as a user would: reading texts by
 * view id, typing into fields and clicking buttons. Each callback appends to `calls`, and the test
 * compares that list in order. `latest` idles the main looper before taking the newest dialog, so
 * queued show and dismiss work has run first. JUnit makes a new instance for each test method, so
 * `calls` and `activity` start fresh in every test.
 */
package com.sellarel.jlimomapprototype.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.sellarel.jlimomapprototype.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    private static AlertDialog latest() {
        // Posted work such as showing a dialog runs only when the main looper is idled. Without
        // this step ShadowDialog could return an older dialog, or none.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        // A missing view, or one that is not a TextView, makes the test fail with an exception
        // instead of a false comparison.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void messageDialogShowsTitleAndMessage() {
        MessageDialog dialog = new MessageDialog(activity, false);
        dialog.show("Notice", "Your driver is here");
        assertTrue(dialog.isShowing());
        // The title view comes from AppCompat's alert layout, so its id is taken from
        // androidx.appcompat.R, not from the app's R.
        assertEquals("Notice", text(latest(), androidx.appcompat.R.id.alertTitle));
        assertEquals("Your driver is here", text(latest(), android.R.id.message));
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmAddressDlgHandsBackWhatWasTyped() {
        new ConfirmAddressDlg(activity).show("12", "Main St", null, "12 Main St, Springfield",
                (building, street, remark) -> calls.add(building + "|" + street + "|" + remark));
        AlertDialog dialog = latest();
        // The title shows the fourth argument, the full address string.
        assertEquals("12 Main St, Springfield", text(dialog, R.id.confirm_address_dlg_title));
        ((EditText) dialog.findViewById(R.id.confirm_address_dlg_building_number)).setText("14");
        ((EditText) dialog.findViewById(R.id.confirm_address_dlg_details)).setText("gate B");
        dialog.findViewById(R.id.confirm_address_dlg_confirm_btn).performClick();
        // Building and remark are the typed values. The street keeps "Main St", the value passed
        // to show, because the test never types over it.
        assertEquals("[14|Main St|gate B]", calls.toString());
        // Confirming also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void questionDialogsCallTheirListenersOnTheirButtons() {
        OneButtonViewBodyQuestionDlg.Callback callback = new OneButtonViewBodyQuestionDlg.Callback() {
            @Override public void onOk() { calls.add("ok"); }
            @Override public void onCancel() { calls.add("cancel"); }
            @Override public void onDismiss() { calls.add("dismiss"); }
        };
        new OneButtonViewBodyQuestionDlg(activity).show("Terms and conditions", "I agree", new View(activity), callback);
        // The positive button gives "ok" and then "dismiss". Cancelling the second dialog gives
        // "cancel" and then "dismiss", which is why the expected list is [ok, dismiss, cancel,
        // dismiss].
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        new OneButtonViewBodyQuestionDlg(activity).show("Terms and conditions", "I agree", new View(activity), callback);
        latest().cancel();
        // Dismiss callbacks are posted, so the looper is idled before the list is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[ok, dismiss, cancel, dismiss]", calls.toString());

        // Cleared so the next comparison holds only the profile dialog's events.
        calls.clear();
        ProfileConfirmFieldsDialog.ProfileConfirmDialogListener listener = new ProfileConfirmFieldsDialog.ProfileConfirmDialogListener() {
            @Override public void onConfirm() { calls.add("confirm"); }
            @Override public void onCancel() { calls.add("cancel"); }
        };
        new ProfileConfirmFieldsDialog(activity).show("Ann", "Lee", "+15551234567", "ann@example.com", listener);
        // The message text is built from the passed fields; here it must contain the last name.
        assertTrue(text(latest(), android.R.id.message).contains("Lee"));
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        new ProfileConfirmFieldsDialog(activity).show("Ann", "Lee", "+15551234567", "ann@example.com", listener);
        latest().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This listener has no dismiss method, so each dialog adds one entry: confirm for the
        // positive button, cancel for the negative one.
        assertEquals("[confirm, cancel]", calls.toString());
    }
}
