package com.velderex.beauteous.datamodels.listitem.userhomepage;

/**
 * Base of the label rows of a user home page; each subclass sets its row code in type.
 */
public class LabelBaseItem {
	protected int type;
}
