package com.velderex.beauteous.datamodels;

import java.util.ArrayList;

/**
 * 二级列表使用的item类，可通过增减配置参数，调整二级列表选项的样式。
 *
 */
public class ListInfoItem {
	
	//item是否呈现选中的状态
	public boolean isSelect;
	
	//显示item的数据
	public String value1;
	/**
	 * Like the other fields, this holds the Java default (null) until a caller assigns it.
	 */
	public String value2;
	
	//用于唯一标识item的id值，以便回调参数时能获取到对应的item。
	public long id;
	
	//该item的子项列表，若无子项则为null，若有则可直接设到二级列表里。
	public ArrayList<ListInfoItem> subItems;
}
