/*
 * Groups the parameters of one search as plain serializable properties. TagObject nests an
 * instance of this class as its searchMap.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

/**
 * Search parameters: keyword, filter, area, effect and item ids and the sort order.
 */
public class SearchMapObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * key, filter, province and city are Strings and read null until set.
	 */
	private String key;
	private String filter;
	private String province;
	private String city;
	/**
	 * effectId and itemId are primitive longs, so an unset id reads 0 and can never be null.
	 */
	private long effectId;
	private long itemId;
	/**
	 * A raw int code; this class defines no constants for its values.
	 */
	private int sort;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public long getEffectId() {
		return effectId;
	}

	public void setEffectId(long effectId) {
		this.effectId = effectId;
	}

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

}
