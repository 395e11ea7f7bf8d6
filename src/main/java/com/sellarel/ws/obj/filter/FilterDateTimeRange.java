/*
 * Holds an optional time range as two nullable Instants. Constructors accept Date, LocalDateTime
 * or LocalDate bounds and resolve the local types in the JVM default zone. The LocalDate getters
 * and LocalTime getters convert back in the default zone current at call time. A null bound stays
 * null through every conversion.
 */
package com.sellarel.ws.obj.filter;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Date;

public class FilterDateTimeRange {
    
    public FilterDateTimeRange() {
    }
    

    public FilterDateTimeRange(Date minDtm, Date maxDtm) {
        this.minDtm = (minDtm == null ? null : minDtm.toInstant());
        this.maxDtm = (maxDtm == null ? null : maxDtm.toInstant());
    }

    public FilterDateTimeRange(LocalDateTime minDtm, LocalDateTime maxDtm) {
        // Results depend on the default zone at construction; a different default later shifts
        // what the local getters return.
        this.minDtm = (minDtm == null ? null : minDtm.atZone(ZoneId.systemDefault()).toInstant());
        this.maxDtm = (maxDtm == null ? null : maxDtm.atZone(ZoneId.systemDefault()).toInstant());
    }

    public FilterDateTimeRange(LocalDate minDt, LocalDate maxDt) {
        this.minDtm = (minDt == null ? null : minDt.atStartOfDay(ZoneId.systemDefault()).toInstant());
        // Makes the max date inclusive: the start of the next day minus 1 ns, so every instant of
        // the last day falls inside the range.
        this.maxDtm = (maxDt == null ? null : maxDt.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().minusNanos(1));
    }

    
    
    private Instant minDtm;

    /**
     * @return the minDtm as Instant
     */
    public Instant getMinDtm() {
        return minDtm;
    }

    /**
     * @param minDtm the minDtm as Instant to set
     */
    public void setMinDtm(Instant minDtm) {
        this.minDtm = minDtm;
    }
    
    private Instant maxDtm;

    /**
     * @return the maxDtm as Instant
     */
    public Instant getMaxDtm() {
        return maxDtm;
    }

    /**
     * @param maxDtm the maxDtm as Instant to set
     */
    public void setMaxDtm(Instant maxDtm) {
        this.maxDtm = maxDtm;
    }
    
    public LocalDate getMinDtmAsLocalDate() {
        // Uses the default zone at call time, not necessarily the zone used when the range was
        // built.
        return (minDtm == null ? null : minDtm.atZone(ZoneId.systemDefault()).toLocalDate());
    }

    public LocalTime getMinDtmAsLocalTime() {
        return (minDtm == null ? null : minDtm.atZone(ZoneId.systemDefault()).toLocalTime());
    }
    public LocalDate getMaxDtmAsLocalDate() {
        return (maxDtm == null ? null : maxDtm.atZone(ZoneId.systemDefault()).toLocalDate());
    }

    public LocalTime getMaxDtmAsLocalTime() {
        return (maxDtm == null ? null : maxDtm.atZone(ZoneId.systemDefault()).toLocalTime());
    }

}
