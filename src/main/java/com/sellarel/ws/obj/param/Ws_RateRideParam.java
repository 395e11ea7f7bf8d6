/*
 * Carries one ride rating: the job, company, car and affBlngId that identify the ride, plus the
 * customer, device, an int rating, a comment, and gratuity as a percentage and as an optional
 * amount.
 */
package com.sellarel.ws.obj.param;

/**
 * Parameters of RateRide.
 */
public class Ws_RateRideParam {

    private int jobId;
    private String compId;
    private String carId;
    /**
     * An Integer rather than an int, so a null value can be carried. The four-argument constructor
     * passes it through unchanged.
     */
    private Integer affBlngId;
    private int custId;
    private String deviceId;
    /**
     * Any int is stored, because no range is enforced here.
     */
    private int rating;
    private String comment;
    /**
     * A primitive that reads 0.0 when unset, while gratuityAmount below is a Double that stays
     * null until set.
     */
    private double gratuityPercentage;
    private Double gratuityAmount;

    public Ws_RateRideParam() {
    }

    /**
     * Fills only the four fields that identify the ride. custId, deviceId, rating, comment,
     * gratuityPercentage and gratuityAmount keep 0, null, 0, null, 0.0 and null until their
     * setters run.
     */
    public Ws_RateRideParam(int jobId, String compId, String carId, Integer affBlngId) {
        this.jobId = jobId;
        this.compId = compId;
        this.carId = carId;
        this.affBlngId = affBlngId;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public Integer getAffBlngId() {
        return affBlngId;
    }

    public void setAffBlngId(Integer affBlngId) {
        this.affBlngId = affBlngId;
    }

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public double getGratuityPercentage() {
        return gratuityPercentage;
    }

    public void setGratuityPercentage(double gratuityPercentage) {
        this.gratuityPercentage = gratuityPercentage;
    }

    public Double getGratuityAmount() {
        return gratuityAmount;
    }

    public void setGratuityAmount(Double gratuityAmount) {
        this.gratuityAmount = gratuityAmount;
    }
}
