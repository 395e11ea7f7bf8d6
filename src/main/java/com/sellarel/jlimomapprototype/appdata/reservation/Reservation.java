/*
 * Plain mutable holder for one reservation: the job and customer ids, the latest Ws_JobInfo and a
 * rated flag. The no-argument constructor leaves both ids at 0 and jobInfo null.
 */
package com.sellarel.jlimomapprototype.appdata.reservation;

import com.sellarel.ws.obj.job.Ws_JobInfo;

/** A customer's trip as the app keeps it: the job, its latest info and whether it was rated. */
public class Reservation {

    private int jobId;
    private int custId;
    private Ws_JobInfo jobInfo;
    private boolean rated;

    public Reservation() {
    }

    /**
     * Sets only the two ids; jobInfo stays null and rated stays false until their setters are
     * called.
     */
    public Reservation(int jobId, int custId) {
        this.jobId = jobId;
        this.custId = custId;
    }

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

    public Ws_JobInfo getJobInfo() {
        return jobInfo;
    }

    public void setJobInfo(Ws_JobInfo jobInfo) {
        this.jobInfo = jobInfo;
    }

    public boolean isRated() {
        return rated;
    }

    public void setRated(boolean rated) {
        this.rated = rated;
    }
}
