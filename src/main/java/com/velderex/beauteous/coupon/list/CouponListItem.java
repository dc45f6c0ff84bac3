/*
 * Item model whose view type is passed unchanged to ItemModel.
 */
package com.velderex.beauteous.coupon.list;

import com.velderex.beauteous.holder.card.ItemModel;

public class CouponListItem extends ItemModel{

    public CouponListItem(int viewType) {
        super(viewType);
    }
}
