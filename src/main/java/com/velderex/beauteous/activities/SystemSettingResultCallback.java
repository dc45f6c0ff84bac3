/*
 * Shows the computed cache size on the settings screen's cache row, under the cache tip label.
 * Nothing is shown when that row is null.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.upload.AppUpdateTask;
import com.qiyukf.unicorn.R;

class SystemSettingResultCallback implements AppUpdateTask.TaskResultCallback {

    final SystemSettingActivity activity;

    SystemSettingResultCallback(SystemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String size) {
        if (activity.cacheItem != null) {
            activity.cacheItem.bindPlainItem(activity.getString(R.string.system_cache_tip), size, false);
        }
    }
}
