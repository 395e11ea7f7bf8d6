/*
 * Holds the company parameters as plain fields with accessors and no validation. Besides Java's
 * defaults, the only set values are the two provider order lists, which start empty. The class
 * inherits Ws_Base's error fields, so a failed reply carries its error text here too.
 * LSMobileAddressBarView reads placesOrder through AppState on each keystroke to pick the
 * autocomplete provider.
 */
package com.sellarel.ws.obj;

import com.sellarel.api.redis.entity.GeocodeApiPrefs;
import com.sellarel.api.redis.entity.PlacesApiPrefs;
import com.sellarel.ws.obj.profile.Ws_SignUpOption;
import java.util.ArrayList;
import java.util.List;

/**
 * The company's parameters the app loads from the server at start (GetInitParam).
 */
public class Ws_InitParam extends Ws_Base {

    /**
     * Stays null until set, unlike the order lists, so readers must handle null.
     */
    private List<Ws_SignUpOption> mobileSignUpOptions;
    /**
     * The login and payment switches below all read false until the reply sets them.
     */
    private boolean requireProfileForWork;
    private boolean enablePhoneNumLogin;
    private boolean useEmailAsLogin;
    private boolean enableCashFOP;
    private boolean enableCCFOP;
    private boolean disablePersonalCreditCard;
    private boolean corpAccountsEnabled;
    /**
     * The keys are held as plain strings, stay null when not set, and are passed on unchanged.
     */
    private String googleKey;
    private String googlePlacesKey;
    private String sellarelGeoApiKey;
    private boolean mobileUseLsGeoAPI;
    /**
     * Starts as an empty list, so a fresh object never returns null here, though
     * setPlacesOrder(null) would undo that.
     */
    private List<PlacesApiPrefs> placesOrder = new ArrayList<>();
    private List<GeocodeApiPrefs> geocodeOrder = new ArrayList<>();
    /**
     * The address confirmation switches below read false unless set.
     */
    private boolean askDescriptionForAddressAlways;
    private boolean confirmeNonPreciseAddressOnScreen;
    private boolean skipBuildingNumber;
    /**
     * Stays null until set.
     */
    private String compId;
    private boolean custMobAppDisableChangeOfGratuityAndUseDefaultValue;
    /**
     * The setter stores the given array and the getter returns that same array, so a caller's
     * change to it shows in this object.
     */
    private int[] custMobAppGratuityValues;
    /**
     * Kept apart from the values array; nothing in the class ties the default to one of those
     * values.
     */
    private int custMobAppDefaultGratuity;

    public List<Ws_SignUpOption> getMobileSignUpOptions() {
        return mobileSignUpOptions;
    }

    public void setMobileSignUpOptions(List<Ws_SignUpOption> mobileSignUpOptions) {
        this.mobileSignUpOptions = mobileSignUpOptions;
    }

    public boolean isRequireProfileForWork() {
        return requireProfileForWork;
    }

    public void setRequireProfileForWork(boolean requireProfileForWork) {
        this.requireProfileForWork = requireProfileForWork;
    }

    public boolean isEnablePhoneNumLogin() {
        return enablePhoneNumLogin;
    }

    public void setEnablePhoneNumLogin(boolean enablePhoneNumLogin) {
        this.enablePhoneNumLogin = enablePhoneNumLogin;
    }

    public boolean isUseEmailAsLogin() {
        return useEmailAsLogin;
    }

    public void setUseEmailAsLogin(boolean useEmailAsLogin) {
        this.useEmailAsLogin = useEmailAsLogin;
    }

    public boolean isEnableCashFOP() {
        return enableCashFOP;
    }

    public void setEnableCashFOP(boolean enableCashFOP) {
        this.enableCashFOP = enableCashFOP;
    }

    public boolean isEnableCCFOP() {
        return enableCCFOP;
    }

    public void setEnableCCFOP(boolean enableCCFOP) {
        this.enableCCFOP = enableCCFOP;
    }

    public boolean isDisablePersonalCreditCard() {
        return disablePersonalCreditCard;
    }

    public void setDisablePersonalCreditCard(boolean disablePersonalCreditCard) {
        this.disablePersonalCreditCard = disablePersonalCreditCard;
    }

    public boolean isCorpAccountsEnabled() {
        return corpAccountsEnabled;
    }

    public void setCorpAccountsEnabled(boolean corpAccountsEnabled) {
        this.corpAccountsEnabled = corpAccountsEnabled;
    }

    public String getGoogleKey() {
        return googleKey;
    }

    public void setGoogleKey(String googleKey) {
        this.googleKey = googleKey;
    }

    public String getGooglePlacesKey() {
        return googlePlacesKey;
    }

    public void setGooglePlacesKey(String googlePlacesKey) {
        this.googlePlacesKey = googlePlacesKey;
    }

    public String getSellarelGeoApiKey() {
        return sellarelGeoApiKey;
    }

    public void setSellarelGeoApiKey(String sellarelGeoApiKey) {
        this.sellarelGeoApiKey = sellarelGeoApiKey;
    }

    public boolean isMobileUseLsGeoAPI() {
        return mobileUseLsGeoAPI;
    }

    public void setMobileUseLsGeoAPI(boolean mobileUseLsGeoAPI) {
        this.mobileUseLsGeoAPI = mobileUseLsGeoAPI;
    }

    /**
     * Returns the list itself rather than a copy, so adding to it changes the order this object
     * holds.
     */
    public List<PlacesApiPrefs> getPlacesOrder() {
        return placesOrder;
    }

    public void setPlacesOrder(List<PlacesApiPrefs> placesOrder) {
        this.placesOrder = placesOrder;
    }

    /**
     * Returns the live list, just as getPlacesOrder does.
     */
    public List<GeocodeApiPrefs> getGeocodeOrder() {
        return geocodeOrder;
    }

    public void setGeocodeOrder(List<GeocodeApiPrefs> geocodeOrder) {
        this.geocodeOrder = geocodeOrder;
    }

    public boolean isAskDescriptionForAddressAlways() {
        return askDescriptionForAddressAlways;
    }

    public void setAskDescriptionForAddressAlways(boolean askDescriptionForAddressAlways) {
        this.askDescriptionForAddressAlways = askDescriptionForAddressAlways;
    }

    public boolean isConfirmeNonPreciseAddressOnScreen() {
        return confirmeNonPreciseAddressOnScreen;
    }

    public void setConfirmeNonPreciseAddressOnScreen(boolean confirmeNonPreciseAddressOnScreen) {
        this.confirmeNonPreciseAddressOnScreen = confirmeNonPreciseAddressOnScreen;
    }

    public boolean isSkipBuildingNumber() {
        return skipBuildingNumber;
    }

    public void setSkipBuildingNumber(boolean skipBuildingNumber) {
        this.skipBuildingNumber = skipBuildingNumber;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public boolean isCustMobAppDisableChangeOfGratuityAndUseDefaultValue() {
        return custMobAppDisableChangeOfGratuityAndUseDefaultValue;
    }

    /**
     * The parameter is simply named value; it sets the long-named switch above.
     */
    public void setCustMobAppDisableChangeOfGratuityAndUseDefaultValue(boolean value) {
        this.custMobAppDisableChangeOfGratuityAndUseDefaultValue = value;
    }

    public int[] getCustMobAppGratuityValues() {
        return custMobAppGratuityValues;
    }

    public void setCustMobAppGratuityValues(int[] custMobAppGratuityValues) {
        this.custMobAppGratuityValues = custMobAppGratuityValues;
    }

    public int getCustMobAppDefaultGratuity() {
        return custMobAppDefaultGratuity;
    }

    public void setCustMobAppDefaultGratuity(int custMobAppDefaultGratuity) {
        this.custMobAppDefaultGratuity = custMobAppDefaultGratuity;
    }
}
