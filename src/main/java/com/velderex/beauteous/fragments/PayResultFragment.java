/*
 * Shows the outcome of an order payment, chosen by the integer "type" argument: 0 for success, 1
 * for failure. Both outcomes hide the title bar's side buttons. Failure inflates a fail layout
 * whose button uses PayResultDetailClickListener. Success fills either a voucher card (order type
 * 0) or a commodity card (order type 1) from the KEY_ORDER argument. Whenever the page resumes or
 * is shown again, it reports page state 2 to the listener.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.datamodels.ecommerce.VoucherObject;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.utils.AppUtils;
import com.qiyukf.unicorn.R;

public class PayResultFragment extends OrderPayBaseFragment {
	OrderObject order;

	@Override
	protected void setupTitleBar(ItemViewHolder holder) {
		// A type other than 0 or 1 leaves the title bar unchanged.
		int type = getArguments().getInt("type");
		if (type == 0) {
			holder.showHeaderTextRes(R.string.pay_result_success_title);
			holder.hideLeft();
			holder.hideRight();
		} else if (type == 1) {
			holder.showHeaderTextRes(R.string.pay_result_fail_title);
			holder.hideLeft();
			holder.hideRight();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		order = (OrderObject) getArguments().getSerializable("KEY_ORDER");
		int type = getArguments().getInt("type");

		View root = null;
		if (type == 1) {
			// Inflated with no parent, so the layout root's own layout parameters are not applied.
			root = inflater.inflate(R.layout.fragment_pay_result_fail, null);
			root.findViewById(R.id.btn_finish_pay_result)
					.setOnClickListener(new PayResultDetailClickListener(this));
			// Posted to the root's message queue, so it runs only after onCreateView has returned.
			root.post(new TopMarginRunnable(this, root));
		} else if (type == 0) {
			root = inflater.inflate(R.layout.fragment_pay_result, null);
			View hospitalLayout = root
					.findViewById(R.id.layout_order_hospital_address);
			View voucherItem = root.findViewById(R.id.fragment_voucher_item);
			View commodityItem = root
					.findViewById(R.id.fragment_commodity_item);

			TextView commodityName = null;
			TextView commodityInfo = null;
			TextView hosName = null;
			// Only order types 0 and 1 set commodityName; any other order type makes this method
			// return no view.
			switch (order.getType()) {
			case 0:

				voucherItem.setVisibility(View.VISIBLE);
				commodityItem.setVisibility(View.GONE);

				commodityName = (TextView) voucherItem
						.findViewById(R.id.text_title);
				TextView expireTime = (TextView) voucherItem
						.findViewById(R.id.item_gridView_bonusTime);
				hosName = (TextView) voucherItem
						.findViewById(R.id.item_gridView_bonusInfo);
				voucherItem.setVisibility(View.VISIBLE);

				commodityInfo = (TextView) voucherItem
						.findViewById(R.id.item_gridView_bonusmoney);
				voucherItem.findViewById(R.id.line).setVisibility(View.INVISIBLE);

				VoucherObject voucher = order.getVoucher();
				commodityInfo.setText(voucher.getCode());

				TextView voucherStatus = (TextView) voucherItem
						.findViewById(R.id.vouchers_status);

				voucherStatus.setText(R.string.voucher_status_unused);
				// Both the status and the voucher code use the same opaque ARGB color.
				voucherStatus.setTextColor(0xff84c355);
				commodityInfo.setTextColor(0xff84c355);

				int expireAt = voucher.getExpireTime();
				// An expire time of 0 means the voucher never expires; any other value is
				// formatted as a date.
				if (expireAt == 0) {
					expireTime.setText(R.string.voucher_no_expire);
				} else {
					expireTime.setText(AppUtils.formatDateOnly(expireAt));
				}

				break;
			case 1:

				voucherItem.setVisibility(View.GONE);
				commodityItem.setVisibility(View.VISIBLE);
				commodityName = (TextView) commodityItem
						.findViewById(R.id.text_title);
				hosName = (TextView) commodityItem
						.findViewById(R.id.tv_hospital_name);
				break;

			}

			if (commodityName != null) {
				commodityName.setText(DeepLinkRouter.buildOrderName(mActivity,
						order));
				// A null anywhere along the sku, stock or hospital name throws here and hides the
				// hospital row instead of breaking the screen.
				try {
					HospitalPageObject hospital = order.getSku().getStock()
							.getHospital();
					String name = "";
					if (hospital != null) {
						name = hospital.getHospitalName();
					}
					// An empty name hides the row; hosName belongs to whichever card was chosen
					// above.
					if (name.length() == 0) {
						hospitalLayout.setVisibility(View.GONE);
					} else {
						hosName.setText(name);
					}
				} catch (Exception e) {
					e.printStackTrace();
					hospitalLayout.setVisibility(View.GONE);
				}

				root.findViewById(R.id.btn_finish_pay_result)
						.setOnClickListener(
								new OrderDetailClickListener(this));
			} else {
				// An unknown order type yields no view at all.
				root = null;
			}
		}
		return root;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reported again on show because hide/show transactions do not call onResume.
		if (listener != null && !hidden)
			listener.setPageState(2);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (listener != null)
			listener.setPageState(2);
	}

	@Override
	public String getFragmentName() {
		return "com.velderex.beauteous.fragments.PayResultFragment";
	}

	public static String getFragmentTag() {
		return "com.velderex.beauteous.fragments.PayResultFragment";
	}
}
