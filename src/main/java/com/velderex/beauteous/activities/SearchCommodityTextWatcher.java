/*
 * Keeps the search screen's clear button in step with the search box after each edit; the button
 * is made INVISIBLE, not GONE, so its space stays and the layout does not shift.
 */
package com.velderex.beauteous.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import org.apache.http.util.TextUtils;

class SearchCommodityTextWatcher implements TextWatcher {

	SearchCommodityTextWatcher(SearchCommodityActivity activity) {
		this.activity = activity;
	}

	final SearchCommodityActivity activity;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The clear button shows only while the box has text.
		activity.clearButton.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
	}
}
