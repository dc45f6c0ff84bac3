/*
 * Reports an app update check result on the about screen: it shows the update dialog when a newer
 * build with a download URL exists, and the same "not available" tip in every other case.
 */
package com.velderex.beauteous.fragments;

import android.text.TextUtils;

import com.velderex.beauteous.controllers.AppUpdateController;
import com.velderex.beauteous.datamodels.AppUpdateObject;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.qiyukf.unicorn.R;

class AppUpdateCallback implements AppUpdateController.UpdateCallback {
        final AboutAppFragment fragment;

        AppUpdateCallback(AboutAppFragment f) {
            fragment = f;
        }

        @Override
        public void onUpdateResult(final AppUpdateObject update) {
            // Skips all UI work once the host activity is finishing, because both the dialog and
            // the tip depend on it.
            if (fragment.mActivity.isFinishing()) {
                return;
            }
            // Compares version codes, e.g. installed 40 against update 41 passes, while 40 or 39
            // falls through to the tip; a null update also shows the tip.
            if (update != null && (update.getVersionCode() > DeviceInfoUtils
                .getVersionCode(fragment.mActivity))) {
                if (!TextUtils.isEmpty(update.getDlUrl())) {
                    fragment.showUpdateDialog(update);
                } else {
                    fragment.showTip(R.string.not_cmt_available);
                }
            } else {
                fragment.showTip(R.string.not_cmt_available);
            }
        }
    }
