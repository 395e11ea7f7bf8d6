/*
 * Checks that isASAP follows the pick-up time alone: true with no time, false once a date is set,
 * and true again after the time is cleared.
 */
package com.sellarel.api.obj.lsnetwork;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class LSNJobObjectTest {

    @Test
    public void isAsapFollowsThePickupTime() {
        LSNJobObject job = new LSNJobObject();
        // Setting the pick-up location must not by itself make the job scheduled.
        job.setPickupOn("Gate 4");
        assertTrue(job.isASAP());
        job.setPickUpTime(new Date());
        assertFalse(job.isASAP());
        job.setPickUpTime(null);
        assertTrue(job.isASAP());
    }
}
