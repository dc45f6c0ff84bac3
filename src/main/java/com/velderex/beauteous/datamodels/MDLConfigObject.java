/*
 * Gathers app configuration in one object: contact strings, a feedbackGid value, the
 * minprogramOpen and sobotOpen flags, separate third-service switches for iOS and Android, a
 * service user and a HomeTabsObject for the home tabs. It holds state only, and each getter
 * returns exactly the stored value. Booleans start false, so a flag that whatever filled the
 * object never set reads as off. Unlike most neighbouring models it does not implement
 * Serializable.
 */
package com.velderex.beauteous.datamodels;

public class MDLConfigObject {


    private String cardNoKey;
    private long feedbackGid;
    private String mdlPhone;
    private String mdlPhoneDesc;
    private String mdlWeibo;
    private String mdlWeixin;
    private boolean minprogramOpen;
    private boolean sobotOpen;
    /**
     * The two platform flags are independent, so a caller must read the one matching its own
     * platform. Each is false unless set.
     */
    private boolean thirdServiceOpenIOS;
    private boolean thirdServiceOpenAndroid;

    private UserInfoObject service;
    /**
     * Read on its own; no code here chooses between it and mdlPhone based on sobotOpen.
     */
    private String sobotClosePhone;
    /**
     * Null unless set, so callers reaching into the tabs must check this reference and then each
     * tab inside it.
     */
    private HomeTabsObject tab;

    public String getCardNoKey() {
        return cardNoKey;
    }

    public void setCardNoKey(String cardNoKey) {
        this.cardNoKey = cardNoKey;
    }

    public long getFeedbackGid() {
        return feedbackGid;
    }

    public void setFeedbackGid(long feedbackGid) {
        this.feedbackGid = feedbackGid;
    }

    public String getMdlPhone() {
        return mdlPhone;
    }

    public void setMdlPhone(String mdlPhone) {
        this.mdlPhone = mdlPhone;
    }

    public String getMdlPhoneDesc() {
        return mdlPhoneDesc;
    }

    public void setMdlPhoneDesc(String mdlPhoneDesc) {
        this.mdlPhoneDesc = mdlPhoneDesc;
    }

    public String getMdlWeibo() {
        return mdlWeibo;
    }

    public void setMdlWeibo(String mdlWeibo) {
        this.mdlWeibo = mdlWeibo;
    }

    public String getMdlWeixin() {
        return mdlWeixin;
    }

    public void setMdlWeixin(String mdlWeixin) {
        this.mdlWeixin = mdlWeixin;
    }

    public boolean isMinprogramOpen() {
        return minprogramOpen;
    }

    public void setMinprogramOpen(boolean minprogramOpen) {
        this.minprogramOpen = minprogramOpen;
    }

    public boolean isSobotOpen() {
        return sobotOpen;
    }

    public void setSobotOpen(boolean sobotOpen) {
        this.sobotOpen = sobotOpen;
    }

    public boolean isThirdServiceOpenIOS() {
        return thirdServiceOpenIOS;
    }

    public void setThirdServiceOpenIOS(boolean thirdServiceOpenIOS) {
        this.thirdServiceOpenIOS = thirdServiceOpenIOS;
    }

    public boolean isThirdServiceOpenAndroid() {
        return thirdServiceOpenAndroid;
    }

    public void setThirdServiceOpenAndroid(boolean thirdServiceOpenAndroid) {
        this.thirdServiceOpenAndroid = thirdServiceOpenAndroid;
    }

    public UserInfoObject getService() {
        return service;
    }

    public void setService(UserInfoObject service) {
        this.service = service;
    }

    public String getSobotClosePhone() {
        return sobotClosePhone;
    }

    public void setSobotClosePhone(String sobotClosePhone) {
        this.sobotClosePhone = sobotClosePhone;
    }

    public HomeTabsObject getTab() {
        return tab;
    }

    public void setTab(HomeTabsObject tab) {
        this.tab = tab;
    }
}
