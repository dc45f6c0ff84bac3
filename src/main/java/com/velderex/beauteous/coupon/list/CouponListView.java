/*
 * Adds setItemTexts, which forwards a title, a tag and an expand flag to the inherited rebind.
 */
package com.velderex.beauteous.coupon.list;

import android.content.Context;

import com.velderex.beauteous.holder.card.LeftIconItemBinder;

/**
 * A LeftIconItemBinder row; the context passes straight through.
 */
public class CouponListView extends LeftIconItemBinder{

    public CouponListView(Context context) {
        super(context);
    }

    /**
     * Passes the arguments on in the same order without checking them.
     */
    public void setItemTexts(String title, String tag, boolean expand) {
        rebind(title, tag, expand);
    }
}
