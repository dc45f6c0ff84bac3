/*
 * Matches the clicked view by identity against the activity's weiboLabel and qqLabel. It passes
 * that platform's name and its row to toggleAuthorization.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.velderex.beauteous.views.SafeClickListener;

/**
 * A tap on BindPlatFormActivity's Weibo or QQ row binds or unbinds that platform.
 */
class BindLabelClickListener extends SafeClickListener {

    BindLabelClickListener(BindPlatFormActivity activity) {
        this.activity = activity;
    }

    final BindPlatFormActivity activity;

    @Override
    public void onSafeClick(View v) {
        // Views are compared with ==, so only these two label instances act; any other view does
        // nothing.
        if (v == activity.weiboLabel) {
            activity.toggleAuthorization(SinaWeibo.NAME, activity.weiboLabel);
        } else if (v == activity.qqLabel) {
            activity.toggleAuthorization(QQ.NAME, activity.qqLabel);
        }
    }
}
