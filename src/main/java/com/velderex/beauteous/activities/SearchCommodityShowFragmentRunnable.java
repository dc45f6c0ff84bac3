/*
 * Shows the result fragment by replacing the container's content with it, using fade animations in
 * all four transition slots.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.fragments.ListCommodityFragmentNew;
import com.qiyukf.unicorn.R;

class SearchCommodityShowFragmentRunnable implements Runnable {

	SearchCommodityShowFragmentRunnable(SearchCommodityActivity activity) {
		this.activity = activity;
	}

	final SearchCommodityActivity activity;

	@Override
	public void run() {
		// commitAllowingStateLoss lets the replacement go through even after the activity's state
		// has been saved, but the change can be lost if that state is later restored.
		activity.getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
						R.anim.fade_in, R.anim.fade_out)
				.replace(R.id.container, activity.resultFragment,
						ListCommodityFragmentNew.getFragmentTag())
				.commitAllowingStateLoss();
	}
}
