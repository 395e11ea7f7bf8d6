package com.sellarel.ws.obj.job;

import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.Ws_Base;
import com.sellarel.ws.obj.car.Ws_CarInfo;

import java.util.List;

/**
 * The live state of a job: its status, the car on it and the car's ETA.
 */
public class Ws_JobInfo extends Ws_Base {

    private int jobId;
    private String status;
    private Ws_CarInfo carInfo;
    /**
     * Nullable, so a missing ETA stays distinct from an ETA of 0 minutes.
     */
    private Integer etaMin;
    private List<Ws_Address> route; // pick-up, stops and drop-off, sent when the route is asked for

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Ws_CarInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(Ws_CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public Integer getEtaMin() {
        return etaMin;
    }

    public void setEtaMin(Integer etaMin) {
        this.etaMin = etaMin;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show in this object.
     */
    public List<Ws_Address> getRoute() {
        return route;
    }

    public void setRoute(List<Ws_Address> route) {
        this.route = route;
    }
}
