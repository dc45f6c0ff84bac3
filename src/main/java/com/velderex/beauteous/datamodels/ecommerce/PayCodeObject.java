/*
 * Carries the payment data for one order: a numeric payment type plus a QR url, a WXPayInfoObject
 * request and a zfbOrderInfo string, all stored and returned as set.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

public class PayCodeObject implements Serializable{
	/**
	 * Nothing here ties thirdpartType to which of the three payload fields is filled, so callers
	 * must null-check each one.
	 */
	private int thirdpartType;//支付方式
    private String url;//支付宝二维码
    private WXPayInfoObject wxPayReq;
    private String zfbOrderInfo;
    
	public int getThirdpartType() {
		return thirdpartType;
	}
	public String getUrl() {
		return url;
	}
    public WXPayInfoObject getWxPayReq() {
        return wxPayReq;
    }
    public String getZfbOrderInfo() {
		return zfbOrderInfo;
	}
	public void setThirdpartType(int thirdpartType) {
		this.thirdpartType = thirdpartType;
	}
	public void setUrl(String url) {
		this.url = url;
	}
    public void setWxPayReq(WXPayInfoObject wxPayReq) {
        this.wxPayReq = wxPayReq;
    }
    public void setZfbOrderInfo(String zfbOrderInfo) {
		this.zfbOrderInfo = zfbOrderInfo;
	}
    
}
