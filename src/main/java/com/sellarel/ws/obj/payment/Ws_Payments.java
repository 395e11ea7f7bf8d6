/*
 * Pairs a customer id with the Ws_MobileAccount entries that customer may charge, on top of
 * Ws_Base.
 */
package com.sellarel.ws.obj.payment;

import com.sellarel.ws.obj.Ws_Base;
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount;
import java.util.ArrayList;
import java.util.List;

/**
 * The payment accounts a customer may charge.
 */
public class Ws_Payments extends Ws_Base {

    private int custId;
    /**
     * Initialized empty, so an object filled without setAccounts returns an empty list rather than
     * null.
     */
    private List<Ws_MobileAccount> accounts = new ArrayList<>();

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public List<Ws_MobileAccount> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<Ws_MobileAccount> accounts) {
        this.accounts = accounts;
    }
}
