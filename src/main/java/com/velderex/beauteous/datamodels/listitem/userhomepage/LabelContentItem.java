/*
 * Content entry for a label group, tagged with type code 1 and holding one text string that is
 * null until setContent is called.
 */
package com.velderex.beauteous.datamodels.listitem.userhomepage;

/**
 * @ClassName: LabelContentItem
 * @Description: grouplabel的内容item
 * 
 */
public class LabelContentItem extends LabelBaseItem {
	private String Content;

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public LabelContentItem() {
		super();
		type = 1;
	}

}
