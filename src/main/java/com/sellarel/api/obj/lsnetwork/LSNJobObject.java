/*
 * Carries one job request as a mutable bean: account and contact details, pickup, drop-off and
 * stop addresses, timing, vehicle class, counts, payment and fare data, notes and charges. Every
 * reference field starts as null, and each one is stored and returned as the same object the
 * caller passed, with no copying or checks. The only derived value is isASAP(), which reads
 * pickUpTime, and the only defaults are one passenger, no luggage and a one-way trip.
 */
package com.sellarel.api.obj.lsnetwork;

import java.util.Date;
import java.util.List;
import java.util.Set;

public class LSNJobObject {
	private Integer jobId; 
    private Integer affJobId; 
    private String account; 
    private String acctEmplDisplayId; 
    /**
     * This array is held by reference, so changes a caller makes to it after setAcctReq, or
     * through getAcctReq, show up in this object.
     */
    private LSNAcctReq[] acctReq; 
    private LSNAddress pickUp; 
    private LSNAddress dropOff; 
    /**
     * Intermediate stops are kept separately from pickUp and dropOff and are null until set, so
     * callers must not assume an empty list.
     */
    private List<LSNAddress> stops; 
    private String dispatcherNotes; 
    private String driverNotes; 
    private String referenceJobId; 
    private Date pickUpTime; //optional. null == ASAP
    private String carClassId; 
    /**
     * Primitive counts cannot be null: a fresh object reports 1 passenger and 0 luggage until the
     * setters replace them, and the setters accept any int, including zero or negatives.
     */
    private int passengers = 1; 
    private int luggage = 0; 
    private String firstName; 
    private String lastName; 
    private String email; 
    private String phoneNumber; 
    private String phoneExtention; 
    /**
     * Primitive, so an unset value reads as false.
     */
    private boolean roundTrip; 
    private LSNPayment paymentInfo; 
    private LSNFare fareInfo; 
    private LSNJobInfo jobInfo; 
    /**
     * A Set of Integer ids, so adding the same id twice keeps one entry; it is null when never
     * set.
     */
    private Set<Integer> exposeToAffiliateSet; 
    /**
     * Nothing in this class acts on this time; it is only stored and returned.
     */
    private Date autoCancelTime; 
    private List<LSNMiscCharge> miscCharges;  
    /**
     * A boxed Double, so null stays distinct from 0.0, and unboxing it without a null check
     * throws.
     */
    private Double mileage;  
    private String takenBy; 
    private Date takenTime;
    /**
     * A plain string with no parsing and no link to pickUpTime.
     */
    private String pickupOn;  
    private String promoCode;
    private PriceLocation priceLocation; 

	public Integer getJobId() {
		return jobId;
	}

	public void setJobId(Integer jobId) {
		this.jobId = jobId;
	}

	public LSNAddress getPickUp() {
		return pickUp;
	}

	public void setPickUp(LSNAddress pickUp) {
		this.pickUp = pickUp;
	}

	
	public LSNAddress getDropOff() {
		return dropOff;
	}

	public void setDropOff(LSNAddress dropOff) {
		this.dropOff = dropOff;
	}

	public List<LSNAddress> getStops() {
		return stops;
	}

	public void setStops(List<LSNAddress> stops) {
		this.stops = stops;
	}

	public Date getPickUpTime() {
		return pickUpTime;
	}

	public void setPickUpTime(Date pickUpTime) {
		this.pickUpTime = pickUpTime;
	}

	public String getCarClassId() {
		return carClassId;
	}

	public void setCarClassId(String carClassId) {
		this.carClassId = carClassId;
	}

	public int getPassengers() {
		return passengers;
	}

	public void setPassengers(int passengers) {
		this.passengers = passengers;
	}

	public int getLuggage() {
		return luggage;
	}

	public void setLuggage(int luggage) {
		this.luggage = luggage;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPhoneExtention() {
		return phoneExtention;
	}

	public void setPhoneExtention(String phoneExtention) {
		this.phoneExtention = phoneExtention;
	}

	public boolean isRoundTrip() {
		return roundTrip;
	}

	public void setRoundTrip(boolean roundTrip) {
		this.roundTrip = roundTrip;
	}
	
	public LSNPayment getPaymentInfo() {
		return paymentInfo;
	}

	public void setPaymentInfo(LSNPayment paymentInfo) {
		this.paymentInfo = paymentInfo;
	}

	
	public LSNFare getFareInfo() {
		return fareInfo;
	}

	public void setFareInfo(LSNFare fareInfo) {
		this.fareInfo = fareInfo;
	}

	public String getDriverNotes() {
		return driverNotes;
	}

	public void setDriverNotes(String driverNotes) {
		this.driverNotes = driverNotes;
	}

	

	public String getDispatcherNotes() {
		return dispatcherNotes;
	}

	public void setDispatcherNotes(String dispatcherNotes) {
		this.dispatcherNotes = dispatcherNotes;
	}

	public String getReferenceJobId() {
		return referenceJobId;
	}

	public void setReferenceJobId(String referenceJobId) {
		this.referenceJobId = referenceJobId;
	}

	public LSNJobInfo getJobInfo() {
		return jobInfo;
	}

	public void setJobInfo(LSNJobInfo jobInfo) {
		this.jobInfo = jobInfo;
	}

	/**
	 * Computed on each call, not stored: with pickUpTime null it returns true, and after
	 * setPickUpTime(someDate) it returns false until the time is set back to null.
	 */
	public boolean isASAP(){
		return ( pickUpTime == null );
	}

	public Set<Integer> getExposeToAffiliateSet() {
		return exposeToAffiliateSet;
	}

	public void setExposeToAffiliateSet(Set<Integer> exposeToAffiliateSet) {
		this.exposeToAffiliateSet = exposeToAffiliateSet;
	}

	public Date getAutoCancelTime() {
		return autoCancelTime;
	}

	public void setAutoCancelTime(Date autoCancelTime) {
		this.autoCancelTime = autoCancelTime;
	}

	
	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	
	public LSNAcctReq[] getAcctReq() {
		return acctReq;
	}

	public void setAcctReq(LSNAcctReq[] acctReq) {
		this.acctReq = acctReq;
	}

	public Integer getAffJobId() {
		return affJobId;
	}

	public void setAffJobId(Integer affJobId) {
		this.affJobId = affJobId;
	}


	public PriceLocation getPriceLocation() {
		return priceLocation;
	}

	public void setPriceLocation(PriceLocation priceLocation) {
		this.priceLocation = priceLocation;
	}

	

	/**
	 * Returns the stored list itself, so edits made through it change this job's charges.
	 */
	public List<LSNMiscCharge> getMiscCharges() {
		return miscCharges;
	}

	public void setMiscCharges(List<LSNMiscCharge> miscCharges) {
		this.miscCharges = miscCharges;
	}

	public Double getMileage() {
		return mileage;
	}

	public void setMileage(Double mileage) {
		this.mileage = mileage;
	}

	public Date getTakenTime() {
		return takenTime;
	}

	public void setTakenTime(Date takenTime) {
		this.takenTime = takenTime;
	}

	public String getTakenBy() {
		return takenBy;
	}

	public void setTakenBy(String takenBy) {
		this.takenBy = takenBy;
	}

	public String getPickupOn() {
		return pickupOn;
	}

	public void setPickupOn(String pickupOn) {
		this.pickupOn = pickupOn;
	}

	public String getAcctEmplDisplayId() {
		return acctEmplDisplayId;
	}

	public void setAcctEmplDisplayId(String acctEmplDisplayId) {
		this.acctEmplDisplayId = acctEmplDisplayId;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

	/**
	 * Has three fixed values; the priceLocation field is not given DEFAULT automatically and stays
	 * null until set.
	 */
	public static enum PriceLocation {
		MOBILE, WEB, DEFAULT;
	}
}
