package com.sellarel.ws.obj.airport;

/**
 * An airport the rider can pick; zero coordinates mean none are stored.
 */
public class Ws_AirportInfo {

    private String code;
    private String name;
    private String town;
    private String areaCode;
    /**
     * Boxed, so a null zone stays distinct from zone 0, while the primitive coordinates below
     * default to 0.
     */
    private Integer zoneId;
    /**
     * Zero here and in longitude is the "no coordinates stored" value named in the class comment.
     */
    private double latitude;
    private double longitude;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public Integer getZoneId() {
        return zoneId;
    }

    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Name and town, the text to look the airport up by when it has no code.
     */
    @Override
    public String toString() {
        // A null town gives the name alone; otherwise the two join with a comma, as "North Field,
        // Eastville". An empty town is not null and still adds ", ".
        return town == null ? name : name + ", " + town;
    }
}
