/*
 * Wraps a list of Ws_JobObj entries on top of Ws_Base.
 */
package com.sellarel.ws.obj.job;

import com.sellarel.ws.obj.Ws_Base;
import java.util.ArrayList;
import java.util.List;

/**
 * A customer's jobs.
 */
public class Ws_JobListObj extends Ws_Base {

    /**
     * Starts as an empty ArrayList, so getJobs is non-null unless setJobs is given null.
     */
    private List<Ws_JobObj> jobs = new ArrayList<>();

    public List<Ws_JobObj> getJobs() {
        return jobs;
    }

    public void setJobs(List<Ws_JobObj> jobs) {
        this.jobs = jobs;
    }
}
