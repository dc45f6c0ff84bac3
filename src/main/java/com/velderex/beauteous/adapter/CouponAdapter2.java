/*
 * Lists coupons by passing every row to one shared CouponRenderer. getView asks the renderer for a
 * row view with the constant 4, then has it bind the coupon at that position.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velderex.beauteous.datamodels.ecommerce.CouponObject;
import com.velderex.beauteous.coupon.CouponRenderer;

import java.util.ArrayList;

public class CouponAdapter2 extends BaseAdapter {

	CouponRenderer helper;
	/**
	 * The constructor replaces this empty list with its own argument, held by reference.
	 */
	ArrayList<CouponObject> coupons = new ArrayList<CouponObject>();
	
	public CouponAdapter2(Context context, ArrayList<CouponObject> dataset) {
		coupons = dataset;
		helper = new CouponRenderer(context);
	}
	
	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The view is fetched first and the coupon bound after it; the same renderer instance
		// serves every row.
		View view = helper.getView(4, convertView, parent);
		helper.bindCoupon(coupons.get(position));
		return view;
	}

}
