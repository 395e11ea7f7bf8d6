/*
 * Holds one payment account: an int id, a display id, a name, a default flag and the list of
 * Ws_MiscChargeLkupItem charges allowed on it.
 */
package com.sellarel.ws.obj.payment.account;

import com.sellarel.ws.obj.Ws_MiscChargeLkupItem;
import java.util.ArrayList;
import java.util.List;

/**
 * A payment account and the misc charges it may add.
 */
public class Ws_MobileAccount {

    private int acctId;
    private String acctDispId;
    private String name;
    /**
     * Each account carries its own flag, and this class does not compare it with other accounts.
     */
    private boolean defaultAcct;
    /**
     * Starts empty. The getter returns this same list, so a caller that adds to it changes this
     * account.
     */
    private List<Ws_MiscChargeLkupItem> accessMiscCharge = new ArrayList<>();

    public int getAcctId() {
        return acctId;
    }

    public void setAcctId(int acctId) {
        this.acctId = acctId;
    }

    public String getAcctDispId() {
        return acctDispId;
    }

    public void setAcctDispId(String acctDispId) {
        this.acctDispId = acctDispId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDefaultAcct() {
        return defaultAcct;
    }

    public void setDefaultAcct(boolean defaultAcct) {
        this.defaultAcct = defaultAcct;
    }

    public List<Ws_MiscChargeLkupItem> getAccessMiscCharge() {
        return accessMiscCharge;
    }

    public void setAccessMiscCharge(List<Ws_MiscChargeLkupItem> accessMiscCharge) {
        this.accessMiscCharge = accessMiscCharge;
    }
}
