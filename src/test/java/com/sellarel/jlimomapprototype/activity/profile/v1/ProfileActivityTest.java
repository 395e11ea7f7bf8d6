/*
 * Drives ProfileActivity under Robolectric against the StubTest server's JSON state. Each test
 * stores company init parameters and optionally a current profile, launches the activity, types
 * into views found by resource name, and clicks. It then checks field errors, dialogs, visibility,
 * the stored current profile and the server's profile records. Server calls finish asynchronously,
 * so results are awaited with StubTest's waitFor and idle. The server starts with two profiles,
 * one of them custId 101.
 */
package com.sellarel.jlimomapprototype.activity.profile.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.data.remote.StubTest;
import com.sellarel.jlimomapprototype.fragment.CCEditorFragment;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.jlimomapprototype.view.PhoneNumberView;
import com.sellarel.ws.obj.Ws_InitParam;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The profile screen as a user runs it, against the stand-in server. */
public class ProfileActivityTest extends StubTest {
    /**
     * Shared prefix of the profile editor's view ids. Helpers append a field name and a suffix
     * such as _et or _input_layout, so these strings must match the layout's ids.
     */
    private static final String P = "fragment_profile_editor_";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity from the latest launch. A second launch in one test replaces it, and every view
     * helper reads from it.
     */
    private ProfileActivity a;

    /**
     * Both settings are stored before the activity is built, so its creation already sees them. A
     * custId opens the screen on that existing customer; null opens the empty sign-up form.
     */
    private ProfileActivity launch(boolean emailLogin, Integer custId) {
        // Copies the server's stored initParam through JSON, so overriding useEmailAsLogin does
        // not touch the server's copy.
        Ws_InitParam param = GsonUtils.fromJson(stub.state.get("initParam").toString(), Ws_InitParam.class);
        param.setUseEmailAsLogin(emailLogin);
        AppState.setInitParameters(app, param);
        if (custId != null) {
            AppState.setCurrentProfile(app, seeded(custId));
        }
        a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        idle();
        return a;
    }

    /**
     * One test changes the returned object directly to set up the server's state before launching.
     */
    private JsonObject record(int custId) {
        return stub.find("profiles", "custId", new JsonPrimitive(custId));
    }

    /**
     * Resolves the id by name at run time with getIdentifier. An unknown name gives id 0, which
     * matches no view, so the caller's cast or click fails.
     */
    private <T extends View> T v(String name) {
        return a.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
    }

    /**
     * Sets the text directly on the EditText named by prefix, name and _et, without key events.
     */
    private void type(String name, String text) {
        ((EditText) v(P + name + "_et")).setText(text);
    }

    /**
     * Idles the main looper after the click so its immediate work finishes. Results that depend on
     * a server reply still need waitFor.
     */
    private void click(String name) {
        v(name).performClick();
        idle();
    }

    /**
     * Reads the error on the TextInputLayout named by prefix, name and _input_layout. It is null
     * when no error is shown.
     */
    private CharSequence error(String inputLayout) {
        return ((TextInputLayout) v(P + inputLayout + "_input_layout")).getError();
    }

    /**
     * The phone view's first child is used as its TextInputLayout, the place where phone errors
     * appear.
     */
    private CharSequence phoneError() {
        return ((TextInputLayout) ((ViewGroup) v(P + "phonenum_pnv")).getChildAt(0)).getError();
    }

    /**
     * Robolectric keeps the latest dialog even after it is dismissed, so tests compare it by
     * identity to detect a new one.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Presses the positive button of the latest dialog, for example to accept the terms, and lets
     * the resulting work run.
     */
    private static void ok() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Fills only the names and the phone, so email, username and password stay empty.
     */
    private void fillNewForm(String phone) {
        type("first_name", "Carl");
        type("last_name", "Diaz");
        ((PhoneNumberView) v(P + "phonenum_pnv")).setPhoneNumber(phone);
    }

    /**
     * The number of profiles on the server, used to tell whether a sign-up request arrived.
     */
    private int profileCount() {
        return stub.state.getAsJsonArray("profiles").size();
    }

    @Test
    public void signUpMarksEachEmptyOrWrongFieldAndSendsNothing() {
        launch(true, null);
        ViewGroup extra = v(P + "additional_fields_container");
        // With these init parameters the form shows one additional sign-up field, and email login
        // keeps the username field visible.
        assertEquals(1, extra.getChildCount());
        assertEquals(View.VISIBLE, v(P + "username_input_layout").getVisibility());
        click(P + "action_button");
        // Submitting the empty form must flag each of these six fields with the same message.
        for (String field : new String[]{"first_name", "last_name", "email", "username", "password", "conf_password"}) {
            assertEquals(field, "This field can not be empty", String.valueOf(error(field)));
        }
        assertEquals("Invalid phone number", String.valueOf(phoneError()));
        fillNewForm("123");
        type("email", "carl@");
        type("username", "carl");
        type("password", "abc");
        // The confirm field's EditText id and its layout id use different stems, so type and error
        // name it differently.
        type("confirm_passwork", "abd");
        click(P + "action_button");
        assertEquals("Invalid email", String.valueOf(error("email")));
        // Three characters fail the minimum length. Only the start of the message is fixed.
        assertTrue(String.valueOf(error("password")).startsWith("Password must be at least"));
        assertEquals("Invalid phone number", String.valueOf(phoneError()));
        // Seven characters pass the length check, leaving only the mismatch to report.
        type("password", "abcdefg");
        type("confirm_passwork", "abcdefx");
        click(P + "action_button");
        assertEquals("Password and confirm password do not match", String.valueOf(error("conf_password")));
        // No dialog ever opened and the server still holds its two starting profiles, so the terms
        // prompt comes only after every field passes.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, profileCount());
    }

    @Test
    public void signUpAfterTermsSavesAdditionalValuesThenActivates() throws Exception {
        launch(false, null);
        fillNewForm("+14165550199");
        // The single additional field is filled through its item id. The value lands on the server
        // under the key company.
        ViewGroup extra = v(P + "additional_fields_container");
        ((EditText) extra.findViewById(R.id.sign_up_additional_item_input_layout_edit_text)).setText("Acme");
        click(P + "action_button");
        // Accepting the terms dialog is what sends the sign-up request.
        ok();
        // The new customer is the third record, so list index 2 is read below.
        waitFor(() -> profileCount() == 3);
        JsonObject rec = stub.list("profiles").get(2);
        assertEquals("Acme", rec.getAsJsonObject("additionalValues").get("company").getAsString());
        // The new record carries a gratuity of 0.15 even though the form never set one.
        assertEquals(0.15, rec.get("gratuityPercentage").getAsDouble(), 1e-9);
        int custId = rec.get("custId").getAsInt();
        // Waits until the app stores the new customer as current before looking at the activation
        // screen.
        waitFor(() -> AppState.getCurrentProfile(app, false).getCustId() == custId);
        ViewGroup activation = v("profile_editor_activation_code_view");
        assertEquals(View.VISIBLE, activation.getVisibility());
        assertEquals(View.GONE, v("profile_editor_info_wrapper").getVisibility());

        // Activation children are used by position: 1 is the code field, 2 a status text, 3 the
        // button that submits the code and 4 the one that resends it.
        TextInputLayout code = (TextInputLayout) activation.getChildAt(1);
        code.getEditText().setText("x");
        activation.getChildAt(3).performClick();
        // A wrong code shows a field error rather than a dialog.
        waitFor(() -> code.getError() != null);
        assertEquals("Wrong activation code", code.getError().toString());

        // A resend that can't reach the server: after the error, the code view is back.
        AlertDialog before = dialog();
        // Nothing listens on port 1 of the local host, so the resend fails at once with a
        // connection error.
        Config.baseUrl = "http://127.0.0.1:1/";
        activation.getChildAt(4).performClick();
        // Waits for a dialog other than the one recorded before, which is the error dialog.
        waitFor(() -> dialog() != before);
        assertTrue(message().contains("Connection refused"));
        ok();
        assertTrue(activation.isShown());
        assertEquals(View.GONE, v("profile_progress").getVisibility());
        // Config.baseUrl is static, so it must be restored or later requests in this and other
        // tests would also fail.
        Config.baseUrl = stub.url();

        // Removing the stored code lets the next wait see the resend write a fresh one.
        rec.remove("activationCode");
        activation.getChildAt(4).performClick();
        waitFor(() -> rec.has("activationCode"));
        waitFor(() -> "A new activation code has been sent".contentEquals(((TextView) activation.getChildAt(2)).getText()));
        assertEquals(View.GONE, v("profile_progress").getVisibility());

        // Submitting the code the server generated activates the phone and closes the screen.
        code.getEditText().setText(rec.get("activationCode").getAsString());
        activation.getChildAt(3).performClick();
        waitFor(a::isFinishing);
        assertTrue(AppState.getCurrentProfile(app, false).isPhoneNumberActive());
    }

    @Test
    public void declinedTermsOrUnreachableServerShowAMessage() throws Exception {
        launch(false, null);
        fillNewForm("+14165550199");
        click(P + "action_button");
        // Cancelling the terms dialog counts as declining and opens a message dialog.
        dialog().cancel();
        idle();
        assertTrue(message().startsWith("You must agree"));
        // With the server stopped, the accepted sign-up fails. Only a non-empty message and a
        // restored form are required, not a specific text.
        stub.stop();
        click(P + "action_button");
        AlertDialog terms = dialog();
        ok();
        waitFor(() -> dialog() != terms);
        assertFalse(message().isEmpty());
        assertEquals(View.GONE, v("profile_progress").getVisibility());
        assertEquals(View.VISIBLE, v(P + "whole_scroll_view").getVisibility());
    }

    @Test
    public void existingPhoneContinuesAsSignInVerifiedByAccountInformation() throws Exception {
        launch(false, null);
        // This number belongs to an existing profile, so sign-up turns into sign-in: the phone
        // field locks and the names are cleared.
        fillNewForm("+14165550123");
        click(P + "action_button");
        ok();
        waitFor(() -> !v(P + "phonenum_pnv").isEnabled());
        assertEquals("+14165550123", ((PhoneNumberView) v(P + "phonenum_pnv")).getPhoneNumber());
        assertEquals("", ((EditText) v(P + "first_name_et")).getText().toString());
        type("first_name", "Carl");
        type("last_name", "Lee");
        click(P + "action_button");
        ok();
        // Names that do not match the stored account produce an error on the phone field.
        waitFor(() -> phoneError() != null);
        assertEquals("No account matches this information", phoneError().toString());
        // The stored first name differs from this one only in case, so the match ignores case and
        // sign-in makes customer 101 current.
        type("first_name", "anna");
        click(P + "action_button");
        ok();
        waitFor(a::isFinishing);
        assertEquals(101, AppState.getCurrentProfile(app, false).getCustId());
    }

    @Test
    public void existingProfileIsReadOnlyAndEditSavesOrCancels() throws Exception {
        // An existing customer opens read-only, with the options menu item visible and no
        // additional sign-up fields.
        launch(false, 101);
        assertEquals("Anna", ((EditText) v(P + "first_name_et")).getText().toString());
        assertFalse(v(P + "first_name_et").isEnabled());
        assertTrue(shadowOf(a).getOptionsMenu().findItem(R.id.profile_menu_action_show_options).isVisible());
        assertEquals(0, ((ViewGroup) v(P + "additional_fields_container")).getChildCount());

        // On an existing profile the action button enters edit mode instead of saving.
        click(P + "action_button");
        assertTrue(v(P + "first_name_et").isEnabled());
        type("first_name", "Annie");
        // Cancel drops the typed change and locks the fields again.
        click(P + "cancel_editor_mode_button");
        assertEquals("Anna", ((EditText) v(P + "first_name_et")).getText().toString());
        assertFalse(v(P + "first_name_et").isEnabled());

        shadowOf(a).clickMenuItem(R.id.profile_menu_action_show_options);
        idle();
        assertTrue(a.isOptionsFragmentRunning());
        // The options fragment's edit entry closes that fragment and also enters edit mode.
        click("profile_options_edit");
        assertFalse(a.isOptionsFragmentRunning());
        type("last_name", "Lee-Smith");
        type("email", "anna@");
        click(P + "action_button");
        assertEquals("Invalid email", String.valueOf(error("email")));
        type("email", "anna@example.com");
        // Child 1 of the gratuity view is its RadioGroup. Clicking its third button saves 0.2, as
        // the check below shows.
        RadioGroup gratuity = (RadioGroup) ((ViewGroup) v("gratuity_view")).getChildAt(1);
        gratuity.getChildAt(2).performClick();
        click(P + "action_button");
        // Saving updates both the server record and the stored current profile, then locks the
        // fields.
        waitFor(() -> "Lee-Smith".equals(record(101).get("nameLast").getAsString()));
        assertEquals(0.2, record(101).get("gratuityPercentage").getAsDouble(), 1e-9);
        waitFor(() -> "Lee-Smith".equals(AppState.getCurrentProfile(app, false).getNameLast()));
        assertFalse(v(P + "last_name_et").isEnabled());
    }

    @Test
    public void backClosesActivationFirstKeepsEmptyLoginEmailAndLeavesNewUser() {
        // Marks the customer's phone inactive on the server before launch, so the screen offers
        // activation.
        record(101).addProperty("phoneNumberActive", false);
        launch(true, 101);
        // With email login, an existing profile whose email is unverified shows this error as soon
        // as it opens.
        assertEquals("Email not verified", String.valueOf(error("email")));
        click(P + "activate_profile");
        assertEquals(View.VISIBLE, v("profile_editor_activation_code_view").getVisibility());
        // Back first closes the activation view and keeps the activity open.
        a.onBackPressed();
        idle();
        assertEquals(View.GONE, v("profile_editor_activation_code_view").getVisibility());
        click(P + "action_button");
        // With the login email cleared in edit mode, back must neither finish the activity nor
        // leave edit mode.
        type("email", "");
        a.onBackPressed();
        idle();
        assertFalse(a.isFinishing());
        assertTrue(v(P + "email_et").isEnabled());

        // Logging out clears the current profile, so the next launch opens the sign-up form, where
        // back finishes the activity.
        AppState.logoutFromProfile(app, AppState.getCurrentProfile(app, false));
        launch(false, null);
        a.onBackPressed();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void optionsAddCreditCardAndLogOut() throws Exception {
        launch(false, 101);
        shadowOf(a).clickMenuItem(R.id.profile_menu_action_show_options);
        idle();
        click("profile_options_add_credit_card");
        // Adding a credit card swaps the profile frame to a CCEditorFragment, leaves it as the
        // only fragment and changes the title.
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.profile_frame) instanceof CCEditorFragment);
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        assertEquals("Add Credit Card", a.getTitle().toString());

        // Relaunches for a fresh screen before the logout case.
        launch(false, 101);
        shadowOf(a).clickMenuItem(R.id.profile_menu_action_show_options);
        idle();
        click("profile_options_logout");
        waitFor(a::isFinishing);
        // Logout empties the local profile database and clears the current profile.
        assertTrue(new DbProvider(app).getAllProfiles().isEmpty());
        assertNull(AppState.getCurrentProfile(app, false));
    }

    @Test
    public void debugModeShowsIdsActivationPaymentsKeysAndApiOrders() {
        // Setting ADB_ENABLED to 1 in the global settings turns on the debug panel for the next
        // launch.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        launch(false, 101);
        assertEquals(View.VISIBLE, v("debug_options_menu").getVisibility());
        assertEquals("Customer Id: 101", ((TextView) v("debug_cust_id")).getText().toString());
        assertEquals("Phone number active", ((TextView) v("debug_cust_phone_activation")).getText().toString());
        // Lists the company's forms of payment, each followed by a semicolon.
        assertEquals("FOPs: CA;CC;CH;", ((TextView) v("debug_fop")).getText().toString());
        // Only the masked start of the key text is checked.
        assertTrue(((TextView) v("debug_new_google_keys_logic_enabled")).getText().toString().startsWith("google_key:****"));
        ViewGroup debug = v("debug_options_menu");
        int n = debug.getChildCount();
        // The last two rows show the provider order for place lookup and for geocoding, each entry
        // followed by >>.
        assertEquals("place api order: JLIMO_API>>GOOGLE>>", ((TextView) debug.getChildAt(n - 2)).getText().toString());
        assertEquals("geocoder api order: GOOGLE>>", ((TextView) debug.getChildAt(n - 1)).getText().toString());
    }
}
