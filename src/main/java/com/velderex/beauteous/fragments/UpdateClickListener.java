/*
 * On each click, builds a fresh AppUpdateController, reads the latest update object from it, and
 * hands that object to the owning MineFragment's update dialog.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.controllers.AppUpdateController;
import com.velderex.beauteous.datamodels.AppUpdateObject;
import com.velderex.beauteous.views.SafeClickListener;

class UpdateClickListener extends SafeClickListener {
	final MineFragment owner;

	UpdateClickListener(MineFragment owner) {
		this.owner	= owner;
	}

	@Override public void onSafeClick(View v) {
		AppUpdateController	apkController	= new AppUpdateController(owner.mActivity);
		AppUpdateObject		appUpdateObject	= apkController.getLatestUpdate();
		owner.showUpdateDialog(appUpdateObject);
	}
}
