/*
 * ConcurrentHashMap-backed cache from list position to a rendered Spanned; get and put only
 * delegate to getSpanned and putSpanned.
 */
package com.velderex.beauteous.controllers;

import android.text.Spanned;

import java.util.concurrent.ConcurrentHashMap;

public class SpannedCache {
	
	protected ConcurrentHashMap<Integer, Spanned> spannedMap = new ConcurrentHashMap<>();
	
	public void putSpanned(int position, Spanned spanned) {
		// ConcurrentHashMap rejects null values, so putting a null spanned throws
		// NullPointerException; get returns null for an absent position.
		spannedMap.put(position, spanned);
	}
	
	public Spanned getSpanned(int position) {
		return spannedMap.get(position);
	}
	
	public Spanned get(int position) {
		return getSpanned(position);
	}

	public void put(int position, Spanned spanned) {
		putSpanned(position, spanned);
	}

	public void clearCache() {
		spannedMap.clear();
	}
}
