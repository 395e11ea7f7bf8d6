/*
 * Request for a page of trips, filtered by a tab, bounded by a minimum and a maximum date, and
 * split into pages by page number and page size.
 */
package com.sellarel.jlimoapi.wsobj.trip;

import com.sellarel.ws.obj.filter.FilterTab;

import java.time.LocalDate;

public class TripListReq {
	
	private  FilterTab tripsTab;
	/**
	 * Neither date is checked against the other, and either one may be null.
	 */
	private LocalDate minDt;
	private  LocalDate maxDt;
	/**
	 * Boxed so that an unset paging value stays null instead of zero.
	 */
	private Integer pageNum;
	private Integer tripsPerPage;
	
	
	
	public FilterTab getTripsTab() {
		return tripsTab;
	}
	public void setTripsTab(FilterTab tripsTab) {
		this.tripsTab = tripsTab;
	}
	public LocalDate getMinDt() {
		return minDt;
	}
	public void setMinDt(LocalDate minDt) {
		this.minDt = minDt;
	}
	public LocalDate getMaxDt() {
		return maxDt;
	}
	public void setMaxDt(LocalDate maxDt) {
		this.maxDt = maxDt;
	}
	public Integer getPageNum() {
		return pageNum;
	}
	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}
	public Integer getTripsPerPage() {
		return tripsPerPage;
	}
	public void setTripsPerPage(Integer tripsPerPage) {
		this.tripsPerPage = tripsPerPage;
	}

	

}
