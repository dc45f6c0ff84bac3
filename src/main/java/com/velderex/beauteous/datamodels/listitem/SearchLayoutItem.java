/*
 * A list item wrapping a SearchWholeObject, adding nothing to LayoutBaseItem.
 */
package com.velderex.beauteous.datamodels.listitem;

import com.velderex.beauteous.datamodels.SearchWholeObject;

public class SearchLayoutItem extends LayoutBaseItem<SearchWholeObject> {
}
