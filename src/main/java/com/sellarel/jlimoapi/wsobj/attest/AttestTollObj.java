/*
 * Describes the toll for one zone: its name, its numeric id, and the amount charged when paid in
 * cash and when paid by EZ-Pass.
 */
package com.sellarel.jlimoapi.wsobj.attest;

public class AttestTollObj {

	private String tollZone;
	private int tollZoneId;

	private double cashAmt;
	private double ezPassAmt;

	/**
	 * This is the only constructor, so every instance starts with all four values; the setters can
	 * still change each one later.
	 */
	public AttestTollObj(String pTollZone,int pTollZoneId, double pCashAmt,double  pEzPassAmt) {
		this.tollZone=pTollZone;
		this.tollZoneId=pTollZoneId;
		this.cashAmt=pCashAmt;
		this.ezPassAmt=pEzPassAmt;
	}

	public String getTollZone() {
		return tollZone;
	}

	public void setTollZone(String tollZone) {
		this.tollZone = tollZone;
	}

	public int getTollZoneId() {
		return tollZoneId;
	}

	public void setTollZoneId(int tollZoneId) {
		this.tollZoneId = tollZoneId;
	}

	public double getCashAmt() {
		return cashAmt;
	}

	public void setCashAmt(double cashAmt) {
		this.cashAmt = cashAmt;
	}

	public double getEzPassAmt() {
		return ezPassAmt;
	}

	public void setEzPassAmt(double ezPassAmt) {
		this.ezPassAmt = ezPassAmt;
	}

	



}
