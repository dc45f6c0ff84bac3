/*
 * Action codes 0 to 4 and string extra keys for search screens, held as constants on a ProxyData
 * subclass.
 */
package com.velderex.beauteous.datamodels.proxy;

public class SearchProxyData extends ProxyData {
	
	public static final int ACTION_TO_SEARCH = 0;
	
	public static final int ACTION_TO_FIND_DOCTOR = 1;
	
	public static final int ACTION_TO_SEARCH_DETAIL = 2; 

	public static final int ACTION_TO_SEARCH_COMMODITY = 3;
	
	public static final int ACTION_TO_SEARCH_FIND_HOSPITAL = 4;
	
	/**
	 * Each key's value is the same as its constant name.
	 */
	public static final String KEY_SEARCH_TAG = "KEY_SEARCH_TAG";
	
	public static final String KEY_SEARCH_TYPE = "KEY_SEARCH_TYPE";
	
	public static final String KEY_SEARCH_COMMODITY_MAP = "KEY_SEARCH_COMMODITY_MAP";

	public static final String KEY_FROM_WHERE = "KEY_FROM_WHERE";
	
	//医生按类型列表查找使用
	public static final String KEY_FIND_DOCTOR_TYPE = "KEY_FIND_DOCTOR_TYPE";
}
