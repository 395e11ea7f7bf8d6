/*
 * Drives ReservationActivity under Robolectric against the stub server that StubTest starts,
 * launching through an ActivityController and running the main looper until the content fragment
 * is attached. The tests check which fragment fills reservation_content depending on whether the
 * current profile carries a shuttle bus URL, how the mode toggle flips it, and how the shuttle
 * page's script interface raises error dialogs from another thread. They also cover push
 * broadcasts shown as dialogs only while the activity is started, the now button's drawn text, and
 * the cash popup bookkeeping. AppState on the shared application is set before launch or between
 * lifecycle steps, and the controller field must be filled by launch before content() or any
 * lifecycle call is used.
 */
package com.sellarel.jlimomapprototype.activity.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.data.remote.StubTest;
import com.sellarel.jlimomapprototype.fragment.ShuttleDialogFragment;
import com.sellarel.jlimomapprototype.fragment.ShuttleFragment;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragment;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapViewModel;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.jlimomapprototype.view.mainscreen.NowButtonView;
import com.sellarel.ws.obj.payment.Ws_Payments;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native graphics make Bitmap and Canvas real, which the now button test needs to draw into a
 * bitmap sized from the laid-out view.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReservationActivityTest extends StubTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by launch for the current test; content() and the pause, stop and resume steps all
     * read it.
     */
    private ActivityController<ReservationActivity> controller;

    /**
     * setup runs create, start and resume, but the content fragment can arrive later after
     * asynchronous loading, so waitFor idles the main looper for up to 5 s and asserts it
     * appeared.
     */
    private ReservationActivity launch() throws InterruptedException {
        controller = Robolectric.buildActivity(ReservationActivity.class).setup();
        waitFor(() -> content() != null);
        return controller.get();
    }

    /**
     * Null until a fragment is attached to the container; reads the controller, so only valid
     * after launch.
     */
    private Fragment content() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.reservation_content);
    }

    /**
     * Sets a current profile with custId 7, compId "3" and a shuttleBusUrl feature; the presence
     * of that URL is what the shuttle tests expect to select shuttle mode.
     */
    private void shuttleProfile() {
        AppState.setCurrentProfile(app, GsonUtils.fromJson(
                "{custId:7,compId:'3',features:{shuttleBusUrl:'https://shuttle.test'}}", Ws_Profile.class));
    }

    @Test
    public void startLoadsCompanyParametersAndShowsRiderScreen() throws Exception {
        // Altered on the server before launch, so the next assertion proves the activity fetched
        // the parameters from the server on start.
        stub.state.getAsJsonObject("initParam").addProperty("googleKey", "key-from-server");
        ReservationActivity activity = launch();
        assertEquals("key-from-server", AppState.getInitParameters(app).getGoogleKey());
        assertTrue(content() instanceof ReservationMapFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.reservation_toggle_mode).getVisibility());
        activity.findViewById(R.id.reservation_drawer_profile).performClick();
        assertEquals("com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The profile changes after launch; pause and resume show the toggle's visibility is
        // re-evaluated on resume, not only at creation.
        shuttleProfile();
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reservation_toggle_mode).getVisibility());
    }

    @Test
    public void shuttleUrlOpensShuttleModeAndToggleFlips() throws Exception {
        shuttleProfile();
        ReservationActivity activity = launch();
        assertTrue(content() instanceof ShuttleFragment);
        View toggle = activity.findViewById(R.id.reservation_toggle_mode);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        toggle.performClick();
        // Runs the posted fragment transaction so content() sees the new fragment.
        idle();
        assertTrue(content() instanceof ReservationMapFragment);
        // The view model is scoped to the activity, so this reads the same display mode the toggle
        // just set.
        assertEquals(DisplayMode.RIDER, new ViewModelProvider(activity).get(ReservationViewModel.class)
                .getDisplayMode().getValue());
        toggle.performClick();
        idle();
        assertTrue(content() instanceof ShuttleFragment);
    }

    @Test
    public void shuttlePageGetsProfileAndShowsErrors() throws Exception {
        shuttleProfile();
        // Two accounts for customer 7, the second flagged default; the expected URL carries
        // VISA-42, so the default account wins over the first one.
        new DbProvider(app).savePayments(7, GsonUtils.fromJson(
                "{accounts:[{acctId:1,acctDispId:'CASH'},{acctId:2,acctDispId:'VISA-42',defaultAcct:true}]}",
                Ws_Payments.class));
        ReservationActivity activity = launch();
        WebView web = content().getView().findViewById(R.id.shuttle_web_view);
        // The query is built from the profile (custId=7, compId=3), the device id, the default
        // account's display id and the mobile server address.
        assertEquals("https://app.example/mobile/shuttle-app-test/?custId=7&deviceId=" + DeviceUtils.getDeviceId(app)
                + "&compId=3&acctDispId=VISA-42&mobileServer=https://127.0.0.1/JlimoWSJson",
                shadowOf(web).getLastLoadedUrl());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, ((DrawerLayout) activity.findViewById(R.id.reservation_drawer))
                .getDrawerLockMode(GravityCompat.START));

        // the page calls in on a web view thread, and may still call once the screen has left
        Object page = shadowOf(web).getJavascriptInterface("shuttle");
        // Reflection reaches the page object whose type the test cannot name; setAccessible lets
        // the call go through even if that object's class is not public.
        Method showError = page.getClass().getMethod("showError", String.class);
        showError.setAccessible(true);
        // A separate thread stands for the web view thread; join then idle makes any work it
        // posted to the main looper run before the dialog lookup.
        Thread pageThread = new Thread(() -> {
            try {
                showError.invoke(page, "No seats left");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        pageThread.start();
        pageThread.join();
        idle();
        // The error dialog is registered under ShuttleFragment.TAG.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(ShuttleFragment.TAG);
        assertTrue(dialog instanceof ShuttleDialogFragment);
        assertEquals("No seats left",
                ((TextView) dialog.getView().findViewById(R.id.shuttle_dialog_error_text)).getText().toString());
        // After toggling out of shuttle mode, a late call must leave the existing dialog as the
        // only fragment under the tag rather than adding or replacing one.
        activity.findViewById(R.id.reservation_toggle_mode).performClick();
        idle();
        showError.invoke(page, "Too late");
        idle();
        assertEquals(dialog, activity.getSupportFragmentManager().findFragmentByTag(ShuttleFragment.TAG));
    }

    @Test
    public void pushMessagesPopUpOnFrontActivityOnlyWhileStarted() throws Exception {
        launch();
        push("Your driver is here");
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("Your driver is here", ((TextView) first.findViewById(android.R.id.message)).getText().toString());
        // A new message dismisses the previous dialog instead of stacking a second on top.
        push("Trip finished");
        assertFalse(first.isShowing());
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("Trip finished", ((TextView) second.findViewById(android.R.id.message)).getText().toString());
        // While stopped, a message opens nothing: the latest dialog is still the second one and it
        // stays up.
        controller.pause().stop();
        push("While stopped");
        assertTrue(second.isShowing());
        controller.start().resume();
        // The dismiss string closes the current popup without opening a new one, so the latest
        // dialog is still the second.
        push(app.getString(R.string.dismiss_push_popup));
        assertFalse(second.isShowing());
        assertEquals(second, ShadowDialog.getLatestDialog());
    }

    /**
     * The action name doubles as the extra key; idle lets the receiver run before the caller
     * asserts.
     */
    private void push(String message) {
        String action = app.getString(R.string.firebase_message);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(action).putExtra(action, message));
        idle();
    }

    @Test
    public void nowButtonShowsTranslatedLabelAndEta() throws Exception {
        // Spanish is set before launch so the first label drawn is the translated one.
        AppState.setCurrentLangCode(app, "es");
        launch();
        NowButtonView now = content().getView().findViewById(R.id.reservation_now_button);
        List<String> texts = new ArrayList<>();
        // The canvas records each drawText string in draw order instead of painting; the bitmap
        // needs the button's measured, non-zero width and height, which exist after launch.
        Canvas canvas = new Canvas(Bitmap.createBitmap(now.getWidth(), now.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };
        now.draw(canvas);
        // Zero reads back as 1, so an ETA of zero is raised to one minute; -1 is kept as is.
        now.setEta(0);
        assertEquals(1, now.getEta());
        now.draw(canvas);
        now.setEta(12);
        now.draw(canvas);
        now.setEta(-1);
        assertEquals(-1, now.getEta());
        // Each draw emits "min", the ETA text and the label: first "-" before any ETA, then "1"
        // after setEta(0), then "12"; setEta(-1) has no draw after it.
        assertEquals(List.of("min", "-", "Ahora", "min", "1", "Ahora", "min", "12", "Ahora"), texts);

        // the label follows the language while the button is on screen, and no longer once it is gone
        texts.clear();
        // The label is read on each draw while the screen lives ("Now" in English); after destroy,
        // switching back to Spanish no longer changes it, and the ETA still shows "-".
        AppState.setCurrentLangCode(app, "en");
        now.draw(canvas);
        controller.pause().stop().destroy();
        AppState.setCurrentLangCode(app, "es");
        now.draw(canvas);
        assertEquals(List.of("min", "-", "Now", "min", "-", "Now"), texts);
    }

    @Test
    public void cashPopupIsSeenOncePerPositiveJobId() throws Exception {
        launch();
        // This view model is scoped to the content fragment, not the activity.
        ReservationMapViewModel model = new ViewModelProvider(content()).get(ReservationMapViewModel.class);
        // A positive id answers false the first time and true after; 0 and negative ids are never
        // recorded, so they answer false every time.
        assertFalse(model.showedCashPopupBefore(5));
        assertTrue(model.showedCashPopupBefore(5));
        assertFalse(model.showedCashPopupBefore(6));
        assertFalse(model.showedCashPopupBefore(0));
        assertFalse(model.showedCashPopupBefore(0));
        assertFalse(model.showedCashPopupBefore(-3));
        assertFalse(model.showedCashPopupBefore(-3));
    }
}
