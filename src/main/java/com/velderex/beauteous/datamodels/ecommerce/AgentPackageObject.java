package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Package data for an agent. The coupons list and shareInfo are null until set, and the setters
 * keep the caller's references rather than copies.
 */
public class AgentPackageObject implements Serializable {
    /**
     * 优惠码
     */
    private String code;
    /**
     * 赠送优惠券
     */
    private ArrayList<CouponObject> coupons;
    /**
     * 无效期描述
     */
    private String invalidTimeDesc;
    /**
     * 大礼包到期时间, 时间戳 in secs
     */
    private int pend;

    /**
     * 大礼包ID
     */
    private long pid;
    /**
     * 大礼包开始时间, 时间戳 in secs
     */
    private int pstart;
    /**
     * 分享数据
     */
    private MDLShareInfoObject shareInfo;


    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @return the coupons
     */
    public ArrayList<CouponObject> getCoupons() {
        // Returns the stored list itself, or null if never set, so edits made through it change
        // this object.
        return coupons;
    }

    /**
     * @return the invalidTimeDesc
     */
    public String getInvalidTimeDesc() {
        return invalidTimeDesc;
    }

    /**
     * @return the pend
     */
    public int getPend() {
        // Unix time in seconds, held in an int. pend - pstart gives the duration, for example
        // 1000086400 - 1000000000 = 86400 seconds, one day. Multiply by 1000L rather than 1000
        // before using it as milliseconds, since an int product overflows.
        return pend;
    }

    /**
     * @return the pid
     */
    public long getPid() {
        return pid;
    }

    /**
     * @return the pstart
     */
    public int getPstart() {
        // Seconds, in the same int form as pend.
        return pstart;
    }

    /**
     * @return the shareInfo
     */
    public MDLShareInfoObject getShareInfo() {
        return shareInfo;
    }

    /**
     * @param code the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @param coupons the coupons to set
     */
    public void setCoupons(ArrayList<CouponObject> coupons) {
        this.coupons = coupons;
    }

    /**
     * @param invalidTimeDesc the invalidTimeDesc to set
     */
    public void setInvalidTimeDesc(String invalidTimeDesc) {
        this.invalidTimeDesc = invalidTimeDesc;
    }

    /**
     * @param pend the pend to set
     */
    public void setPend(int pend) {
        this.pend = pend;
    }

    /**
     * @param pid the pid to set
     */
    public void setPid(long pid) {
        this.pid = pid;
    }

    /**
     * @param pstart the pstart to set
     */
    public void setPstart(int pstart) {
        this.pstart = pstart;
    }

    /**
     * @param shareInfo the shareInfo to set
     */
    public void setShareInfo(MDLShareInfoObject shareInfo) {
        this.shareInfo = shareInfo;
    }

}
