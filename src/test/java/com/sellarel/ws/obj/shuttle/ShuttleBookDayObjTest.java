package com.sellarel.ws.obj.shuttle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.junit.Test;

public class ShuttleBookDayObjTest {

    private static Date date(int y, int m, int d) {
        return Date.from(LocalDate.of(y, m, d).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @Test
    public void dayOfWeekAndMonthDayComeFromTheDateUnlessGiven() {
        Date thu = date(2024, 3, 7);
        ShuttleBookDayObj day = new ShuttleBookDayObj(thu);
        assertEquals(thu.getTime(), day.getBookDtMillis());
        assertEquals("THU", day.getBookDtDOW());
        assertEquals("3/7", day.getBookDtMthDay());
        assertEquals("12/25", new ShuttleBookDayObj(date(2024, 12, 25)).getBookDtMthDay());
        assertEquals("Mar 7", new ShuttleBookDayObj(thu, "Mar 7").getBookDtMthDay());

        ShuttleBookDayObj empty = new ShuttleBookDayObj(null, "3/7");
        assertEquals(0, empty.getBookDtMillis());
        assertNull(empty.getBookDtDOW());
        assertNull(empty.getBookDtMthDay());

        day.addRouteGrp(4, true);
        day.addRouteGrp(4, false);
        assertEquals(2, day.getRouteGroups().size());
    }
}
