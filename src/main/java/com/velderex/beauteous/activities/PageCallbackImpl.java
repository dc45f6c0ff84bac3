package com.velderex.beauteous.activities;

import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.fragments.PageCallback;

/**
 * What ProductWebActivity does with its panels' reports: the page title shows in the header, a
 * product's home page makes the title a menu, a new page closes the menu, and a finished payment
 * opens the order.
 */
class PageCallbackImpl extends PageCallback {

    final ProductWebActivity activity;

    PageCallbackImpl(ProductWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlChanged() {
        activity.collapse();
    }

    @Override
    public void onProductChanged(boolean home, long productId) {
        activity.setTitleClickable(home);
    }

    @Override
    public void onPayResult(String orderId) {
        ECForwardController.toOrderDetail(activity, orderId, -1, true);
    }

    @Override
    public void onTitleChanged(String title) {
        activity.showTitle(title);
    }
}
