/*
 * Exercises the user data source from the shared component of StubTest against the records held in
 * `stub`. It covers storing and reading the current profile, verifying a profile by account data,
 * saving a new profile, fetching payment options and logging out. Each remote call returns an Rx
 * stream that `await` runs into a TestObserver, and `error` yields the text compared against the
 * expected failure message. That lets every test check a successful reply and a failing one.
 * Several tests rely on side effects of earlier calls in the same test: the local database, device
 * storage and the records in `stub`.
 */
package com.sellarel.jlimomapprototype.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonPrimitive;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.jlimomapprototype.utils.PaymentUtils;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.ws.obj.payment.Ws_Payments;
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount;
import com.sellarel.ws.obj.profile.Ws_Profile;

import io.reactivex.observers.TestObserver;

import org.junit.Test;

import java.util.Map;

public class UserRepositoryTest extends StubTest {

    private UserDataSource users() {
        return component.userDataSource();
    }

    @Test
    public void currentProfileIsStoredAndCheckedForMissingInformation() {
        UserDataSource users = users();
        // Before any profile is set, the current profile reads as null.
        assertNull(users.fetchUserProfile());
        Ws_Profile anna = seeded(101);
        users.setUserProfile(anna);
        assertEquals(101, users.fetchUserProfile().getCustId());
        // Setting one profile leaves exactly one entry in the stored profile list.
        assertEquals(1, users.fetchUserProfiles().size());
        assertTrue(users.isProfileInfoComplete(anna));
        // Emptying only the phone number is enough to turn a complete profile into an incomplete
        // one; a blank profile with no fields set is incomplete too.
        anna.setPhoneNumber("");
        assertFalse(users.isProfileInfoComplete(anna));
        assertFalse(users.isProfileInfoComplete(new Ws_Profile()));
    }

    @Test
    public void verifiesAProfileByAccountInformation() throws Exception {
        String device = DeviceUtils.getDeviceId(context);
        // Account K-101 resolves to customer 101. On success the device id from DeviceUtils
        // becomes the first entry of that record's devices array in `stub`, which is checked next.
        TestObserver<Ws_Profile> ok = await(users().verifyProfileByAccountInformation(0, "K-101", "anna", "LEE",
                "+14165550123", device, "1"));
        assertEquals(101, ok.values().get(0).getCustId());
        assertEquals(new JsonPrimitive(device), stub.find("profiles", "custId", new JsonPrimitive(101)).getAsJsonArray("devices").get(0));
        // Changing only the last name makes the same lookup fail with the no-match message.
        assertEquals("No account matches this information", error(await(users().verifyProfileByAccountInformation(0,
                "K-101", "Anna", "Smith", "+14165550123", device, "1"))));
    }

    @Test
    public void savesANewProfileAndFailsOnAnErrorText() throws Exception {
        Ws_Profile profile = new Ws_Profile();
        // A custId of -1 goes in, and the reply carries the new id 103, under which the record is
        // then looked up in `stub`.
        profile.setCustId(-1);
        profile.setNameFirst("Cara");
        profile.setNameLast("Diaz");
        profile.setPhoneNumber("+14165550999");
        Ws_Profile saved = await(users().saveProfile(profile)).values().get(0);
        assertEquals(103, saved.getCustId());
        // Reading the last name back from `stub` under id 103 shows that the save reached the
        // stored profiles, not just the reply.
        assertEquals("Diaz", stub.find("profiles", "custId", new JsonPrimitive(103)).get("nameLast").getAsString());
        // the same phone again: the reply carries an error text
        assertEquals("This phone number belongs to an existing account", error(await(users().saveProfile(profile))));
    }

    @Test
    public void fetchesPaymentOptionsStoringMiscChargesAndTheDefaultPayment() throws Exception {
        UserDataSource users = users();
        users.setUserProfile(seeded(101));
        // No default payment exists before the fetch; the fetch itself sets it.
        assertNull(users.getDefaultPaymentObj(101));
        // The reply is a map keyed by custId, and customer 101 has two accounts. As side effects,
        // the fetch writes the misc-charge lookup items 7 and 9 to the local database and makes
        // P-1001 the default payment of 101.
        Map<Integer, Ws_Payments> payments = await(users.fetchUserPaymentOptions()).values().get(0);
        assertEquals(2, payments.get(101).getAccounts().size());
        assertEquals("Waiting time", new DbProvider(context).getWs_MiscChargeLkupItem(7).getDescription());
        assertNotNull(new DbProvider(context).getWs_MiscChargeLkupItem(9));
        assertEquals("P-1001", users.getDefaultPaymentObj(101).getDisplayStr());

        // Customer 999 has no record, so the same fetch fails with "Profile not found".
        Ws_Profile unknown = new Ws_Profile();
        unknown.setCustId(999);
        users.setUserProfile(unknown);
        assertEquals("Profile not found", error(await(users.fetchUserPaymentOptions())));
    }

    @Test
    public void logoutClearsEveryStoredProfileTheirJobsAndTheAccount() throws Exception {
        UserDataSource users = users();
        users.setUserProfile(seeded(102));
        users.setUserProfile(seeded(101));
        new DbProvider(context).saveReservation(new Reservation(5004, 102));
        PaymentUtils.AccountHolder holder = new PaymentUtils.AccountHolder();
        holder.account = new Ws_MobileAccount();
        DeviceUtils.setAccount(context, holder);

        // Remote logout replies with the current profile, 101. It then empties every stored
        // profile, not only the current one. Reservation 5004 of customer 102 reads back with job
        // id 0, and the device account becomes null.
        assertEquals(101, await(users.remoteLogout()).values().get(0).getCustId());
        assertTrue(users.fetchUserProfiles().isEmpty());
        assertNull(users.fetchUserProfile());
        assertEquals(0, new DbProvider(context).getReservation(5004, 102).getJobId());
        assertNull(DeviceUtils.getAccount(context).account);

        users.setUserProfile(seeded(102));
        // The local logout empties the stored profile list as well.
        users.logoutLocal();
        assertTrue(users.fetchUserProfiles().isEmpty());

        Ws_Profile unknown = new Ws_Profile();
        unknown.setCustId(999);
        users.setUserProfile(unknown);
        // A failed remote logout keeps the current profile: 999 is still stored after the error.
        assertEquals("Profile not found", error(await(users.remoteLogout())));
        assertEquals(999, users.fetchUserProfile().getCustId());
    }
}
