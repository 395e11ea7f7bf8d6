/*
 * Carries the device id, customer id and job id of one GetJob request.
 */
package com.sellarel.ws.obj.param;

/**
 * Parameters of GetJob.
 */
public class Ws_ParamJob {

    private String deviceId;
    private int custId;
    private int jobId;

    /**
     * Leaves deviceId null and both ids at 0. The setters fill them afterwards.
     */
    public Ws_ParamJob() {
    }

    /**
     * Fills all three fields at once, in the order device, customer, job.
     */
    public Ws_ParamJob(String deviceId, int custId, int jobId) {
        this.deviceId = deviceId;
        this.custId = custId;
        this.jobId = jobId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }
}
