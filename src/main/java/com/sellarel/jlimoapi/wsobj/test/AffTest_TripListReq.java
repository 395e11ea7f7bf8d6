/*
 * Request for a trip listing on behalf of a test affiliate named by testAff, carrying the same
 * filter tab, date range and paging fields as the ordinary trip list request.
 */
package com.sellarel.jlimoapi.wsobj.test;

import com.sellarel.ws.obj.filter.FilterTab;

import java.time.LocalDate;

public class AffTest_TripListReq {
	
	
	private  String testAff;
	private  FilterTab tripsTab;
	private LocalDate minDt;
	private  LocalDate maxDt;
	/**
	 * Boxed so that an omitted page number or page size stays null instead of becoming zero; no
	 * default is applied here.
	 */
	private Integer pageNum;
	private Integer tripsPerPage;
	
	
	public String getTestAff() {
		return testAff;
	}
	public void setTestAff(String testAff) {
		this.testAff = testAff;
	}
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
