/*
 * Holds one misc charge as an int id, a code, a description and a double amount. Each field has a
 * getter and setter pair that stores and returns values with no checks.
 */
package com.sellarel.ws.obj;

/**
 * A misc charge an account may add to a trip.
 */
public class Ws_MiscChargeLkupItem {

    private int id;
    private String code;
    private String description;
    /**
     * A double, so adding several amounts may carry binary rounding. It reads 0.0 until set.
     */
    private double amount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
