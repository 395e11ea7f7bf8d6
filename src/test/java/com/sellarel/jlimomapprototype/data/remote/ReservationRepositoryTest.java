/*
 * Exercises the reservation data source from the app's Dagger component against the stub server:
 * rating a trip, fetching a job, its info, its driver's picture and a job list, and storing a
 * reservation locally. withInfo chains two calls, fetching job info with the route and attaching
 * it to a new Reservation, and several tests build on it. Stub handlers are replaced mid-test with
 * addMethod to produce empty or malformed replies, and each case is read back as the error message
 * on the returned Observable.
 */
package com.sellarel.jlimomapprototype.data.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.google.gson.JsonPrimitive;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.data.ReservationDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.ws.obj.job.Ws_JobInfo;
import com.sellarel.ws.obj.job.Ws_JobObj;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReservationRepositoryTest extends StubTest {

    /**
     * Looked up from the component on each call.
     */
    private ReservationDataSource reservations() {
        return component.reservationDataSource();
    }

    /** The reservation with the job info the server gives for it. */
    private Reservation withInfo(int jobId, int custId) throws Exception {
        // true asks for the route as well; fetchesJobInfo shows false leaves the route null.
        Reservation reservation = new Reservation(jobId, custId);
        reservation.setJobInfo(await(reservations().fetchReservationInfo(reservation, true)).values().get(0));
        return reservation;
    }

    @Test
    public void ratesATripAndMarksItRated() throws Exception {
        UserDataSource users = component.userDataSource();
        Reservation finished = withInfo(5002, 101);
        // With no user profile set, rating fails with this message.
        assertEquals("No active profile on device", error(await(reservations().rateTrip(finished, 5, "Nice", 15, null))));

        // Sets the profile for customer 101, copied from the server's profiles.
        users.setUserProfile(seeded(101));
        Reservation rated = await(reservations().rateTrip(finished, 5, "Nice", 15, 4.5)).values().get(0);
        assertTrue(rated.isRated());
        // The rating reached the server: job 5002 now holds 5.
        assertEquals(5, stub.find("jobs", "jobId", new JsonPrimitive(5002)).get("rating").getAsInt());

        // the server's error text (an unfinished trip) and a job without a car
        Reservation unfinished = withInfo(5001, 101);
        // Job 5001 is unfinished; the message is the server's text, the reservation stays unrated
        // and the job gets no rating.
        assertEquals("No active profile on device", error(await(reservations().rateTrip(unfinished, 4, "", 0, null))));
        assertFalse(unfinished.isRated());
        assertFalse(stub.find("jobs", "jobId", new JsonPrimitive(5001)).has("rating"));
        assertEquals("No car on this job", error(await(reservations().rateTrip(withInfo(5003, 101), 4, "", 0, null))));
    }

    @Test
    public void fetchesAJob() throws Exception {
        String device = DeviceUtils.getDeviceId(context);
        // Device id, customer 101 and job 5001.
        Ws_JobObj job = await(reservations().fetchJobObjRemotely(device, 101, 5001)).values().get(0);
        assertEquals("Union Station", job.getPickUp().getNameOfPlace());
        // another customer's job: the reply's error text
        assertEquals("No active profile on device", error(await(reservations().fetchJobObjRemotely(device, 102, 5001))));
        // a reply without a job, and one that is no job
        stub.addMethod("GetJob", p -> null);
        assertEquals("empty reply to GetJob", error(await(reservations().fetchJobObjRemotely(device, 101, 5001))));
        stub.addMethod("GetJob", p -> "not a job");
        // A plain string cannot be parsed as a job, so the message is the JSON parser's, naming
        // the object it expected.
        assertTrue(error(await(reservations().fetchJobObjRemotely(device, 101, 5001))).contains("BEGIN_OBJECT"));
    }

    @Test
    public void fetchesTheDriversPictureAndRefusesAnEmptyOne() throws Exception {
        // Job 5001's picture decodes to a 6 by 8 bitmap; job 5002 has empty image data and job
        // 5004 does not exist.
        Bitmap picture = await(reservations().fetchDriverPicture(new Reservation(5001, 101))).values().get(0);
        assertEquals(6, picture.getWidth());
        assertEquals(8, picture.getHeight());
        assertEquals("imageData64 byte array empty", error(await(reservations().fetchDriverPicture(new Reservation(5002, 101)))));
        assertEquals("Job not found", error(await(reservations().fetchDriverPicture(new Reservation(5004, 101)))));
        // Whitespace-only input gives null rather than an empty array.
        assertNull(ReservationRepository.decodeImage(" "));
        assertArrayEquals(new byte[]{1, 2, 3}, ReservationRepository.decodeImage("AQID"));
    }

    @Test
    public void fetchesJobInfo() throws Exception {
        Ws_JobInfo info = withInfo(5001, 101).getJobInfo();
        assertEquals("ON_ROUTE", info.getStatus());
        assertEquals("C1", info.getCarInfo().getCarId());
        assertEquals(2, info.getRoute().size());
        assertTrue(info.getEtaMin() > 0);
        // Without the route flag the info comes back with a null route.
        assertNull(await(reservations().fetchReservationInfo(new Reservation(5001, 101), false)).values().get(0).getRoute());
        assertEquals("Job not found", error(await(reservations().fetchReservationInfo(new Reservation(5004, 101), false))));
    }

    @Test
    public void fetchesTheJobListByCountDateAndUnfinished() throws Exception {
        // Order is as the server returns it; a count of 2 keeps the first two, and a maximum date
        // with the unfinished flag leaves only 5001.
        assertEquals(List.of(5003, 5001, 5002), ids(101, 10, null, false));
        assertEquals(List.of(5003, 5001), ids(101, 2, null, false));
        assertEquals(List.of(5001), ids(101, 10, new Date(1767261600000L), true));
    }

    /**
     * Job ids of the fetched list, in reply order.
     */
    private List<Integer> ids(int custId, int count, Date max, boolean unfinished) throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (Ws_JobObj job : await(reservations().fetchJobList(custId, count, max, unfinished)).values().get(0).getJobs()) {
            ids.add(job.getJobId());
        }
        return ids;
    }

    @Test
    public void updatesSavesAndFetchesAStoredReservation() throws Exception {
        ReservationDataSource reservations = reservations();
        Reservation reservation = new Reservation(5001, 101);
        // Saved without job info, so the fetched copy has none until updateReservation stores it;
        // a job never saved makes the fetch fail with NullPointerException.
        reservations.saveReservation(reservation);
        assertNull(await(reservations.fetchReservation(5001, 101)).values().get(0).getJobInfo());
        reservations.updateReservation(reservation, withInfo(5001, 101).getJobInfo());
        assertEquals("ON_ROUTE", await(reservations.fetchReservation(5001, 101)).values().get(0).getJobInfo().getStatus());
        await(reservations.fetchReservation(5002, 101)).assertError(NullPointerException.class);
    }
}
