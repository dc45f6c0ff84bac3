/*
 * Shows orders in a list with two row layouts: orders of type 1 use item_commodity_s_daigou, all
 * others item_commodity_s. getItemViewType picks the layout and getViewTypeCount reports two, so
 * the list only hands back a recycled view of the same type and the holder cast in getView matches
 * it. Both layouts share createViewHolder and fill price, hospital, creation time, status and
 * total; only the default layout also sets the status icon and voucher time.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.datamodels.ecommerce.StockInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.VoucherObject;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.utils.AppUtils;

import java.util.ArrayList;

public class OrderListAdapter3 extends BaseItemAdapter<LayoutBaseItem<OrderObject>>
{

    public OrderListAdapter3(Context context, ArrayList<LayoutBaseItem<OrderObject>> items)
    {
        super(context, items);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Type 1 orders map to view type 1 and every other order type to 0, keeping values inside
        // the range reported by getViewTypeCount.
        int type = 0;
        LayoutBaseItem<OrderObject> item = items.get(position);
        OrderObject order = item.getmObject();
        if (order.getType() == 1)
        {
            type = 1;
        }
        return type;
    }

    @Override
    public int getViewTypeCount()
    {
        // Must equal the number of distinct values getItemViewType returns, or a recycled view of
        // the other layout could be passed back.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        int viewType = getItemViewType(position);
        View itemView = null;
        if (viewType == 0)
        {
            OrderViewHolder holder = null;
            if (convertView == null)
            {
                itemView = LayoutInflater.from(context).inflate(R.layout.item_commodity_s, parent, false);
                holder = createViewHolder(itemView);
                itemView.setTag(holder);
            }
            else
            {
                holder = (OrderViewHolder) convertView.getTag();
                itemView = convertView;
            }

            // A null order leaves the recycled row's old texts in place.
            LayoutBaseItem<OrderObject> item = items.get(position);
            OrderObject order = item.getmObject();
            if (order != null)
            {
                // getSku, getStock and getHospital must be non-null; prices go through
                // formatCentsToYuan into string_price.
                StockInfoObject sku = order.getSku();
                VoucherObject voucher = order.getVoucher();
                HospitalPageObject hospital = sku.getStock().getHospital();
                holder.priceText.setText(context.getString(R.string.string_price, AppUtils.formatCentsToYuan(sku.getSalePriceCent())));
                holder.hospitalText.setText(hospital.getHospitalName());
                holder.timeText.setText(AppUtils.formatDateTimeSeconds(order.getCreateTime()));
                // Statuses 4 and 2 get one fixed text color and all others another; the color is
                // set on each bind so recycled rows pick up the right one.
                if ((order.getStatus() == 4) || (order.getStatus() == 2))
                {
                	holder.statusText.setTextColor(0xff84c355);
                }else{
                	holder.statusText.setTextColor(0xffa0a0a0);
                }
                holder.statusText.setText(order.getStatusDesc());
                // The status icon is visible only for status 3.
                holder.statusIcon.setVisibility(order.getStatus() == 3 ? View.VISIBLE : View.GONE);
                // Without a voucher the time text is cleared so a reused row does not keep another
                // order's voucher time.
                if (voucher != null)
                {
                    holder.voucherTimeText.setText(AppUtils.formatDateTimeSeconds(voucher.getUpdateTime()));
                }
                else
                {
                    holder.voucherTimeText.setText("");
                }
                holder.totalText.setText(context.getString(R.string.string_price, AppUtils.formatCentsToYuan(order.getTotalMoneyCent())));
            }
        }
        else if (viewType == 1)
        {
            OrderViewHolder holder = null;
            if (convertView == null)
            {
                // Rows of this type skip the status icon and voucher time, so those holder fields
                // are not touched here.
                itemView = LayoutInflater.from(context).inflate(R.layout.item_commodity_s_daigou, parent, false);
                holder = createViewHolder(itemView);
                itemView.setTag(holder);
            }
            else
            {
                holder = (OrderViewHolder) convertView.getTag();
                itemView = convertView;
            }

            LayoutBaseItem<OrderObject> item = items.get(position);
            OrderObject order = item.getmObject();
            if (order != null)
            {
                StockInfoObject sku = order.getSku();
                HospitalPageObject hospital = sku.getStock().getHospital();
                holder.priceText.setText(context.getString(R.string.string_price, AppUtils.formatCentsToYuan(sku.getSalePriceCent())));
                holder.hospitalText.setText(hospital.getHospitalName());
                holder.timeText.setText(AppUtils.formatDateTimeSeconds(order.getCreateTime()));
                if ((order.getStatus() == 4) || (order.getStatus() == 2))
                {
                	 holder.statusText.setTextColor(0xff84c355);
                }else{
                	holder.statusText.setTextColor(0xffa0a0a0);
                }
                holder.statusText.setText(order.getStatusDesc());
                holder.totalText.setText(context.getString(R.string.string_price, AppUtils.formatCentsToYuan(order.getTotalMoneyCent())));
            }

        }
        else
        {
            itemView = convertView;
        }
        return itemView;
    }

    /**
     * Looks up each row view once per inflation; holders for both layouts come from this same
     * lookup.
     */
    private OrderViewHolder createViewHolder(View itemView)
    {
        OrderViewHolder holder = new OrderViewHolder();

        holder.priceText = (TextView) itemView.findViewById(R.id.commodity_price);
        holder.hospitalText = (TextView) itemView.findViewById(R.id.commodity_hospital);
        holder.timeText = (TextView) itemView.findViewById(R.id.commodity_date);
        holder.statusIcon = (ViewGroup) itemView.findViewById(R.id.commodity_status_icon);
        holder.voucherTimeText = (TextView) itemView.findViewById(R.id.voucher_time);
        holder.statusText = (TextView) itemView.findViewById(R.id.commodity_status);
        holder.totalText = (TextView) itemView.findViewById(R.id.commodity_total);

        return holder;
    }

    /**
     * Fields are private yet readable from the enclosing adapter, since Java lets an outer class
     * reach a nested class's private members.
     */
    protected static class OrderViewHolder
    {
        private TextView priceText;
        private TextView hospitalText;
        private TextView timeText;
        private ViewGroup statusIcon;
        private TextView voucherTimeText;
        private TextView statusText;
        private TextView totalText;
    }
}
