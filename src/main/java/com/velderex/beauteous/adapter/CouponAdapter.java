/*
 * Renders coupon rows by delegating to one CouponRenderer that is created in the constructor and
 * shared by every row. For each position, getView asks the renderer for a view in the right style,
 * binds the CouponObject and then attaches click handling, in that order on every row.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.datamodels.ecommerce.CouponObject;
import com.velderex.beauteous.datamodels.listitem.CouponLayoutItem;
import com.velderex.beauteous.coupon.CouponRenderer;
import com.velderex.beauteous.coupon.CouponStyle;

import java.util.ArrayList;

/**
 * 优惠券
 */
public class CouponAdapter extends BaseItemAdapter<CouponLayoutItem> {

    CouponRenderer couponView;

    public CouponAdapter(Context context, ArrayList<CouponLayoutItem> items) {
        super(context, items);
        couponView = new CouponRenderer(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Row type comes from the layout item; getViewTypeCount's 3 covers types 0 to 2.
        return items == null ? 0 : items.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        CouponLayoutItem layoutItem = items.get(position);
        CouponObject coupon = (CouponObject) layoutItem.getmObject();
        int type = layoutItem.getType();

        // Any type other than 0, 1 or 2 returns the passed-in view unchanged.
        switch (type) {
            case 0:
                itemView = couponView.getView(0, itemView, parent);
                couponView.bindCoupon(coupon);
                // Coupon type 2 gets style 1 and type 3 gets style 3; any other coupon has its
                // click listeners cleared with nulls.
                if (coupon.getType() == 2) {
                    couponView.bindClickListeners(new CouponStyle(1, position), clickListener);
                } else if (coupon.getType() == 3) {
                    couponView.bindClickListeners(new CouponStyle(3, position), clickListener);
                } else {
                    couponView.bindClickListeners(null, null);
                }
                break;
            case 1:
                itemView = couponView.getView(1, itemView, parent);
                couponView.bindCoupon(coupon);
                // Type 1 rows always use style 2 with the shared click listener.
                couponView.bindClickListeners(new CouponStyle(2, position), clickListener);
                break;
            case 2:
                int value;
                // Status picks the renderer style: -2 uses 3, 1 uses 2 and anything else -1; these
                // rows get no click listeners bound here.
                switch (coupon.getStatus()) {
                    case -2:
                        value = 3;
                        break;
                    case 1:
                        value = 2;
                        break;
                    default:
                        value = -1;
                        break;
                }
                itemView = couponView.getView(value, itemView, parent);
                couponView.bindCoupon(coupon);
                break;
        }
        return itemView;
    }
}
