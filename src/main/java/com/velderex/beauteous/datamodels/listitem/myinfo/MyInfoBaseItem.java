package com.velderex.beauteous.datamodels.listitem.myinfo;

/**
 * Base of the rows of the my-info page; type is the row code.
 */
public class MyInfoBaseItem {
	protected int type;
}
