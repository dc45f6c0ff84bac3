/*
 * MyInfoBaseItem subclass whose constructor sets the inherited type code to 2.
 */
package com.velderex.beauteous.datamodels.listitem.myinfo;

public class MyinfoBlankItem extends MyInfoBaseItem {
	public MyinfoBlankItem() {
		type = 2;
	}
}
