/*
 * Holds one stored payment account of a customer. DbProvider.savePayments builds it from a fetched
 * account and stores it as Gson JSON, and Gson rebuilds it from that JSON when it is read back.
 */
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

    public String getDisplayStr() {
        return displayStr;
    }

    public boolean isDefaultPayment() {
        return defaultPayment;
    }
}
