package com.velderex.beauteous.activities;

import com.velderex.beauteous.fragments.WebPanelCallback;

/**
 * ProductWebActivity as its web panels see it.
 */
class PanelCallbackImpl implements WebPanelCallback {

    final ProductWebActivity activity;

    PanelCallbackImpl(ProductWebActivity activity) {
        this.activity = activity;
    }
}
