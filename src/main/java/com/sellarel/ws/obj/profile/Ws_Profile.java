/*
 * Holds a customer's profile: ids, names, contact details, login credentials, a client key,
 * verification and activity flags, a charge agreement flag, an optional gratuity percentage and a
 * nested Features object. The accessors store and return values exactly as given and do no
 * validation.
 */
package com.sellarel.ws.obj.profile;

import com.sellarel.ws.obj.Ws_Base;

/**
 * A customer's profile as the server stores it.
 */
public class Ws_Profile extends Ws_Base {

    /**
     * A primitive int, so a profile that was never given an id reports 0.
     */
    private int custId;
    private String compId;
    private String nameFirst;
    private String nameLast;
    private String phoneNumber;
    private String email;
    private String username;
    private String password;
    private String clientKey;
    /**
     * A Boolean, so it can be null as well as true or false. The primitive flags below instead
     * read false until set.
     */
    private Boolean emailVerified;
    private boolean phoneNumberActive;
    private boolean active;
    private boolean chargeAgree;
    /**
     * A Double, so a profile without a stored percentage reports null, which is distinct from 0.0.
     */
    private Double gratuityPercentage;
    /**
     * Created eagerly, so getFeatures is non-null unless setFeatures is passed null.
     */
    private Features features = new Features();

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getNameFirst() {
        return nameFirst;
    }

    public void setNameFirst(String nameFirst) {
        this.nameFirst = nameFirst;
    }

    public String getNameLast() {
        return nameLast;
    }

    public void setNameLast(String nameLast) {
        this.nameLast = nameLast;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public Boolean getEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(Boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public boolean isPhoneNumberActive() {
        return phoneNumberActive;
    }

    public void setPhoneNumberActive(boolean phoneNumberActive) {
        this.phoneNumberActive = phoneNumberActive;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isChargeAgree() {
        return chargeAgree;
    }

    public void setChargeAgree(boolean chargeAgree) {
        this.chargeAgree = chargeAgree;
    }

    public Double getGratuityPercentage() {
        return gratuityPercentage;
    }

    public void setGratuityPercentage(Double gratuityPercentage) {
        this.gratuityPercentage = gratuityPercentage;
    }

    public Features getFeatures() {
        return features;
    }

    /**
     * Replaces the whole Features object. Passing null makes getFeatures return null.
     */
    public void setFeatures(Features features) {
        this.features = features;
    }

    /**
     * Features enabled for the profile.
     */
    public static class Features {
        /**
         * The one setting this holder carries. It stays null until set, and its format is not
         * checked.
         */
        private String shuttleBusUrl;

        public String getShuttleBusUrl() {
            return shuttleBusUrl;
        }

        public void setShuttleBusUrl(String shuttleBusUrl) {
            this.shuttleBusUrl = shuttleBusUrl;
        }
    }
}
