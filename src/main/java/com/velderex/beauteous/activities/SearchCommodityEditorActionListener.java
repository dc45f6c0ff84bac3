/*
 * Runs a commodity search when the keyboard's search action or the Enter key fires on the keyword
 * box. It passes the activity's built parameters and the query to the result fragment, hides the
 * keyboard, and saves non-empty queries to history.
 */
package com.velderex.beauteous.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velderex.beauteous.utils.InputViewUtils;

import org.apache.http.util.TextUtils;

class SearchCommodityEditorActionListener implements TextView.OnEditorActionListener {

	SearchCommodityEditorActionListener(SearchCommodityActivity activity) {
		this.activity = activity;
	}

	final SearchCommodityActivity activity;

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;

		// Enter events other than ACTION_DOWN, such as the key-up, are consumed without searching,
		// so one press of Enter runs one search.
		if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
				&& (event.getAction() != KeyEvent.ACTION_DOWN)) {
			return true;
		}

		if ((actionId == EditorInfo.IME_ACTION_SEARCH)
				|| ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
			String query = activity.keywordInput.getText().toString();
			activity.resultFragment.search(activity.buildParams(), query);
			InputViewUtils.hideSoftInput(activity.appContext,
					activity.keywordInput);

			// An empty query is still searched but is not stored in history.
			if (!TextUtils.isEmpty(query)) {

				activity.saveSearchHistory(activity.keywordInput.getText().toString());
			}

			handled = true;
		}

		return handled;
	}

}
