/*
 * Renders a monthly income list with four row kinds, chosen by each item's type. The kinds are a
 * month account summary, a bill list heading, an order row, and a settled order row that also
 * shows the voucher update time. Each kind inflates its own layout on first use and keeps its
 * child views in a holder stored as the view tag. Both order kinds share one holder built by
 * createOrderHolder. The items list and context come from BaseItemAdapter. Amounts arrive in cents
 * and go through AppUtils.formatCent; times go through AppUtils.formatTime.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.AccountIncomeObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.MonthIncomeObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.datamodels.ecommerce.StockInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.VoucherObject;
import com.velderex.beauteous.monthincome.MonthIncomeListItem;
import com.velderex.beauteous.utils.AppUtils;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class IncomeAdapter2 extends BaseItemAdapter<MonthIncomeListItem> {

	public IncomeAdapter2(Context context, ArrayList<MonthIncomeListItem> objects) {
		super(context, objects);
	}

	@Override
	public int getViewTypeCount() {
		// Matches the four item types, 0 to 3, handled in getView.
		return 4;
	}
	
	/**
	 * Looks up all five order fields in a newly inflated order row; only the settled kind writes
	 * the update time field.
	 */
	private OrderViewHolder createOrderHolder(View view) {
		OrderViewHolder holder = new OrderViewHolder();
		holder.priceView = (TextView)view.findViewById(R.id.text_price);
		holder.totalView = (TextView)view.findViewById(R.id.text_total);
		holder.hospitalView = (TextView)view.findViewById(R.id.text_hospitalname);
		holder.timeView = (TextView)view.findViewById(R.id.text_ordertime);
		holder.updateTimeView = (TextView)view.findViewById(R.id.text_updatetime);
		return holder;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A non-null convertView is reused as it is, so it must come from a row of the same type
		// for the tag cast below to hold.
		int viewType = items.get(position).getType();
		AccountViewHolder accountViewHolder = null;
		OrderViewHolder orderViewHolder = null;
		switch (viewType) {
			// monthly account summary
			case 0:
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.month_income_list_account_item, parent, false);
					accountViewHolder = new AccountViewHolder();
					accountViewHolder.titleView = (TextView)convertView.findViewById(R.id.tv_time);
					accountViewHolder.settledView = (TextView)convertView.findViewById(R.id.text_settled);
					accountViewHolder.orderCountView = (TextView)convertView.findViewById(R.id.text_count);
					accountViewHolder.orderTotalView = (TextView)convertView.findViewById(R.id.text_total);
					accountViewHolder.incomeRateView = (TextView)convertView.findViewById(R.id.text_incomerate);
					convertView.setTag(accountViewHolder);
				} else {
					accountViewHolder = (AccountViewHolder)convertView.getTag();
				}
				
				// A missing month object or account summary leaves the recycled row's earlier
				// texts in place.
				MonthIncomeObject object = items.get(position).getmObject();
				if (object != null) {
					AccountIncomeObject accountIncomeObject = object.getAccountIncomeObject();
					if (accountIncomeObject != null) {
						// Year and month are passed into the title format string in that order.
						accountViewHolder.titleView.setText(context.getString(R.string.account_month_title_formate, accountIncomeObject.getYear(), accountIncomeObject.getMonth()));
						// Amounts are held in cents; formatCent turns them into display text.
						accountViewHolder.settledView.setText(AppUtils.formatCent(accountIncomeObject.getSettledIncomeCent()));
						accountViewHolder.orderCountView.setText("" + accountIncomeObject.getOrderNum());
						accountViewHolder.orderTotalView.setText(AppUtils.formatCent(accountIncomeObject.getTotalOrderMoneyCent()));
						accountViewHolder.incomeRateView.setText(accountIncomeObject.getIncomeRate());
					}
				}
				break;
				
			// bill list title
			case 1:
				// The heading row carries no data, so it has no holder and nothing to bind.
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.month_bill_list_title_item, parent, false);
				}
				break;
			
			// order without voucher
			case 3:
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.month_income_list_order_item, parent, false);
					orderViewHolder = createOrderHolder(convertView);
					convertView.setTag(orderViewHolder);
				} else {
					orderViewHolder = (OrderViewHolder)convertView.getTag();
				}
				
				// This reuses the object variable declared under case 0, because all cases of a
				// switch share one scope.
				object = items.get(position).getmObject();
				if (object != null) {
					OrderObject orderObject = object.getOrderObjectNew();
					if (null != orderObject) {
						StockInfoObject stockInfoObject = orderObject.getSku();
						// Sku, stock and hospital are read with no null checks, so the order must
						// carry all three.
						HospitalPageObject hospitalPageObject = stockInfoObject.getStock().getHospital();
						// Sale price and order total use the same price format string.
						orderViewHolder.priceView.setText(context.getString(R.string.item_detail_price_formate, AppUtils.formatCent(stockInfoObject.getSalePriceCent())));
						orderViewHolder.totalView.setText(context.getString(R.string.item_detail_price_formate, AppUtils.formatCent(orderObject.getTotalMoneyCent())));
						orderViewHolder.hospitalView.setText(hospitalPageObject.getHospitalName());
						orderViewHolder.timeView.setText(AppUtils.formatTime(orderObject.getCreateTime()));
					}
				}
				break;
			
			// settled order with voucher update time
			case 2:
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.month_income_list_settled_item, parent, false);
					orderViewHolder = createOrderHolder(convertView);
					convertView.setTag(orderViewHolder);
				} else {
					orderViewHolder = (OrderViewHolder)convertView.getTag();
				}
				
				object = items.get(position).getmObject();
				if (object != null) {
					OrderObject orderObject = object.getOrderObjectNew();
					if (null != orderObject) {
						StockInfoObject stockInfoObject = orderObject.getSku();
						// The voucher is read only in this settled kind, where its update time
						// fills the extra field.
						VoucherObject voucherObject = orderObject.getVoucher();
						HospitalPageObject hospitalPageObject = stockInfoObject.getStock().getHospital();  
						orderViewHolder.priceView.setText(context.getString(R.string.item_detail_price_formate, AppUtils.formatCent(stockInfoObject.getSalePriceCent())));
						orderViewHolder.totalView.setText(context.getString(R.string.item_detail_price_formate, AppUtils.formatCent(orderObject.getTotalMoneyCent())));
						orderViewHolder.hospitalView.setText(hospitalPageObject.getHospitalName());
						orderViewHolder.timeView.setText(AppUtils.formatTime(orderObject.getCreateTime()));
						orderViewHolder.updateTimeView.setText(AppUtils.formatTime(voucherObject.getUpdateTime()));
					}
				}
				break;

			// An unknown type returns convertView unchanged, which is null when no view was
			// recycled.
			default:
				break;
		}
		return convertView;
	}
	
	/**
	 * Holder shared by both order kinds; the plain order kind leaves updateTimeView unwritten.
	 */
	protected static class OrderViewHolder {
		TextView priceView;
		TextView totalView;
		TextView hospitalView;
		TextView timeView;
		TextView updateTimeView;
	}
	
	/**
	 * Holder for the month summary row, filled once from the inflated layout and kept as its tag.
	 */
	protected static class AccountViewHolder {
		TextView titleView;
		TextView settledView;
		TextView orderCountView;
		TextView orderTotalView;
		TextView incomeRateView;
	}
}
