package com.sellarel.ws.obj.shuttle;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;

/* this object will hold 1 day's shuttle route info.
 */
public class ShuttleBookDayObj {

    private ArrayList<ShuttleBookRouteGrpObj> routeGroups = new ArrayList<ShuttleBookRouteGrpObj>();
    private long bookDtMillis;
    private String bookDtDOW; // nulls for initial rec
    private String bookDtMthDay; // nulls for initial rec
    
    public ShuttleBookDayObj() {
    }

    // bookDateAsMthDay - optional M/d string, formatted from bookDate when null
    public ShuttleBookDayObj(Date bookDate, String bookDateAsMthDay) {
        // A null date gives the empty record: millis 0 and null day-of-week and month/day strings.
        this.bookDtMillis = (bookDate == null ? 0 : bookDate.getTime());
        LocalDate ld = (bookDate == null ? null : bookDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
        // The first three letters of the enum name, for example "MON". This is locale-independent
        // and upper case.
        this.bookDtDOW = (ld == null ? null : ld.getDayOfWeek().toString().substring(0, 3));
        // A supplied bookDateAsMthDay is used only when bookDate is non-null. Otherwise the date
        // is formatted with no padding, for example 3/7.
        this.bookDtMthDay = (ld == null ? null : (bookDateAsMthDay == null ? ld.format(DateTimeFormatter.ofPattern("M/d")) : bookDateAsMthDay));
    }

    public ShuttleBookDayObj(Date bookDate) {
        this(bookDate, null);
    }

    /**
     * @return the bookDtMillis
     */
    public long getBookDtMillis() {
        return bookDtMillis;
    }

    /**
     * @return the bookDtDOW
     */
    public String getBookDtDOW() {
        return bookDtDOW;
    }

    /**
     * @return the bookDtMonthDay
     */
    public String getBookDtMthDay() {
        return bookDtMthDay;
    }

    /**
     * @return the routeGroups
     */
    public ArrayList<ShuttleBookRouteGrpObj> getRouteGroups() {
        return routeGroups;
    }

    /**
     * @param rtGrpId the route group id to add
     * @param isBooked whether the route group is booked
     */
    public void addRouteGrp(int rtGrpId, boolean isBooked) {
        // Each call appends a new entry and does not check for duplicate ids.
        routeGroups.add(new ShuttleBookRouteGrpObj(rtGrpId, isBooked));
    }

}
