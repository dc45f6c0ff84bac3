package com.velderex.beauteous.coupon.list;

import android.content.Context;

import com.velderex.beauteous.holder.card.LeftIconItemBinder;

/**
 * Adds nothing to LeftIconItemBinder; the context passes straight through.
 */
public class CouponListView extends LeftIconItemBinder{

    public CouponListView(Context context) {
        super(context);
    }
}
