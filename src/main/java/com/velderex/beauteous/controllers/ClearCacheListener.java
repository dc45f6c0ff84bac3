/*
 * When the stat report finishes, clears the static AnalyticsHelper.uploadTask reference.
 */
package com.velderex.beauteous.controllers;

import com.velderex.beauteous.upload.StatReportTask;

final class ClearCacheListener implements StatReportTask.StatCallback {
    ClearCacheListener() {
        super();
    }

    @Override
    public void onDone() {
        AnalyticsHelper.uploadTask = null;
    }
}
