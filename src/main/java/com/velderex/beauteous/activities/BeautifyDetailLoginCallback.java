package com.velderex.beauteous.activities;

import com.velderex.beauteous.controller.LoginChecker;

/**
 * Once signed in, the reader writes a floor on the article.
 */
class BeautifyDetailLoginCallback implements LoginChecker.Callback {

    final BeautifyDetailActivity activity;

    BeautifyDetailLoginCallback(BeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin() {
        activity.showCommentInput(true);
    }
}
