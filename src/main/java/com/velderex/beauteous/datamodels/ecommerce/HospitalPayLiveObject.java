package com.velderex.beauteous.datamodels.ecommerce;

import com.velderex.beauteous.datamodels.HospitalPageObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Payment settings for a hospital. The enable flags are ints where 1 allows the feature, and an
 * unset flag reads as 0, meaning not used.
 */
public class HospitalPayLiveObject implements Serializable {

    /**
     * 是否有使用优惠劵的权限   0:不使用  1:使用
     */
    private int couponEnabled;
    /**
     * <p>优惠列表</p>
     */
    private ArrayList<FavorItemObject> favors;

    /**
     * 是否有满减的权限 0:不使用  1:使用
     */
    private int fullCutEnabled;
    /**
     * <p>see {@link HospitalPageObject}</p>
     */
    private HospitalPageObject hospital;

    /**
     * Null until set. No default policy object is created here.
     */
    private PolicyProductObject policyProduct;

    /**
     * 是否启用使用场景: 0：否, 1： 是
     */
    private int sceneEnabled;
    /**
     * 产品分期数据
     */
    private StagingInfoObject stagingInfo;

    /**
     * @return the couponEnabled
     */
    public int getCouponEnabled() {
        // 0 means coupons are not used and 1 means they are used. Any other value is undocumented.
        return couponEnabled;
    }

    /**
     * @return the favors
     */
    public ArrayList<FavorItemObject> getFavors() {
        // Null until setFavors is called, so callers must check before iterating.
        return favors;
    }

    /**
     * @return the fullCutEnabled
     */
    public int getFullCutEnabled() {
        // Same 0/1 rule as couponEnabled. The default 0 disables full-cut offers.
        return fullCutEnabled;
    }

    /**
     * @return the hospital
     */
    public HospitalPageObject getHospital() {
        return hospital;
    }

    /**
     * @return the policyProduct
     */
    public PolicyProductObject getPolicyProduct() {
        return policyProduct;
    }

    /**
     * @return the sceneEnabled
     */
    public int getSceneEnabled() {
        // 0 means no and 1 means yes. The default when unset is 0.
        return sceneEnabled;
    }

    /**
     * @return the stagingInfo
     */
    public StagingInfoObject getStagingInfo() {
        return stagingInfo;
    }

    /**
     * @param couponEnabled the couponEnabled to set
     */
    public void setCouponEnabled(int couponEnabled) {
        this.couponEnabled = couponEnabled;
    }

    /**
     * @param favors the favors to set
     */
    public void setFavors(ArrayList<FavorItemObject> favors) {
        this.favors = favors;
    }

    /**
     * @param fullCutEnabled the fullCutEnabled to set
     */
    public void setFullCutEnabled(int fullCutEnabled) {
        this.fullCutEnabled = fullCutEnabled;
    }

    /**
     * @param hospital the hospital to set
     */
    public void setHospital(HospitalPageObject hospital) {
        this.hospital = hospital;
    }

    /**
     * @param policyProduct the policyProduct to set
     */
    public void setPolicyProduct(PolicyProductObject policyProduct) {
        this.policyProduct = policyProduct;
    }

    /**
     * @param sceneEnabled the sceneEnabled to set
     */
    public void setSceneEnabled(int sceneEnabled) {
        this.sceneEnabled = sceneEnabled;
    }

    /**
     * @param stagingInfo the stagingInfo to set
     */
    public void setStagingInfo(StagingInfoObject stagingInfo) {
        this.stagingInfo = stagingInfo;
    }
}
