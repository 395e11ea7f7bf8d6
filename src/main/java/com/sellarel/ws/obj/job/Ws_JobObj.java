/*
 * Holds one job: ids for the job and the customer, pick-up and drop-off addresses, a pick-up time
 * in milliseconds, a passenger count, a finished flag and a nested Ws_JobInfo with the job's live
 * state. The accessors store and return values without checks.
 */
package com.sellarel.ws.obj.job;

import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.Ws_Base;

/**
 * A customer's job as the server returns it.
 */
public class Ws_JobObj extends Ws_Base {

    private int jobId;
    private int custId;
    private Ws_Address pickUp;
    private Ws_Address dropOff;
    /**
     * A long count of milliseconds, read as 0 when never set. The code that fills it fixes what
     * the count starts from.
     */
    private long puDtmMillis;
    private int passengers;
    private boolean finished;
    /**
     * Nothing here creates this object, so it stays null until setJobInfo is called.
     */
    private Ws_JobInfo jobInfo;

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public Ws_Address getPickUp() {
        return pickUp;
    }

    public void setPickUp(Ws_Address pickUp) {
        this.pickUp = pickUp;
    }

    public Ws_Address getDropOff() {
        return dropOff;
    }

    public void setDropOff(Ws_Address dropOff) {
        this.dropOff = dropOff;
    }

    public long getPuDtmMillis() {
        return puDtmMillis;
    }

    public void setPuDtmMillis(long puDtmMillis) {
        this.puDtmMillis = puDtmMillis;
    }

    public int getPassengers() {
        return passengers;
    }

    public void setPassengers(int passengers) {
        this.passengers = passengers;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public Ws_JobInfo getJobInfo() {
        return jobInfo;
    }

    public void setJobInfo(Ws_JobInfo jobInfo) {
        this.jobInfo = jobInfo;
    }
}
