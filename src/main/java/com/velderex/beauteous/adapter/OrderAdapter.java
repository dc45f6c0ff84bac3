/*
 * Lists orders as voucher rows. Each row shows the order name built by DeepLinkRouter, the
 * hospital name, the voucher code, a status line, and the first voucher item as a label and value.
 * getView reuses an OrderViewHolder stored in the view tag. It sets every field on each call,
 * including in the fallback branches, so a recycled row never keeps the previous order's text,
 * colors or divider state.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.datamodels.ecommerce.VoucherItemObject;
import com.velderex.beauteous.datamodels.ecommerce.VoucherObject;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.qiyukf.unicorn.R;
import log.Logger;

import java.util.ArrayList;

public class OrderAdapter extends BaseAdapter {
	Context context;
	ArrayList<OrderObject> orders;
	/**
	 * Keeps the caller's list itself rather than a copy; getCount reads its size on each call.
	 */
	public OrderAdapter(Context context,ArrayList<OrderObject> orders) {
		this.orders = new ArrayList<OrderObject>();
		this.context = context;
		this.orders = orders;
	}
	
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final OrderObject order = orders.get(position);
		OrderViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_voucher_list_new, null);
			holder = new OrderViewHolder();
			holder.codeText = (TextView) convertView.findViewById(R.id.code);
			holder.titleText = (TextView) convertView.findViewById(R.id.text_title);
			holder.hospitalText = (TextView) convertView.findViewById(R.id.hospital_name);
			holder.valueText = (TextView) convertView.findViewById(R.id.value);
			holder.labelText = (TextView) convertView.findViewById(R.id.label);
			holder.statusText = (TextView) convertView.findViewById(R.id.status);
			holder.divider = (View) convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		// The order must carry a sku with a stock item and a voucher, since both chains are
		// dereferenced without checks.
		CommodityObject item = order.getSku().getStock();
		VoucherObject voucher = order.getVoucher();
		// 标题
		holder.titleText.setText(DeepLinkRouter.buildOrderName(context, order));

		HospitalPageObject hospital = item.getHospital();
		// Example: with no hospital, name is set to " " directly; with a hospital whose name is
		// null or "", TextUtils.isEmpty is true and desc also becomes " ".
		String name = hospital == null ? " " : hospital.getHospitalName();
		// 处理Hospital为空和名称为空的情况
		String desc = TextUtils.isEmpty(name) ? " " : name;
		holder.hospitalText.setText(desc);

		// 验证码
		holder.codeText.setText(voucher.getCode());
		
		//订单状态
		VoucherObject voucherOrder = order.getVoucher();
		// Status 0 colors both the code and the status with the color_48cb9f resource; every other
		// status greys them, the code through a fixed ARGB literal and the status through
		// color_c8c8c8.
		if(voucherOrder.getStatus() == 0) {
			Logger.setTextColorRes(context, R.color.color_48cb9f, holder.codeText);
			Logger.setTextColorRes(context, R.color.color_48cb9f, holder.statusText);
		} else {
			holder.codeText.setTextColor(0xffc8c8c8);
			Logger.setTextColorRes(context, R.color.color_c8c8c8, holder.statusText);
		}
		
		// The divider shows only for status 1 and is otherwise made invisible, so it still keeps
		// its space in the layout.
		if(voucherOrder.getStatus() == 1) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.INVISIBLE);
		}
		
		holder.statusText.setText(voucherOrder.getStatusDesc());

		// 子项
		ArrayList<VoucherItemObject> items = voucherOrder.getItems();
		// Only the first voucher item is shown, with its title and a full-width colon as the
		// label; a null or empty list blanks both fields.
		if (items != null && !items.isEmpty()) {
			VoucherItemObject voucherItem = items.get(0);
			holder.labelText.setText(voucherItem.getTitle() + "：");
			holder.valueText.setText(voucherItem.getValue());
		} else {
			holder.labelText.setText("");
			holder.valueText.setText("");
		}
		
		return convertView;
	}
	
	class OrderViewHolder {
		TextView titleText;
		TextView codeText;
		TextView hospitalText;
		TextView valueText;
		TextView statusText;
		View divider;
		TextView labelText;
	}
}
