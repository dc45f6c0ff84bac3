/*
 * Pairs each guide image with the preference key that records it and an integer version; both
 * fields are package-private and set in the constructor.
 */
package com.velderex.beauteous.controllers;

/**
 * 此处定义每张图对应的key和版本号，增加图片时请保证key唯一，版本号一定要高于上一个
 */
public enum GuideVersion {

	APP_COVER("KEY_APP_COVER_GUIDE_VERSION", 500), 
	MINE_TAB("KEY_MINE_TAB_GUIDE_VERSION", 340),
	COMMUNITY_TAB("KEY_COMMUNITY_TAB_GUIDE_VERSION", 210), 
	ARTICLEDETAIL_PAGE("KEY_ARTICLEDETAIL_PAGE_GUID_VERSION", 240), 
	HOME_TAB("KEY_HOME_TAB_GUIDE_VERSION", 350),
	PRIVICY_PAGE("KEY_EMOTION_GUIDE_VERSION", 240);

	GuideVersion(String key, int version) {
		this.key = key;
		this.version = version;
	}

	String key;

	int version;
}
