/*
 * Wraps a call to closeLoading on the given fragment in a Runnable, so hiding its loading
 * indicator can run as a scheduled task.
 */
package com.velderex.beauteous.fragments;

class CloseLoadingTask implements Runnable {

	final BaseMvpFragment loadingFragment;

	CloseLoadingTask(BaseMvpFragment loadingFragment) {
		this.loadingFragment = loadingFragment;
	}

	@Override
	public void run() {
		loadingFragment.closeLoading();
	}
}
