/*
 * Shows the coupons passed in the fragment arguments and sends taps on list items to the matching
 * screen. onCreate reads the serialized coupon list. onViewCreated finds the ListView and adds its
 * header and footer. onActivityCreated then wraps each coupon in a layout item and binds the
 * adapter with the click listener. The coupons field is shared by that binding step and by
 * getCoupon, which the click listener uses to turn a tapped column index back into a coupon.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velderex.beauteous.adapter.CouponAdapter;
import com.velderex.beauteous.adapter3.ItemPosition;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.datamodels.ecommerce.CouponObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.datamodels.listitem.CouponLayoutItem;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class CouponListFragment extends BaseFragment {
	
	private ArrayList<CouponObject> coupons;

	private ArrayList<CouponLayoutItem> couponItems = new ArrayList<CouponLayoutItem>();
	private ListView couponList;
	private CouponAdapter couponAdapter;
	
	/**
	 * Returns the coupon at pos, or null when pos is at or past the end; for example, pos 3 with 3
	 * coupons gives null.
	 */
	public CouponObject getCoupon(int pos) {
		CouponObject ret = null;
		if (pos < coupons.size()) {
			ret = coupons.get(pos);
		}
		return ret;
	} 
	
	/**
	 * Reads the ItemPosition tag of the tapped view. Row 1 opens the commodity list of that
	 * coupon's stocks, row 2 opens the detail of the coupon's order if it has one, and other rows
	 * do nothing.
	 */
	SafeClickListener itemClickListener = new SafeClickListener() {

		@Override
		public void onSafeClick(View v) {
			ItemPosition pos = (ItemPosition) v.getTag();
			if (pos != null) {
				switch (pos.rowIndex) {
				case 1:
					CouponObject coupon = getCoupon(pos.columnIndex);
					if (coupon != null) {
						ECForwardController.toListCommodity(mActivity, 4,
								ApiUrls.ShopApiUrls.getCouponStocksUrl(coupon.getCouId()), getString(R.string.common_field_coupon_print));
					}
					break;
				case 2:
					coupon = getCoupon(pos.columnIndex);
					if (coupon != null) {
						OrderObject order = coupon.getOrder();
						if (order != null) {
							ECForwardController.toOrderDetail(mActivity, order.getOrderId());
						}
					}
					break;
				}
			}
		}
	};
	
	public CouponListFragment() {
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Clearing first keeps a repeated call from appending the same coupons twice to the list
		// that is bound to the adapter.
		couponItems.clear();
		ArrayList<CouponLayoutItem> layoutItems;
		if (coupons == null) {
			layoutItems = null;
		} else {
			layoutItems = new ArrayList<CouponLayoutItem>();
			for (CouponObject coupon : coupons) {
				CouponLayoutItem item = new CouponLayoutItem();
				// status -1 -> type 1, status 0 -> type 0, anything else -> type 2
				item.setType(coupon.getStatus() == -1 ? 1 : coupon.getStatus() == 0 ? 0 : 2);
				item.setmObject(coupon);
				layoutItems.add(item);
			}
		}
		couponItems.addAll(layoutItems);
		// The adapter is built once on couponItems; later calls refill that same list and reuse
		// the adapter.
		if(couponAdapter == null){
			couponAdapter = new CouponAdapter(mActivity, couponItems);
		}
		couponAdapter.setClickListener(itemClickListener);
		couponList.setAdapter(couponAdapter);
		
		ListenerRegistry.dispatchIndex(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// The arguments must be set, and the value under coupon_list_key must be an ArrayList of
		// CouponObject for the cast to hold.
		coupons = (ArrayList<CouponObject>) args.getSerializable("coupon_list_key");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View decor = inflater.inflate(R.layout.coupon_list_fragment, container,
				false);
		
		
		return decor;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		couponList = (ListView) view.findViewById(R.id.list_content);
		View header = LayoutInflater.from(mActivity).inflate(R.layout.coupon_list_header, null, false);
		couponList.addHeaderView(header);
		View footer = LayoutInflater.from(mActivity).inflate(R.layout.coupon_list_foot, null, false);
		couponList.addFooterView(footer);
	}
	
	public static String getFragmentTag() {
		return "com.velderex.beauteous.fragments.ExchangeCouponOkFragment";
	}
	
	@Override
	public String getFragmentName() {
		return "com.velderex.beauteous.fragments.ExchangeCouponOkFragment";
	}
}
