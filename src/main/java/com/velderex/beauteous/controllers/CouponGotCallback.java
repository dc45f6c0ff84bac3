/*
 * Volley success listener that parses the string response as a coupon response and stores the raw
 * JSON in ecommerce_sp only when the response reports success with at least one row.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;

import com.android.volley.Response;
import com.velderex.beauteous.response.CouponGotResponse;

import core.common.text.util.StringHelper;

final class CouponGotCallback implements Response.Listener {

	final Context context;

	CouponGotCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onResponse(Object object) {
		String json = (String) object;
		CouponGotResponse response = (CouponGotResponse) StringHelper.logAndParse("response : ", json, json, CouponGotResponse.class);
		// A failed reply or one with zero rows leaves any earlier KEY_COUPON_INFO untouched.
		if (response.isOk() && response.getObj().getTotalRows() > 0) {
			context.getSharedPreferences("ecommerce_sp", 0).edit()
					.putString("KEY_COUPON_INFO", json).commit();
		}
	}

}
