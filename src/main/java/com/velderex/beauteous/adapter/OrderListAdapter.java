/*
 * Builds an order list from a flat list of OrderItem rows. Each row's viewType picks a layout and
 * the matching bind method on the shared OrderCellRenderer. A row is bound only at the moment its
 * view is freshly inflated. Click and long-click listeners are handed to the renderer rather than
 * kept here. Each newly inflated view of a bound type is also stored in viewCache under its view
 * type.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 订单列表适配器
 */
public class OrderListAdapter extends BaseAdapter {

    /** 布局渲染 */
    OrderCellRenderer helper;

    Context context;
    ArrayList<OrderItem> items = new ArrayList<OrderItem>();
    /**
     * Holds the most recently inflated view for each bound type; a later inflation of the same
     * type replaces the earlier entry.
     */
    HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

    public OrderListAdapter(Context context, ArrayList<OrderItem> orderItems) {
        this.context = context;
        this.items = orderItems;
        helper = new OrderCellRenderer(context);
    }

    /**
     * Stored on the renderer, which does the binding.
     */
    public void setClickListener(View.OnClickListener listener) {
        helper.clickListener = listener;
    }

    public void setLongClickListener(View.OnLongClickListener listener) {
        helper.longClickListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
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
    public int getViewTypeCount() {
        // The list requires every getItemViewType result to lie in 0..15, so each row's viewType
        // must stay inside that range.
        return 16;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = items.get(position).viewType;
        OrderItem orderItem = items.get(position);
        // Type 0 is the order info row and type 3 the product row, each bound only when newly
        // inflated.
        if (viewType == 0) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_ec_order_detail_info_new, null);
                helper.bindOrderInfo(convertView, orderItem);
                viewCache.put(viewType, convertView);
            }
        } else if (viewType == 3) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_ec_order_detail_message_new, null);
                helper.bindProductOrder(convertView, orderItem);
                viewCache.put(viewType, convertView);
            }
        } else {
            // Types 5, 11, 12, 13 and 14 are inflated, bound and cached. Types 6 and 15 are static
            // divider and bottom-spacer layouts that get no binding and no cache entry.
            switch (viewType) {
                case 5:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_voucher_for_order_new, null);
                        helper.bindOrderStatus(convertView, orderItem);
                        viewCache.put(viewType, convertView);
                    }
                    break;
                case 11:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_ec_order_detail_info_for_live_new, null);
                        helper.bindSimpleOrder(convertView, orderItem);
                        viewCache.put(viewType, convertView);
                    }
                    break;
                case 12:
                    if (convertView == null) {
                        // Type 12 reuses the layout of type 5 but fills it with a different bind
                        // method.
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_voucher_for_order_new, null);

                        helper.bindEmptyOrder(convertView, orderItem);
                        viewCache.put(viewType, convertView);
                    }

                    break;
                case 13:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_ec_order_detail_not_pay, null);
                        helper.bindVoucherOrder(convertView, orderItem);
                        viewCache.put(viewType, convertView);
                    }
                    break;

                case 14:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_ec_order_detail_check_insurance, null);
                        helper.bindTagAction(convertView, orderItem);
                        viewCache.put(viewType, convertView);
                    }
                    break;
                case 6:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_ec_list_divider, null);

                    }
                    break;
                case 15:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_ec_order_detail_bottem_empty, null);
                    }
                    break;

                // Any other type leaves convertView exactly as it was passed in.
                default:
                    break;
            }
        }
        return convertView;
    }

    /**
     * One row of the order list: the order it shows plus the viewType that decides its layout and
     * binding. The constructor sets the row index, type and order, and count starts at 0.
     */
    public static class OrderItem {

        public int rowIndex;
        public int viewType;

        /** order data access */
        public OrderObject order;

        /** count */
        public int count = 0;

        public OrderItem(int row, int type, OrderObject orderObject) {
            this.rowIndex = row;
            this.viewType = type;
            this.order = orderObject;

        }

    }
}
