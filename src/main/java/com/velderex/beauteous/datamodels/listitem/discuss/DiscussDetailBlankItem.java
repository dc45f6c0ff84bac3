/*
 * A row with no data of its own, marked only by type code 14.
 */
package com.velderex.beauteous.datamodels.listitem.discuss;

public class DiscussDetailBlankItem extends DiscussDetailBaseItem {
	public DiscussDetailBlankItem() {
		type = 14;
	}
}
