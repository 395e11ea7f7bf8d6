package com.sellarel.ws.obj.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class FilterTest {

    private static final LocalTime LAST_NANO = LocalTime.MAX;

    @Test
    public void dateTimeRangeConvertsBothWaysAndKeepsNullEndsOpen() {
        LocalDateTime from = LocalDateTime.of(2024, 5, 2, 8, 30);
        FilterDateTimeRange r = new FilterDateTimeRange(from, null);
        assertEquals(from.toLocalDate(), r.getMinDtmAsLocalDate());
        assertEquals(from.toLocalTime(), r.getMinDtmAsLocalTime());
        assertNull(r.getMaxDtm());
        assertNull(r.getMaxDtmAsLocalDate());
        assertNull(r.getMaxDtmAsLocalTime());

        Date max = new Date(1_700_000_000_000L);
        r = new FilterDateTimeRange(null, max);
        assertNull(r.getMinDtm());
        assertNull(r.getMinDtmAsLocalTime());
        assertEquals(max.toInstant(), r.getMaxDtm());
    }

    @Test
    public void localDatesCoverWholeDaysInclusiveAlsoAcrossDaylightSavingChanges() {
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            // an ordinary day, the 23-hour day and the 25-hour day of that zone
            for (String day : new String[]{"2024-06-01", "2024-03-10", "2024-11-03"}) {
                LocalDate d = LocalDate.parse(day);
                FilterDateTimeRange r = new FilterDateTimeRange(d.minusDays(1), d);
                assertEquals(d.minusDays(1), r.getMinDtmAsLocalDate());
                assertEquals(LocalTime.MIDNIGHT, r.getMinDtmAsLocalTime());
                assertEquals(day, d, r.getMaxDtmAsLocalDate());
                assertEquals(day, LAST_NANO, r.getMaxDtmAsLocalTime());
                assertEquals(day, d.plusDays(1).atStartOfDay(TimeZone.getDefault().toZoneId()).toInstant(),
                        r.getMaxDtm().plusNanos(1));
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void tabAddsGroupsInOrderAndIgnoresNull() {
        FilterTab tab = new FilterTab("t");
        tab.addFilterItemGroup(null);
        assertNull(tab.getFilterItemGroups());
        FilterItemGrp a = new FilterItemGrp();
        FilterItemGrp b = new FilterItemGrp();
        tab.addFilterItemGroup(a);
        tab.addFilterItemGroup(null);
        tab.addFilterItemGroup(b);
        tab.addFilterItemGroup(a);
        assertEquals(Arrays.asList(a, b, a), tab.getFilterItemGroups());
    }
}
