/*
 * Runnable that shows the loading dialog, then asks the detail presenter to refresh, reaching the
 * activity through the CountdownTask it holds.
 */
package com.velderex.beauteous.activities;

class CommodityDetailRefreshTask implements Runnable {

    final CommodityDetailActivity.CountdownTask helper;

    CommodityDetailRefreshTask(CommodityDetailActivity.CountdownTask helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.activity.showLoadingDialog();
        helper.activity.presenter.refresh();
    }
}
