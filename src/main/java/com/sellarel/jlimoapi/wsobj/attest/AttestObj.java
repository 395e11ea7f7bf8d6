/*
 * Holds one job's attestation record for transfer: job and reference identifiers, a status number,
 * four times kept as text, vehicle and driver details, a billing comment, claim state and response
 * fields, and a list of toll entries. It has no logic of its own; every field is set and read only
 * through its paired accessor, and a new instance holds zeros, false and nulls until it is filled.
 */
package com.sellarel.jlimoapi.wsobj.attest;

public class AttestObj {
	
	private int jobId;
	private String tblCd;
	private String refOutJobId;
	private String claimRefNum;
	/**
	 * Zero when never set, which cannot be told apart from a real status of zero.
	 */
	private int statusId;
	/**
	 * Times stay as strings with no parsing or format check here, so the code that writes them and
	 * the code that reads them must agree on the format.
	 */
	private String schedTm;
	private String locTm;
	private String puTm;
	private String doTm;
	private String carId;
	private String carPlate;
	private String carDesc;
	private String drvrName;
	private String drvrLicense;
	private String blngCmmt;
	
	private String claimState;
	private String claimStatusDesc;
	private String respCd;
	
	/**
	 * The bean property is noTolls, reached through isNoTolls and setNoTolls; nothing here keeps
	 * it consistent with tollArr, so a true flag can sit beside a filled array.
	 */
	private boolean isNoTolls;
	
	/**
	 * Null until set; the setter stores the caller's array itself and the getter returns that same
	 * array, so changes made by either side show through.
	 */
	private AttestTollObj[] tollArr;
	
	
	public AttestObj() {}
	
	
	
	
	public int getJobId() {
		return jobId;
	}




	public void setJobId(int jobId) {
		this.jobId = jobId;
	}




	public String getTblCd() {
		return tblCd;
	}




	public void setTblCd(String tblCd) {
		this.tblCd = tblCd;
	}




	public String getRefOutJobId() {
		return refOutJobId;
	}




	public void setRefOutJobId(String refOutJobId) {
		this.refOutJobId = refOutJobId;
	}




	public String getClaimRefNum() {
		return claimRefNum;
	}




	public void setClaimRefNum(String claimRefNum) {
		this.claimRefNum = claimRefNum;
	}




	public int getStatusId() {
		return statusId;
	}




	public void setStatusId(int statusId) {
		this.statusId = statusId;
	}




	public String getSchedTm() {
		return schedTm;
	}




	public void setSchedTm(String schedTm) {
		this.schedTm = schedTm;
	}




	public String getLocTm() {
		return locTm;
	}




	public void setLocTm(String locTm) {
		this.locTm = locTm;
	}




	public String getPuTm() {
		return puTm;
	}




	public void setPuTm(String puTm) {
		this.puTm = puTm;
	}




	public String getDoTm() {
		return doTm;
	}




	public void setDoTm(String doTm) {
		this.doTm = doTm;
	}




	public String getCarId() {
		return carId;
	}




	public void setCarId(String carId) {
		this.carId = carId;
	}




	public String getCarPlate() {
		return carPlate;
	}




	public void setCarPlate(String carPlate) {
		this.carPlate = carPlate;
	}




	public String getCarDesc() {
		return carDesc;
	}




	public void setCarDesc(String carDesc) {
		this.carDesc = carDesc;
	}




	public String getDrvrName() {
		return drvrName;
	}




	public void setDrvrName(String drvrName) {
		this.drvrName = drvrName;
	}




	public String getDrvrLicense() {
		return drvrLicense;
	}




	public void setDrvrLicense(String drvrLicense) {
		this.drvrLicense = drvrLicense;
	}




	public String getBlngCmmt() {
		return blngCmmt;
	}




	public void setBlngCmmt(String blngCmmt) {
		this.blngCmmt = blngCmmt;
	}




	public String getClaimState() {
		return claimState;
	}




	public void setClaimState(String claimState) {
		this.claimState = claimState;
	}




	public String getClaimStatusDesc() {
		return claimStatusDesc;
	}




	public void setClaimStatusDesc(String claimStatusDesc) {
		this.claimStatusDesc = claimStatusDesc;
	}




	public String getRespCd() {
		return respCd;
	}




	public void setRespCd(String respCd) {
		this.respCd = respCd;
	}
	
	




	public boolean isNoTolls() {
		return isNoTolls;
	}




	public void setNoTolls(boolean isNoTolls) {
		this.isNoTolls = isNoTolls;
	}




	public AttestTollObj[] getTollArr() {
		return tollArr;
	}




	public void setTollArr(AttestTollObj[] tollArr) {
		this.tollArr = tollArr;
	}
	


}
