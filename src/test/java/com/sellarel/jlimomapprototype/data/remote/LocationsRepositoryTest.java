/*
 * Checks the locations data source from the app's Dagger component against the stub server: the
 * ETA matrix for two cars computed by the company server and by the Google path must match, and a
 * reservation's static map loads at a fixed size or fails when the job info is empty.
 */
package com.sellarel.jlimomapprototype.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.location.Location;

import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.data.LocationsDataSource;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.ws.obj.Ws_ETAMatrixResult;
import com.sellarel.ws.obj.car.Ws_CarInfo;
import com.sellarel.ws.obj.job.Ws_JobInfo;

import org.junit.Test;

import java.util.List;

public class LocationsRepositoryTest extends StubTest {

    @Test
    public void etaMatrixThroughTheCompanyServerAndGoogleAgree() throws Exception {
        LocationsDataSource locations = component.locationsDataSource();
        Location unionStation = new Location("test");
        unionStation.setLatitude(43.6453);
        unionStation.setLongitude(-79.3806);
        // The first two cars of the server's list, turned into Ws_CarInfo by a JSON round trip.
        List<Ws_CarInfo> cars = List.of(GsonUtils.fromJson(stub.list("cars").get(0).toString(), Ws_CarInfo.class),
                GsonUtils.fromJson(stub.list("cars").get(1).toString(), Ws_CarInfo.class));

        // true asks the company server, false takes the Google path; the loop below requires equal
        // etaSec for each car in the same order.
        Ws_ETAMatrixResult company = await(locations.getEtaMatrix(unionStation, cars, true)).values().get(0);
        Ws_ETAMatrixResult google = await(locations.getEtaMatrix(unionStation, cars, false)).values().get(0);
        assertEquals(2, google.getItems().size());
        assertEquals("C1", google.getItems().get(0).getCarId());
        // C1 is about 0.9 km away, C2 about 7 km: at 40 km/h
        assertTrue(google.getItems().get(0).getEtaSec() > 60 && google.getItems().get(0).getEtaSec() < 120);
        assertTrue(google.getItems().get(1).getEtaSec() > 600);
        for (int i = 0; i < 2; i++) {
            assertEquals(company.getItems().get(i).getEtaSec(), google.getItems().get(i).getEtaSec());
        }
    }

    @Test
    public void staticMapOfAReservation() throws Exception {
        LocationsDataSource locations = component.locationsDataSource();
        Reservation reservation = new Reservation(5001, 101);
        // The map is drawn from the reservation's job info, so it is fetched first, route
        // included.
        reservation.setJobInfo(await(component.reservationDataSource().fetchReservationInfo(reservation, true)).values().get(0));
        Bitmap map = await(locations.fetchGoogleStaticMap(reservation)).values().get(0);
        assertEquals(600, map.getWidth());
        assertEquals(600, map.getHeight());
        // Empty job info gives nothing to draw and the fetch fails with this message.
        reservation.setJobInfo(new Ws_JobInfo());
        assertEquals("Can not load static map", error(await(locations.fetchGoogleStaticMap(reservation))));
    }
}
