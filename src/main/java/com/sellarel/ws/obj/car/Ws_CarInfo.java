/*
 * Holds one car: string ids for the car and its company, an int affBlngId, a description, a plate,
 * a driver name and a latitude/longitude pair. The accessors only store and return values and make
 * no checks.
 */
package com.sellarel.ws.obj.car;

/**
 * A car, its company and its last known position.
 */
public class Ws_CarInfo {

    private String carId;
    private String compId;
    /**
     * A primitive int, so a car whose value was never set reports 0, never null.
     */
    private int affBlngId;
    private String carDesc;
    private String carPlate;
    private String drvrName;
    /**
     * Both coordinates are primitive doubles defaulting to 0.0, so a car whose position was never
     * set reports 0,0.
     */
    private double lat;
    private double lon;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public int getAffBlngId() {
        return affBlngId;
    }

    public void setAffBlngId(int affBlngId) {
        this.affBlngId = affBlngId;
    }

    public String getCarDesc() {
        return carDesc;
    }

    public void setCarDesc(String carDesc) {
        this.carDesc = carDesc;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public String getDrvrName() {
        return drvrName;
    }

    public void setDrvrName(String drvrName) {
        this.drvrName = drvrName;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
