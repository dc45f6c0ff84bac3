/*
 * Holds one merchant order as a plain serializable bean: status fields, amounts, merchant name and
 * photo, nested refund, policy, voucher, sku and installment objects, and one OrderBtnObject per
 * action button. Every getter returns its field and every setter overwrites it, with no
 * validation, defaulting or conversion. Any object or list passed in is therefore shared with the
 * caller rather than copied. Several amount and contact fields exist in both a deprecated and a
 * current form, and nothing here keeps the two forms in step, so callers must set and read the one
 * they mean.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import com.velderex.beauteous.datamodels.PicObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商户订单列表
 */
public class OrderObject implements Serializable {
    private String orderId;//订单ID
    /**
     * status and type are bare ints with no checks; an unset int reads as 0, so 0 cannot be told
     * apart from a missing value.
     */
    private int status;//状态
    private String statusDesc;//状态描述
    /**
     * statusUpdateTime is a long while createTime below is an int, so copying one into the other
     * can lose range.
     */
    private long statusUpdateTime;//状态更新时间
    private String statusTips;//状态的补充描述
    private int type;//体验/销售/模板
    /**
     * Only the styles listed in the field comment are defined, but detailType is stored unchecked,
     * so any other int passes through.
     */
    private int detailType;//详情类型 样式1-代表第三方订单的样式2-代表第三方订单带定金的样式3-先体验再决定模样的订单，待支付(待审核)，待就诊，服务完成(已支付)，已完成，去评价(暂无使用)
    @Deprecated
    private ContactObject mdlContact;//平台联系人
    @Deprecated
    private ContactObject weixinContact;//微信联系人
    @Deprecated
    private ContactObject sobotContact;//搜柏特联系人
    @Deprecated
    private ContactObject shopContact;//商家联系人
    /**
     * The example in the field comment carries HTML paragraph tags, so the value is markup that a
     * view must render or strip.
     */
    private String serviceInfo;//已购买信息，例如 <p>已购买·预约3时间段·9:00 - 12:00</p>
    private String address;//地址
    private String orderName;
    @Deprecated
    private int money;//订单金额
    /**
     * moneyCent and totalMoneyCent hold whole cents, so 12345 stands for 123.45. As ints they top
     * out at 2,147,483,647 cents, about 21,474,836.47 in the main unit.
     */
    private int moneyCent;//金额,单位是分,数字类型
    @Deprecated
    private float moneyFloat;//订单金额
    private int totalMoneyCent;//总金额,单位是分,数字类型
    @Deprecated
    private int totalMoney;//总金额
    private int createTime;
    private RefundObject refund;//不违约退款信息
    private PolicyOrderObject policyOrder;//保单信息
    private String name;//机构名
    private PicObject photo;//机构照片
    /**
     * prices and contacts are held by reference; getPrices and getContacts hand back the same
     * list, so edits by a caller change this order.
     */
    private ArrayList<PriceObject> prices;//渠道价格
    private String topTips;//顶部标签
    private String thirdpartTypeDesc;//第三方类型描述
    private VoucherObject voucher;//体验券
    /**
     * Each button field is null until its setter is called; nothing here supplies a default, so
     * callers must null-check before use.
     */
    private OrderBtnObject cashbackBtn;//立刻返现按钮
    private OrderBtnObject payBtn;//支付按钮
    private OrderBtnObject cancelBtn;//取消预约按钮
    private OrderBtnObject refundBtn;//不违约退按钮
    private OrderBtnObject compensateBtn;//理赔按钮
    private ArrayList<ContactObject> contacts;
    private StockInfoObject sku;
    private StagingInfoObject stagingInfo;//分期信息

    public String getAddress() {
        return address;
    }

    public OrderBtnObject getCashbackBtn() {
        return cashbackBtn;
    }

    public OrderBtnObject getCancelBtn() {
        return cancelBtn;
    }

    public OrderBtnObject getCompensateBtn() {
        return compensateBtn;
    }

    public ArrayList<ContactObject> getContacts() {
        return contacts;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getDetailType() {
        return detailType;
    }

    public ContactObject getMdlContact() {
        return mdlContact;
    }

    /**
     * Returns the deprecated whole-number amount, which is separate from moneyCent, so a value set
     * only through setMoneyCent reads back here as 0.
     */
    @Deprecated
    public int getMoney() {
        return money;
    }

    @Deprecated
    public float getMoneyFloat() {
        return moneyFloat;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public OrderBtnObject getPayBtn() {
        return payBtn;
    }

    public PicObject getPhoto() {
        return photo;
    }

    public PolicyOrderObject getPolicyOrder() {
        return policyOrder;
    }

    public ArrayList<PriceObject> getPrices() {
        return prices;
    }

    public RefundObject getRefund() {
        return refund;
    }

    public OrderBtnObject getRefundBtn() {
        return refundBtn;
    }

    public String getServiceInfo() {
        return serviceInfo;
    }

    public ContactObject getShopContact() {
        return shopContact;
    }

    public StockInfoObject getSku() {
        return sku;
    }

    public ContactObject getSobotContact() {
        return sobotContact;
    }

    public StagingInfoObject getStagingInfo() {
        return stagingInfo;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getStatusTips() {
        return statusTips;
    }

    public long getStatusUpdateTime() {
        return statusUpdateTime;
    }

    public String getThirdpartTypeDesc() {
        return thirdpartTypeDesc;
    }

    public String getTopTips() {
        return topTips;
    }

    @Deprecated
    public int getTotalMoney() {
        return totalMoney;
    }

    public int getType() {
        return type;
    }

    public VoucherObject getVoucher() {
        return voucher;
    }

    public ContactObject getWeixinContact() {
        return weixinContact;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCancelBtn(OrderBtnObject cancelBtn) {
        this.cancelBtn = cancelBtn;
    }

    public void setCashbackBtn(OrderBtnObject cashbackBtn) {
        this.cashbackBtn = cashbackBtn;
    }

    public void setCompensateBtn(OrderBtnObject compensateBtn) {
        this.compensateBtn = compensateBtn;
    }

    /**
     * Stores the list itself, not a copy; passing null makes getContacts return null.
     */
    public void setContacts(ArrayList<ContactObject> contacts) {
        this.contacts = contacts;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public void setMdlContact(ContactObject mdlContact) {
        this.mdlContact = mdlContact;
    }

    /**
     * Writes only the deprecated money field; moneyCent and moneyFloat are left unchanged.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    public void setMoneyFloat(float moneyFloat) {
        this.moneyFloat = moneyFloat;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setPayBtn(OrderBtnObject payBtn) {
        this.payBtn = payBtn;
    }

    public void setPhoto(PicObject photo) {
        this.photo = photo;
    }

    public void setPolicyOrder(PolicyOrderObject policyOrder) {
        this.policyOrder = policyOrder;
    }

    public void setPrices(ArrayList<PriceObject> prices) {
        this.prices = prices;
    }

    public void setRefund(RefundObject refund) {
        this.refund = refund;
    }

    public void setRefundBtn(OrderBtnObject refundBtn) {
        this.refundBtn = refundBtn;
    }

    public void setServiceInfo(String serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public void setShopContact(ContactObject shopContact) {
        this.shopContact = shopContact;
    }

    public void setSku(StockInfoObject sku) {
        this.sku = sku;
    }

    public void setSobotContact(ContactObject sobotContact) {
        this.sobotContact = sobotContact;
    }

    public void setStagingInfo(StagingInfoObject stagingInfo) {
        this.stagingInfo = stagingInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setStatusTips(String statusTips) {
        this.statusTips = statusTips;
    }

    public void setStatusUpdateTime(long statusUpdateTime) {
        this.statusUpdateTime = statusUpdateTime;
    }

    public void setThirdpartTypeDesc(String thirdpartTypeDesc) {
        this.thirdpartTypeDesc = thirdpartTypeDesc;
    }

    public void setTopTips(String topTips) {
        this.topTips = topTips;
    }

    /**
     * Like setMoney, this updates only the deprecated total; totalMoneyCent keeps its own value.
     */
    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVoucher(VoucherObject voucher) {
        this.voucher = voucher;
    }

    public void setWeixinContact(ContactObject weixinContact) {
        this.weixinContact = weixinContact;
    }

    /**
     * Returns the amount in cents as set, for example 9900 for 99.00; no division or rounding is
     * applied.
     */
    public int getMoneyCent() {
        return moneyCent;
    }

    public void setMoneyCent(int moneyCent) {
        this.moneyCent = moneyCent;
    }

    /**
     * Returns the total in cents; nothing checks it against moneyCent, so the total can be lower
     * than the amount if set that way.
     */
    public int getTotalMoneyCent() {
        return totalMoneyCent;
    }

    public void setTotalMoneyCent(int totalMoneyCent) {
        this.totalMoneyCent = totalMoneyCent;
    }
}
