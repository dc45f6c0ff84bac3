/*
 * Action codes and string extra keys for social and article screens, held as constants on a
 * ProxyData subclass. Action codes run from 0 to 12 with no gaps, deprecated ones included.
 */
package com.velderex.beauteous.datamodels.proxy;

public class SNSProxyData extends ProxyData {
	public static final int ACTION_USER_HOMEPAGE = 0;
	
	/**
	 * Deprecated codes keep their values, so the later codes keep their numbers.
	 */
	@Deprecated
	public static final int ACTION_COMMODITY_CASES = 1;
	
	public static final int ACTION_PUBLISH_BEAUTIFY = 2;
	public static final int ACTION_SET_PHONE = 3;
	public static final int ACTION_TRADE_INFO_LIST = 4;
	public static final int ACTION_ARTICLE_DETAIL = 5;
	
	@Deprecated
	public static final int ACTION_PRODUCT_WEB = 6;
	public static final int ACTION_EXP_ARTICLES = 7;
	public static final int ACTION_EC_CASES = 8;
	public static final int ACTION_REPLY_SINGLE_ARTICLE = 9;
	public static final int ACTION_MY_MSG = 10;
	//顾问首页列表
	public static final int ACTION_USER_LIST = 11;
	//社区入口
	public static final int ACTION_COMMUNITY_LIST = 12;
	
	/**
	 * Each key's value equals its name except KEY_USER_LIST_ID, whose value is "KEY_USER_ID".
	 */
	public static final String KEY_STOCK = "KEY_STOCK";
	
	public static final String KEY_ITEM_ID = "KEY_ITEM_ID";
	
	public static final String KEY_URL = "KEY_URL";
	
	public static final String KEY_DIALOG_MSG = "KEY_DIALOG_MSG";

	public static final String KEY_USER = "KEY_USER";
	
	public static final String KEY_TYPE = "KEY_TYPE";
	//用户列表页面 请求类型
	public static final String KEY_USER_LIST_TYPE = "KEY_USER_LIST_TYPE";
	public static final String KEY_TITLE = "KEY_TITLE";
	//用户列表页面 actionBar列表数
	@Deprecated
	public static final String KEY_USER_LIST_NUM = "KEY_USER_LIST_NUM";
	//用户列表页面 用户通讯录id
	@Deprecated
	public static final String KEY_USER_LIST_ID = "KEY_USER_ID";
	
	//文章详情页面需要的字段
	public static final String KEY_ARTICLE = "KEY_ARTICLE";
	/**
	 * Group id, article id and skip fields read by the article detail screen.
	 */
	public static final String KEY_ARTICLE_GID = "KEY_ARTICLE_GID";
	public static final String KEY_ARTICLE_AID = "KEY_ARTICLE_AID";
	public static final String KEY_ARTICLE_SKIP_ID = "KEY_ARTICLE_SKIP_ID";
	public static final String KEY_ARTICLE_SKIP_TYPE = "KEY_ARTICLE_SKIP_TYPE";
	public static final String KEY_ORDER_ID = "KEY_ORDER_ID";
	//保存向上编辑的index
	public static final String KEY_INDEX = "KEY_INDEX";
}
