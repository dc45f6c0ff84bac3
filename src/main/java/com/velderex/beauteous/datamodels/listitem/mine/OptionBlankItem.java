/*
 * Blank options-list entry: its constructor sets the inherited type code to 1.
 */
package com.velderex.beauteous.datamodels.listitem.mine;

/**
 * @ClassName: OptionBlankItem
 * @Description: 设置界面list空白item
 * 
 */
public class OptionBlankItem extends OptionBaseItem {
	public OptionBlankItem() {
		super();
		type = 1;
	}
}
