/*
 * A list item wrapping an ArticleGroupObject, adding nothing to LayoutBaseItem.
 */
package com.velderex.beauteous.datamodels.listitem;

import com.velderex.beauteous.datamodels.ArticleGroupObject;

public class HomeFansLayoutItem extends LayoutBaseItem<ArticleGroupObject> {
}
