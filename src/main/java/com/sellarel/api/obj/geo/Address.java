/*
 * Holds one place as a plain mutable bean of strings plus a Coord, filled field by field through
 * its setters. ItemFilter.addPlaces reads nameOfPlace, addressString, airportCd, placeId and coord
 * to build a search row, and hands the whole object to PlaceUtils.addressToWsAddress when the
 * place has coordinates.
 */
package com.sellarel.api.obj.geo;

/**
 * An address as the geo API and the place-details API return it.
 */
public class Address {

    /**
     * ItemFilter copies it onto each row it builds from this address as the OSM place id.
     */
    private String placeId;
    /**
     * The text a row shows; ItemFilter puts nameOfPlace and a comma in front of it when
     * nameOfPlace is non-empty.
     */
    private String addressString;
    private String nameOfPlace;
    private String building;
    private String street;
    private String town;
    private String county;
    private String stateCd;
    private String zip;
    private String countryCd;
    /**
     * A non-empty value makes ItemFilter show this address as an AEROWAY row, before its
     * coordinates are looked at.
     */
    private String airportCd;
    /**
     * Starts as a Coord at 0, 0, which ItemFilter reads as no position; setCoord can also set
     * null, which that check allows.
     */
    private Coord coord = new Coord();

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getAddressString() {
        return addressString;
    }

    public void setAddressString(String addressString) {
        this.addressString = addressString;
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

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getStateCd() {
        return stateCd;
    }

    public void setStateCd(String stateCd) {
        this.stateCd = stateCd;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountryCd() {
        return countryCd;
    }

    public void setCountryCd(String countryCd) {
        this.countryCd = countryCd;
    }

    public String getAirportCd() {
        return airportCd;
    }

    public void setAirportCd(String airportCd) {
        this.airportCd = airportCd;
    }

    public Coord getCoord() {
        return coord;
    }

    public void setCoord(Coord coord) {
        this.coord = coord;
    }
}
