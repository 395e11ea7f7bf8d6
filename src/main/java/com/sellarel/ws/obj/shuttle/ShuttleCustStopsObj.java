/*
 * Mutable holder for one customer's shuttle stop: schedule and stop ids, pickup and drop-off
 * addresses and locations, times both as longs and as strings, the customer's name, two validation
 * codes, job, booking type, route group and a chosen route group option. The only constructor
 * needs the two ids; every other field starts at null or 0 until its setter runs. Accessors store
 * and return values with no checks or conversions, so no field is derived from another.
 */
package com.sellarel.ws.obj.shuttle;

public class ShuttleCustStopsObj {

    private int schedId;
    private int stopId;

    private String puAddr;
    private String doAddr;

    private String puLoc;
    private String doLoc;

    /**
     * Primitive longs read 0 when never set, unlike the Integer and object fields, which read
     * null.
     */
    private long puDtm;
    private long doDtm;
    /**
     * Boxed so null can mean "no route group"; it is kept separately from bookShuttleOption.
     */
    private Integer routeGrpId;
    
    private String firstName;
    private String lastName;
    private String validateCd;
    /**
     * Stored independently of validateCd; setting one does not change the other.
     */
    private String qrValidateCd;

    
    /**
     * Boxed, so it reads null until set.
     */
    private Integer jobId;
    private ShuttleCustBookType bookType;
    /**
     * Time strings are separate from puDtm and doDtm; updating a long time does not refresh its
     * string.
     */
    private String puTmStr;
    private String doTmStr;
    
    /**
     * The schedule and stop ids are the only values required up front; both can still be changed
     * by setters.
     */
    public ShuttleCustStopsObj(int schedId, int stopId) {
        this.schedId = schedId;
        this.stopId = stopId;
    }

    public int getSchedId() {
        return schedId;
    }

    public void setSchedId(int schedId) {
        this.schedId = schedId;
    }

    public int getStopId() {
        return stopId;
    }

    public void setStopId(int stopId) {
        this.stopId = stopId;
    }

    public String getPuAddr() {
        return puAddr;
    }

    public void setPuAddr(String puAddr) {
        this.puAddr = puAddr;
    }

    public String getDoAddr() {
        return doAddr;
    }

    public String getPuLoc() {
        return puLoc;
    }

    public void setPuLoc(String puLoc) {
        this.puLoc = puLoc;
    }

    public String getDoLoc() {
        return doLoc;
    }

    public void setDoLoc(String doLoc) {
        this.doLoc = doLoc;
    }

    /**
     * Plain assignment; a null address is stored as given.
     */
    public void setDoAddr(String doAddr) {
        this.doAddr = doAddr;
    }

    public long getPuDtm() {
        return puDtm;
    }

    public void setPuDtm(long puDtm) {
        this.puDtm = puDtm;
    }

    public long getDoDtm() {
        return doDtm;
    }

    public void setDoDtm(long doDtm) {
        this.doDtm = doDtm;
    }


    /**
     * Null until setBookType is called.
     */
    public ShuttleCustBookType getBookType() {
        return bookType;
    }

    public void setBookType(ShuttleCustBookType bookType) {
        this.bookType = bookType;
    }

    /**
     * @return the puTmStr
     */
    public String getPuTmStr() {
        return puTmStr;
    }

    /**
     * @param puTmStr the puTmStr to set
     */
    public void setPuTmStr(String puTmStr) {
        this.puTmStr = puTmStr;
    }

    /**
     * @return the doTmStr
     */
    public String getDoTmStr() {
        return doTmStr;
    }

    /**
     * @param doTmStr the doTmStr to set
     */
    public void setDoTmStr(String doTmStr) {
        this.doTmStr = doTmStr;
    }

    /**
     * @return the jobId
     */
    public Integer getJobId() {
        // Returns null when unset; unboxing that into an int throws NullPointerException.
        return jobId;
    }

    /**
     * @param jobId the jobId to set
     */
    public void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    /**
     * @return the bookShuttleOption
     */
    public ShuttleRouteGrpObj getBookShuttleOption() {
        return bookShuttleOption;
    }

    /**
     * @param bookShuttleOption the bookShuttleOption to set
     */
    public void setBookShuttleOption(ShuttleRouteGrpObj bookShuttleOption) {
        this.bookShuttleOption = bookShuttleOption;
    }
 
    /**
     * Null until set and not kept in step with routeGrpId.
     */
    private ShuttleRouteGrpObj bookShuttleOption;

    /**
     * @return the routeGrpId
     */
    public Integer getRouteGrpId() {
        // May return null; callers unboxing to int must check first.
        return routeGrpId;
    }

    /**
     * @param routeGrpId the routeGrpId to set
     */
    public void setRouteGrpId(Integer routeGrpId) {
        this.routeGrpId = routeGrpId;
    }

    /**
     * @return the firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @param firstName the firstName to set
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @return the lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @param lastName the lastName to set
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @return the validateCd
     */
    public String getValidateCd() {
        return validateCd;
    }

    /**
     * @param validateCd the validateCd to set
     */
    public void setValidateCd(String validateCd) {
        this.validateCd = validateCd;
    }
    
    public String getQrValidateCd() {
        return qrValidateCd;
    }

    /**
     * @param qrValidateCd the qrValidateCd to set
     */
    public void setQrValidateCd(String qrValidateCd) {
        this.qrValidateCd = qrValidateCd;
    }

}
