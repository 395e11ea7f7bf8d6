/*
 * Sets up the main screen's drawer, its ViewModel and the mode toggle, then loads the company's
 * parameters before following ReservationViewModel's display mode. The toggle button shows only
 * while the current profile has a shuttle URL, and each mode swaps ShuttleFragment and
 * ReservationMapFragment in R.id.reservation_content. Display mode is not observed until
 * GetInitParam has answered or failed, so the content area stays empty until then.
 */
package com.sellarel.jlimomapprototype.activity.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.PushNotificationActivity;
import com.sellarel.jlimomapprototype.activity.profile.v1.ProfileActivity;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.fragment.ShuttleFragment;
import com.sellarel.jlimomapprototype.fragment.reservation.ReservationMapFragment;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.jsonrpc.ServerCall;
import com.sellarel.ws.obj.Ws_InitParam;



import javax.inject.Inject;

import dagger.MembersInjector;
import dagger.android.AndroidInjection;
import timber.log.Timber;

/**
 * The app's main screen. At start it loads the company's parameters from the server into AppState,
 * then shows the rider map or the shuttle page as ReservationViewModel's display mode says. The
 * navigation drawer's one entry opens the profile screen.
 */
public class ReservationActivity extends PushNotificationActivity {

    private static final String TAG = "ReservationActivity";

    /**
     * The ViewModel is made by the provider's factory, not by Dagger, so its fields are filled
     * through this injector.
     */
    @Inject
    MembersInjector<ReservationViewModel> viewModelInjector;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private Button toggleModeButton;
    private ReservationViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation);

        drawerLayout = findViewById(R.id.reservation_drawer);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                R.string.reservation_drawer_open, R.string.reservation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // syncState runs after the listener and up button are set, so the toolbar icon matches the
        // drawer's current state.
        drawerToggle.syncState();
        findViewById(R.id.reservation_drawer_profile).setOnClickListener(v -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            startActivity(new Intent(this, ProfileActivity.class));
        });

        // The provider calls this factory only when no ReservationViewModel exists for the
        // activity, so after a rotation the existing, already injected model is returned.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                ReservationViewModel model = new ReservationViewModel();
                viewModelInjector.injectMembers(model);
                return (T) model;
            }
        }).get(ReservationViewModel.class);

        toggleModeButton = findViewById(R.id.reservation_toggle_mode);
        toggleModeButton.setOnClickListener(v -> viewModel.toggleDisplayMode());
        // A null value counts as disabled and hides the button.
        viewModel.isEnableShuttleMode().observe(this, enabled ->
                toggleModeButton.setVisibility(Boolean.TRUE.equals(enabled) ? View.VISIBLE : View.GONE));

        // Runs on every onCreate, including after a recreation, so the parameters are fetched
        // again each time.
        loadInitParameters();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile screen may have signed a profile in or out: the toggle follows its shuttle URL.
        viewModel.setIsEnableShuttleMode(!StringUtils.isNullOrEmpty(
                AppState.getCurrentProfile(this, true).getFeatures().getShuttleBusUrl()));
    }

    /**
     * Asks the server for the company's parameters (GetInitParam) and keeps them in AppState; the
     * screen follows the display mode once they are in, or with the defaults when the call fails.
     */
    private void loadInitParameters() {
        ServerCall.call("GetInitParam", ServerCall.param("compId", AppState.getCurrentProfile(this, true).getCompId()),
                Ws_InitParam.class, initParam -> {
                    AppState.setInitParameters(this, initParam);
                    followDisplayMode();
                }, message -> {
                    Timber.tag(TAG).w("GetInitParam failed: %s", message);
                    // Following the mode after a failure too means a server error never leaves the
                    // content area empty.
                    followDisplayMode();
                });
    }

    private void followDisplayMode() {
        // The reply may arrive after the activity started finishing; nothing is observed or
        // committed then.
        if (isFinishing() || isDestroyed()) return;
        viewModel.getDisplayMode().observe(this, this::showMode);
    }

    private void showMode(DisplayMode mode) {
        boolean shuttle = mode == DisplayMode.SHUTTLE;
        toggleModeButton.setText(shuttle ? R.string.reservation_show_rider : R.string.reservation_show_shuttle);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.reservation_content);
        // Returns early when the right fragment is already shown, for example one restored after a
        // recreation, so it is not rebuilt.
        if (shuttle ? current instanceof ShuttleFragment : current instanceof ReservationMapFragment) return;
        // commitAllowingStateLoss because the server reply that starts observing can come after
        // the state was saved, where commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.reservation_content,
                        shuttle ? ShuttleFragment.Companion.newInstance() : ReservationMapFragment.newInstance())
                .commitAllowingStateLoss();
    }

    /** Unlocks the navigation drawer (and its toolbar button), or locks it closed. */
    public void enableDrawer(boolean enable) {
        // Locking also closes the drawer, and the indicator is switched with it so the toolbar
        // button does not offer a locked drawer.
        drawerLayout.setDrawerLockMode(enable ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerToggle.setDrawerIndicatorEnabled(enable);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toggle takes the home button to open or close the drawer; other items fall through.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
