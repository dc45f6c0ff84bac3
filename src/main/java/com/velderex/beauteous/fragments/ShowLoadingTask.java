/*
 * Runnable that calls showLoading on the fragment with false and the stored mode, so showing the
 * loading indicator can run as a scheduled task.
 */
package com.velderex.beauteous.fragments;

class ShowLoadingTask implements Runnable {

	final BaseMvpFragment fragment;

	final int loadingMode;

	ShowLoadingTask(BaseMvpFragment fragment, int loadingMode) {
		this.fragment = fragment;
		this.loadingMode = loadingMode;
	}

	@Override
	public void run() {
		fragment.showLoading(false, loadingMode);
	}
}
