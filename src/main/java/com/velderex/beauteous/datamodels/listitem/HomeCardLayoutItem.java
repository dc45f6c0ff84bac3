/*
 * A list item wrapping a BlockItemObject, adding nothing to LayoutBaseItem.
 */
package com.velderex.beauteous.datamodels.listitem;

import com.velderex.beauteous.datamodels.BlockItemObject;

public class HomeCardLayoutItem extends LayoutBaseItem<BlockItemObject>{
}
