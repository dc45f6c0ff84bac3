package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

/**
 * One user's agent data. Account, counters and package are null until set, and the setters store
 * the passed object itself, so later changes to it show up here.
 */
public class AgentObject implements Serializable {
    /**
     * 代言人账户
     */
    private AgentAccountObject account;
    /**
     * <p>
     * 用户类型
     * </p>
     * <li>1:普通用户
     * <li>2:代言人
     */
    private int dyrType;
    /**
     * 代言人账户收益
     */
    private AgentNumObject num;
    /**
     * 代言人大礼包
     */
    private AgentPackageObject pkg;
    /**
     * 用户ID
     */
    private long userid;


    /**
     * @return the account
     */
    public AgentAccountObject getAccount() {
        return account;
    }

    /**
     * @return the dyrType
     */
    public int getDyrType() {
        // Only 1 and 2 are documented values. An object that never had this set reports 0, which
        // matches neither.
        return dyrType;
    }

    /**
     * @return the num
     */
    public AgentNumObject getNum() {
        // May be null. Nothing here creates a default counters object.
        return num;
    }

    /**
     * @return the pkg
     */
    public AgentPackageObject getPkg() {
        return pkg;
    }

    /**
     * @return the userid
     */
    public long getUserid() {
        return userid;
    }

    /**
     * @param account the account to set
     */
    public void setAccount(AgentAccountObject account) {
        this.account = account;
    }

    /**
     * @param dyrType the dyrType to set
     */
    public void setDyrType(int dyrType) {
        this.dyrType = dyrType;
    }

    /**
     * @param num the num to set
     */
    public void setNum(AgentNumObject num) {
        this.num = num;
    }

    /**
     * @param pkg the pkg to set
     */
    public void setPkg(AgentPackageObject pkg) {
        this.pkg = pkg;
    }

    /**
     * @param userid the userid to set
     */
    public void setUserid(long userid) {
        this.userid = userid;
    }

}
