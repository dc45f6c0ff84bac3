/*
 * A list item for a commodity with three view-type codes; the constructor sets the inherited type
 * to the large-image code, 0, by default.
 */
package com.velderex.beauteous.datamodels.listitem;

import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;

public class CommodityLayoutItem extends LayoutBaseItem<CommodityObject>{
    public static final int LARGE_IMAGE_VIEW_TYPE = 0;
    public static final int SMALL_IMAGE_VIEW_TYPE = 1;
    public static final int EMPTY_VIEW_TYPE = 2;

    public CommodityLayoutItem(){
        type = LARGE_IMAGE_VIEW_TYPE;
    }
}
