/*
 * Serializable tree node for list entries: a selection flag, two display strings, its own id, a
 * parentId and an optional list of child nodes. Nesting subItems builds the hierarchy, and
 * parentId links a child back to its parent's id.
 */
package com.velderex.beauteous.datamodels.listitem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 二级列表使用的item类，可通过增减配置参数，调整二级列表选项的样式。
 *
 */
public class ListInfoItem implements Serializable {
	private static final long serialVersionUID = 1L;
	
	//item是否呈现选中的状态
	public boolean isSelect;
	
	//显示item的数据
	public String value1;
	public String value2;
	
	//用于唯一标识item的id值，以便回调参数时能获取到对应的item。
	public long id;
	
	//父item的id值。
	public long parentId;
	
	//该item的子项列表，若无子项则为null，若有则可直接设到二级列表里。
	public ArrayList<ListInfoItem> subItems;

	/**
	 * Only isSelect, value1 and value2 have setters; id, parentId and subItems are read through
	 * getters and written through the public fields.
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getValue1() {
		return value1;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public long getId() {
		return id;
	}

	public long getParentId() {
		return parentId;
	}

	/**
	 * Callers that iterate over the result need a null check, since the field starts null and
	 * nothing here creates the list.
	 */
	public ArrayList<ListInfoItem> getSubItems() {
		return subItems;
	}
}
