package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

/**
 * Order button data. Each deprecated money field is stored separately from its cent field, so the
 * two can hold different amounts.
 */
public class OrderBtnObject implements Serializable {
    /**
     * 该字段描述规则: "现金大学已返"、"现金大学预估可返最低"、"领取大于等于95折即返"
     */
    private String cashbackDesc;
    /**
     * 计算规则： 1.是否激活现金大学(必须激活) 2.提现流程是否开始（不能开始）
     */
    private int cashbackStatus;
    /**
     * 原因描述 描述规则： 退货关闭/退货成功 退款中：退货中 部分退款： 退款￥xxx
     */
    private String desc;

    /**
     * 如果需要填退款描述，则填退款细分类型： 1:退货退款 2:仅退款
     */
    private int detailType;
    /**
     * 倒计时
     */
    private int enableTime;
    /**
     * 优惠金额
     * @Deprecated see OrderBtnObject#getFavorCent()
     */
    @Deprecated
    private int favor;
    /**
     * 优惠金额(分)
     */
    private int favorCent;
    /**
     * 退款金额
     */
    @Deprecated
    private int refundMoney;
    /**
     * 退款金额（分）
     */
    private int refundMoneyCent;
    /**
     * 退款状态码 0:退款关闭 1:退款开启 2:退款中 3:部分退款
     */
    private int status;

    /**
     * @return the cashbackDesc
     */
    public String getCashbackDesc() {
        return cashbackDesc;
    }

    /**
     * @return the cashbackStatus
     */
    public int getCashbackStatus() {
        return cashbackStatus;
    }

    /**
     * @return the desc
     */
    public String getDesc() {
        return desc;
    }

    /**
     * @return the detailType
     */
    public int getDetailType() {
        // Only meaningful when a refund description is filled. 1 means return and refund, 2 means
        // refund only, and 0 is the unset default.
        return detailType;
    }

    /**
     * @return the enableTime
     */
    public int getEnableTime() {
        // Countdown value. It starts at 0 when never set.
        return enableTime;
    }

    /**
     * @return the favor
     * @Deprecated see OrderBtnObject#getFavorCent()
     */
    @Deprecated
    public int getFavor() {
        return favor;
    }

    /**
     * @return the favorCent
     */
    public int getFavorCent() {
        // Discount in cents, for example 2500 means 25.00. It is not derived from favor.
        return favorCent;
    }

    /**
     * @return the refundMoney
     */
    @Deprecated
    public int getRefundMoney() {
        // Deprecated amount, still stored. It is not computed from refundMoneyCent.
        return refundMoney;
    }

    /**
     * @return the refundMoneyCent
     */
    public int getRefundMoneyCent() {
        // Refund in cents. Status 3, partial refund, pairs with a non-zero amount here, but
        // nothing enforces that.
        return refundMoneyCent;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        // Documented values are 0 to 3. An unset object reports 0, which is refund closed.
        return status;
    }

    /**
     * @param cashbackDesc the cashbackDesc to set
     */
    public void setCashbackDesc(String cashbackDesc) {
        this.cashbackDesc = cashbackDesc;
    }

    /**
     * @param cashbackStatus the cashbackStatus to set
     */
    public void setCashbackStatus(int cashbackStatus) {
        this.cashbackStatus = cashbackStatus;
    }

    /**
     * @param desc the desc to set
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Accepts any int, and only 1 and 2 are documented.
     */
    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    /**
     * @param enableTime the enableTime to set
     */
    public void setEnableTime(int enableTime) {
        this.enableTime = enableTime;
    }

    /**
     * @param favor the favor to set
     */
    public void setFavor(int favor) {
        this.favor = favor;
    }

    /**
     * @param favorCent the favorCent to set
     */
    public void setFavorCent(int favorCent) {
        this.favorCent = favorCent;
    }

    /**
     * @param refundMoney the refundMoney to set
     */
    public void setRefundMoney(int refundMoney) {
        this.refundMoney = refundMoney;
    }

    /**
     * @param refundMoneyCent the refundMoneyCent to set
     */
    public void setRefundMoneyCent(int refundMoneyCent) {
        this.refundMoneyCent = refundMoneyCent;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
