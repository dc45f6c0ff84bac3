/*
 * A list item for a coupon that adds only three state codes: 0 normal, 1 frozen, 2 disabled.
 */
package com.velderex.beauteous.datamodels.listitem;

import com.velderex.beauteous.datamodels.ecommerce.CouponObject;

public class CouponLayoutItem extends LayoutBaseItem<CouponObject>{
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_FROZEN = 1;
    public static final int TYPE_DISABLE = 2;
}
