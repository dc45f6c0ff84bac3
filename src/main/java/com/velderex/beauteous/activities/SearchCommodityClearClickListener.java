/*
 * Empties the keyword box on click. Any TextWatcher on keywordInput sees this as an ordinary text
 * change.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class SearchCommodityClearClickListener extends SafeClickListener {

	SearchCommodityClearClickListener(SearchCommodityActivity activity) {
		this.activity = activity;
	}

	final SearchCommodityActivity activity;

	@Override
	public void onSafeClick(View v) {
		activity.keywordInput.setText("");
	}
}
