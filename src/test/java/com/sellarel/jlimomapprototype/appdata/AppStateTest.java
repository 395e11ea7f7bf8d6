/*
 * Checks AppState and DbProvider against the Robolectric application's storage: current-profile
 * bookkeeping, what logout falls back to, and local reservations, payments and init parameters.
 * DbProvider here shares storage with AppState, so profiles AppState saves show up in
 * getAllProfiles, and each test's assertions depend on the order of its own saves.
 */
package com.sellarel.jlimomapprototype.appdata;

import static org.junit.Assert.*;

import android.content.Context;

import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.job.Ws_JobInfo;
import com.sellarel.ws.obj.payment.Ws_Payments;
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Reads the same storage AppState writes to, which lets storedIds observe its effects.
     */
    private final DbProvider db = new DbProvider(ctx);

    private static Ws_Profile profile(int custId, String email) {
        Ws_Profile p = new Ws_Profile();
        p.setCustId(custId);
        p.setEmail(email);
        return p;
    }

    /**
     * Customer ids of every stored profile, in the order getAllProfiles returns them.
     */
    private List<Integer> storedIds() {
        List<Integer> ids = new ArrayList<>();
        for (Ws_Profile p : db.getAllProfiles()) ids.add(p.getCustId());
        return ids;
    }

    @Test
    public void currentProfileIsStoredAndLoggedOut() {
        // With no profile, false gives null while true gives one with custId -1; after that call
        // false also returns the -1 profile, so the true call leaves it as current.
        assertNull(AppState.getCurrentProfile(ctx, false));
        assertEquals(-1, AppState.getCurrentProfile(ctx, true).getCustId());
        assertEquals(-1, AppState.getCurrentProfile(ctx, false).getCustId());

        AppState.setCurrentProfile(ctx, profile(7, "a@b.example"));
        assertEquals("a@b.example", AppState.getCurrentProfile(ctx, false).getEmail());
        // Setting the current profile also stores it.
        assertEquals(Arrays.asList(7), storedIds());

        AppState.setCurrentProfile(ctx, profile(8, "c@d.example"));
        // A reservation for customer 8, so logging out 8 can be shown to delete its jobs.
        db.saveReservation(new Reservation(5, 8));
        assertEquals(Arrays.asList(7, 8), storedIds());

        // Logging out 7 while 8 is current keeps 8; logging out the last profile leaves none
        // current, empties the store and removes reservation 5.
        AppState.logoutFromProfile(ctx, profile(7, null));
        assertEquals(8, AppState.getCurrentProfile(ctx, false).getCustId());
        AppState.logoutFromProfile(ctx, profile(8, null));
        assertNull(AppState.getCurrentProfile(ctx, false));
        assertTrue(storedIds().isEmpty());
        // A missing reservation comes back as an object with jobId 0, not null.
        assertEquals(0, db.getReservation(5, 8).getJobId());
    }

    @Test
    public void localStoreKeepsReservationsPaymentsAndParameters() {
        Reservation r = new Reservation(5, 7);
        r.setJobInfo(new Ws_JobInfo());
        r.setRated(true);
        db.saveReservation(r);
        Reservation back = db.getReservation(5, 7);
        assertEquals(5, back.getJobId());
        assertTrue(back.isRated());
        assertNotNull(back.getJobInfo());
        // Lookups are keyed by job and customer: the same job id for customer 8 is not found.
        assertEquals(0, db.getReservation(5, 8).getJobId());
        db.deleteJobs(7);
        assertEquals(0, db.getReservation(5, 7).getJobId());

        Ws_Payments payments = new Ws_Payments();
        payments.setAccounts(Arrays.asList(account(1, "CC-1111", false), account(2, "CH-42", true)));
        db.savePayments(7, payments);
        // The default is the account flagged defaultAcct, shown by its display id; saving again
        // replaces the list, so with no flagged account the default is null.
        assertEquals("CH-42", db.getDefaultPayment(7).getDisplayStr());
        assertNull(db.getDefaultPayment(8));
        payments.setAccounts(Arrays.asList(account(1, "CC-1111", false)));
        db.savePayments(7, payments);
        assertNull(db.getDefaultPayment(7));

        // Parameters are non-null even before any are set.
        assertNotNull(AppState.getInitParameters(ctx));
        Ws_InitParam init = new Ws_InitParam();
        init.setUseEmailAsLogin(true);
        AppState.setInitParameters(ctx, init);
        assertTrue(AppState.getInitParameters(ctx).isUseEmailAsLogin());
    }

    private static Ws_MobileAccount account(int id, String dispId, boolean isDefault) {
        Ws_MobileAccount a = new Ws_MobileAccount();
        a.setAcctId(id);
        a.setAcctDispId(dispId);
        a.setDefaultAcct(isDefault);
        return a;
    }
}
