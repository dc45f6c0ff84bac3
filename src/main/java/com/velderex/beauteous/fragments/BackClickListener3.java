package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/**
 * The clear button of the search history asks before clearing.
 */
class BackClickListener3 extends SafeClickListener {
	final SearchTagFragment owner;

	BackClickListener3(SearchTagFragment owner) {
		this.owner = owner;
	}

	@Override public void onSafeClick(View v) {
		owner.showClearDialog();
	}
}
