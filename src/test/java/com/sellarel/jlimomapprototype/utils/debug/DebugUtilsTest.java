/*
 * Turns the debug profile mode off directly on the DebugProfile singleton. It then checks that
 * setDebugProfile turns the mode on and stores its four arguments in order as custId, email,
 * compId and phone number.
 */
package com.sellarel.jlimomapprototype.utils.debug;

import static org.junit.Assert.*;

import org.junit.Test;

public class DebugUtilsTest {

    @Test
    public void setDebugProfileFillsTheProfileAndTurnsTheModeOn() {
        // INSTANCE is shared by every test in the JVM, so the mode is reset first rather than
        // assumed off.
        DebugProfile.INSTANCE.setDebugProfileMode(false);
        assertFalse(DebugUtils.isDebugProfileModeOn());

        DebugUtils.setDebugProfile("12", "a@b.example", "3", "+15550100");

        assertTrue(DebugUtils.isDebugProfileModeOn());
        assertEquals("12", DebugProfile.INSTANCE.getCustId());
        assertEquals("a@b.example", DebugProfile.INSTANCE.getEmail());
        assertEquals("3", DebugProfile.INSTANCE.getCompId());
        assertEquals("+15550100", DebugProfile.INSTANCE.getPhoneNumber());
    }
}
