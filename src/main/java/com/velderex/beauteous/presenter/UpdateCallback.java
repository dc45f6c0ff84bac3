/*
 * Forwards the result of an app update check from AppUpdateController unchanged to the owning
 * MinePresenter's notifyAppUpdate.
 */
package com.velderex.beauteous.presenter;

import com.velderex.beauteous.controllers.AppUpdateController;
import com.velderex.beauteous.datamodels.AppUpdateObject;

class UpdateCallback implements AppUpdateController.UpdateCallback {

    final MinePresenter owner;

    UpdateCallback(MinePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdateResult(final AppUpdateObject appUpdateObject) {
        owner.notifyAppUpdate(appUpdateObject);
    }
}
