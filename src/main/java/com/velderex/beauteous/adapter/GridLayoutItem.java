/*
 * Adds public width and height fields to the base layout item.
 */
package com.velderex.beauteous.adapter;

import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;

public class GridLayoutItem extends LayoutBaseItem{
	
	/**宽度*/
	public int width; 
	
	/**高度*/
	public int height;

}
