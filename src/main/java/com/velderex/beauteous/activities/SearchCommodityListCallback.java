package com.velderex.beauteous.activities;

import com.velderex.beauteous.fragments.EmptyTipListFragment;

class SearchCommodityListCallback implements EmptyTipListFragment.OnEmptyTipClickListener {

	SearchCommodityListCallback(SearchCommodityActivity activity) {
		this.activity = activity;
	}

	final SearchCommodityActivity activity;

	@Override
	public void onEmptyTipClick() {
		// Tapping the empty-list tip loads the results again from the top.
		activity.resultFragment.scrollToTop();
	}
}
