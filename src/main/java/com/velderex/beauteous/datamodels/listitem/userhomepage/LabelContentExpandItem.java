/*
 * Expandable content entry for a label group, tagged with type code 4 and holding one text string
 * that is null until setContent is called.
 */
package com.velderex.beauteous.datamodels.listitem.userhomepage;

/**
 * @ClassName: LabelContentExpandItem
 * @Description: grouplabel的展开内容item
 * 
 */
public class LabelContentExpandItem extends LabelBaseItem {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public LabelContentExpandItem() {
		super();
		type = 4;
	}

}
