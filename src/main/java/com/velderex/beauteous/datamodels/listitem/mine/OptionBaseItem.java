package com.velderex.beauteous.datamodels.listitem.mine;

/**
 * Base of the rows of the settings list; type is the row code.
 */
public class OptionBaseItem {
	protected int type;
}
