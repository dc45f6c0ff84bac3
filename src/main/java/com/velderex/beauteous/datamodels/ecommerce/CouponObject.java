package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

/**
 * Coupon data. Cloneable so that a selectable copy can be made without changing the original's
 * fields.
 */
public class CouponObject implements Serializable, Cloneable  {
    /**
     * 优惠券可减额, multi cents
     * @Deprecated
     * @see CouponObject#getBillsCent()
     */
    @Deprecated
    private int bills;

    /**
     * 优惠券可减额, in cents
     */
    private int billsCent;
    /**
     * 优惠券ID
     */
    private long couId;
    /**
     * 优惠券UID
     */
    private long couUid;
    /**
     * 优惠券过期时间描述
     */
    private String expiredTimeDesc;
    /**
     * 是否选中
     */
    private boolean isSelect;
    /**
     * 优惠券名称
     */
    private String name;
    /**
     * 优惠券关联订单
     */
    private OrderObject order;
    /**
     * 优惠券剩余天数描述（还有多少天到期）
     */
    private String remainDayDesc;
    /**
     * 券当前状态 (0:待使用  3:已过期  4:已使用)
     */
    private int status;
    /**
     * 优惠券使用门槛描述    该字段描述规则:
     * (1)满减券描述 "满X元可用"
     * (2)处方券描述 固定描述:"限处方类商品可用"
     * (3)返现券描述
     */
    private String triggerBillsDesc;
    /**
     * 优惠券类型， 1:满减券 2:处方券 3:返现券
     */
    private int type;
    /**
     * 优惠券使用范围描述  分为: (1)"此优惠券仅可用于购买平台商品" (2)"此优惠券仅可用于**医院购买平台商品" (3)"此优惠券仅可用于购买** 商品";
     */
    private String useForDesc;




    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
    	// Object.clone copies fields shallowly. The copy shares the same order object, so changing
    	// that order through either coupon affects both.
    	return super.clone();
    }

    /**
     * @return the bills
     */
    @Deprecated
    public int getBills() {
        return bills;
    }

    /**
     * @return the billsCent
     */
    public int getBillsCent() {
        // Deduction in cents, for example 5000 means 50.00. It is independent of the deprecated
        // bills field.
        return billsCent;
    }

    /**
     * @return the couId
     */
    public long getCouId() {
        return couId;
    }

    /**
     * @return the couUid
     */
    public long getCouUid() {
        return couUid;
    }

    /**
     * @return the expiredTimeDesc
     */
    public String getExpiredTimeDesc() {
        return expiredTimeDesc;
    }

    /**
     * @return the isSelect
     */
    public boolean isSelect() {
		// Defaults to false when never set.
		return isSelect;
	}

	/**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the order
     */
    public OrderObject getOrder() {
        return order;
    }

    /**
     * @return the remainDayDesc
     */
    public String getRemainDayDesc() {
        return remainDayDesc;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        // Documented values are 0, 3 and 4. The field defaults to 0, which reads as not yet used.
        return status;
    }

    /**
     * @return the triggerBillsDesc
     */
    public String getTriggerBillsDesc() {
        return triggerBillsDesc;
    }

    /**
     * @return the type
     */
    public int getType() {
        // Documented values are 1 to 3. An unset object reports 0, which is none of them.
        return type;
    }

    /**
     * @return the useForDesc
     */
    public String getUseForDesc() {
        return useForDesc;
    }

    /**
     * @param bills the bills to set
     */
    public void setBills(int bills) {
        this.bills = bills;
    }

    /**
     * @param billsCent the billsCent to set
     */
    public void setBillsCent(int billsCent) {
        this.billsCent = billsCent;
    }

    /**
     * @param couId the couId to set
     */
    public void setCouId(long couId) {
        this.couId = couId;
    }

    /**
     * @param couUid the couUid to set
     */
    public void setCouUid(long couUid) {
        this.couUid = couUid;
    }

    /**
     * @param expiredTimeDesc the expiredTimeDesc to set
     */
    public void setExpiredTimeDesc(String expiredTimeDesc) {
        this.expiredTimeDesc = expiredTimeDesc;
    }

    /**
     * @param isSelect the isSelect to set
     */
    public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	/**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param order the order to set
     */
    public void setOrder(OrderObject order) {
        // Keeps the caller's reference, which clone also shares.
        this.order = order;
    }

    /**
     * @param remainDayDesc the remainDayDesc to set
     */
    public void setRemainDayDesc(String remainDayDesc) {
        this.remainDayDesc = remainDayDesc;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * @param triggerBillsDesc the triggerBillsDesc to set
     */
    public void setTriggerBillsDesc(String triggerBillsDesc) {
        this.triggerBillsDesc = triggerBillsDesc;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @param useForDesc the useForDesc to set
     */
    public void setUseForDesc(String useForDesc) {
        this.useForDesc = useForDesc;
    }
}
