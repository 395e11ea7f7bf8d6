/*
 * Holds an address as separate parts, a full text, a display text, coordinates and two flags, with
 * plain accessors that do no checks. genAddress joins the set parts into one geocoder query line
 * and falls back to the full text. AddressItemView shows displayString first and genAddress
 * otherwise.
 */
package com.sellarel.ws.obj;

/**
 * An address as the server, the geocoders and the address bar hand it around.
 */
public class Ws_Address {

    private String address; // the full address text as its source gave it
    /**
     * When set, this replaces genAddress in the address bar; airportOnSuccess fills it with the
     * airport code and name.
     */
    private String displayString;
    private String nameOfPlace;
    private String building;
    private String street;
    private String city;
    private String county;
    private String state;
    private String zip;
    private String country;
    private String airport;
    private String areaCode;
    /**
     * zoneId is an Integer, so it can be null, while lat and lon fall back to 0.0 when never set.
     */
    private Integer zoneId;
    private String remark;
    private double lat;
    private double lon;
    private boolean precise;
    private boolean requireConfirmationDlg;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The address text before the rider's edits of building, street or remark.
     */
    public String getOrigAddress() {
        // Reads the same field as getAddress, so setAddress changes what both return.
        return address;
    }

    public String getDisplayString() {
        return displayString;
    }

    public void setDisplayString(String displayString) {
        this.displayString = displayString;
    }

    public String getNameOfPlace() {
        return nameOfPlace;
    }

    public void setNameOfPlace(String nameOfPlace) {
        this.nameOfPlace = nameOfPlace;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAirport() {
        return airport;
    }

    public void setAirport(String airport) {
        this.airport = airport;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    /**
     * Sets both coordinates in one call.
     */
    public void setLatLng(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public boolean isPrecise() {
        return precise;
    }

    /**
     * The same as isPrecise, under the name Kotlin reads as the property "precise".
     */
    public boolean getPrecise() {
        return precise;
    }

    public void setPrecise(boolean precise) {
        this.precise = precise;
    }

    public boolean isRequireConfirmationDlg() {
        return requireConfirmationDlg;
    }

    public void setRequireConfirmationDlg(boolean requireConfirmationDlg) {
        this.requireConfirmationDlg = requireConfirmationDlg;
    }

    /**
     * The address as one line for a geocoder: "building street, city, state zip, country" from the
     * parts that are set, or the address text when no part is set.
     */
    public String genAddress() {
        // For example, building "12", street "Main St", city "Springfield", no state, zip "62701"
        // and country "US" give "12 Main St, Springfield, 62701, US".
        StringBuilder sb = new StringBuilder();
        append(sb, join(building, street, " "));
        append(sb, city);
        append(sb, join(state, zip, " "));
        append(sb, country);
        // When every part is empty, the stored address text is returned instead, and it may itself
        // be null.
        return sb.length() > 0 ? sb.toString() : address;
    }

    /**
     * join("IL", null, " ") gives "IL", join(null, "62701", " ") gives "62701", and two empty
     * parts give the second one back, which append then skips.
     */
    private static String join(String a, String b, String sep) {
        if (isEmpty(a)) {
            return b;
        }
        return isEmpty(b) ? a : a + sep + b;
    }

    /**
     * Adds ", " only between parts, so skipped parts never leave a doubled or trailing comma.
     */
    private static void append(StringBuilder sb, String part) {
        if (!isEmpty(part)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(part);
        }
    }

    private static boolean isEmpty(String s) {
        // Whitespace-only parts count as empty, but parts that do have text are appended
        // untrimmed, so a value like " Main St" keeps its leading space.
        return s == null || s.trim().isEmpty();
    }
}
