/*
 * Checks VoiceServiceCode parsing and formatting. Markers are found anywhere in a string and in
 * any order. Null or marker-free text gives an empty set. toString writes codes in declaration
 * order regardless of the set it is given.
 */
package com.sellarel.api.obj.voice;

import static com.sellarel.api.obj.voice.VoiceServiceCode.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.EnumSet;

import org.junit.Test;

public class VoiceServiceCodeTest {

    @Test
    public void parsesMarkersInAnyOrderAndWritesThemInDeclarationOrder() {
        assertEquals(EnumSet.of(MaskedCallDriverDisabled, MaskedCallPassengerNoCallBase),
                VoiceServiceCode.parseCodes("xx m~ yy M-"));
        assertEquals(EnumSet.of(MaskedCallPassengerDisabled), VoiceServiceCode.parseCodes("m-M~"));
        assertTrue(VoiceServiceCode.parseCodes(null).isEmpty());
        // Text with no marker yields an empty set rather than an exception.
        assertTrue(VoiceServiceCode.parseCodes("hello").isEmpty());

        assertEquals("M-m~", VoiceServiceCode.toString(EnumSet.of(MaskedCallPassengerNoCallBase, MaskedCallDriverDisabled)));
        EnumSet<VoiceServiceCode> all = EnumSet.allOf(VoiceServiceCode.class);
        // Round trip: formatting every code and parsing the result must give back every code.
        assertEquals(all, VoiceServiceCode.parseCodes(VoiceServiceCode.toString(all)));
    }
}
