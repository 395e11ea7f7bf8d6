package com.sellarel.jlimomapprototype.utils.database.obj;

/** A customer's stored form of payment; displayStr is the account's display id. */
public class PaymentObj {

    private int custId;
    private int acctId;
    private String displayStr;
    private boolean defaultPayment;

    public PaymentObj() {
    }

    public PaymentObj(int custId, int acctId, String displayStr, boolean defaultPayment) {
        this.custId = custId;
        this.acctId = acctId;
        this.displayStr = displayStr;
        this.defaultPayment = defaultPayment;
    }

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public int getAcctId() {
        return acctId;
    }

    public void setAcctId(int acctId) {
        this.acctId = acctId;
    }

    public String getDisplayStr() {
        return displayStr;
    }

    public void setDisplayStr(String displayStr) {
        this.displayStr = displayStr;
    }

    public boolean isDefaultPayment() {
        return defaultPayment;
    }

    public void setDefaultPayment(boolean defaultPayment) {
        this.defaultPayment = defaultPayment;
    }
}
