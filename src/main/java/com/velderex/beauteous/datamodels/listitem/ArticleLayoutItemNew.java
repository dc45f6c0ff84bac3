/*
 * A list item wrapping an ArticleGroupObject that declares its own protected type field, starting
 * at 1.
 */
package com.velderex.beauteous.datamodels.listitem;

import com.velderex.beauteous.datamodels.ArticleGroupObject;

public class ArticleLayoutItemNew extends LayoutBaseItem<ArticleGroupObject>{
	 protected int type = 1;
}
