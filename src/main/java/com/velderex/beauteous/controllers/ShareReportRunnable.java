package com.velderex.beauteous.controllers;

import com.velderex.beauteous.activities.BaseActivity;
import com.qiyukf.unicorn.R;

/**
 * Runs on the UI thread once the server took the share report, and tells the user the share
 * succeeded.
 */
final class ShareReportRunnable implements Runnable {
	final BaseActivity activity;

	ShareReportRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showMessage(R.string.share_success);
	}
}
