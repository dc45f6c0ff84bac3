/*
 * Public mutable fields for one selectable surgery item, its linked project type, and chosen ids.
 */
package com.velderex.beauteous.datamodels;

import java.util.ArrayList;

public class PublishNewSurgeryItemModel {

	public boolean isSelect;
	public String title;
	public String detail;
	public long id;
	public BeautifyProjectTypeItemObject mBeautifyProjectTypeItemObject;
	public ArrayList<Long> mSelectIds;
}
