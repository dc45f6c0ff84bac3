/*
 * Handles the result of a picture upload used as a new head image. On success it writes the URL
 * into the stored user info and reports it to the listener, and on failure it passes the error
 * message on.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;

import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.upload.PicUploadTask;

final class HeadUrlUploadCallback implements PicUploadTask.PicUploadCallback {
    final Context context;
    final LogFileListener listener;

    HeadUrlUploadCallback(Context context, LogFileListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResult(PicObject pic, String errorMsg) {
        if (pic != null) {
            Context ctx = context;
            String headurl = pic.getUrl();

            UserInfoStore userInfoStore = new UserInfoStore(ctx);
            UserInfoObject userInfo = userInfoStore.getUserInfo();
            if (userInfo != null) {
                int userType = userInfo.getType();
                // Type 3 updates the doctor record, 2 the hospital record and 1 the user itself;
                // any other type leaves the URL unset, but the info is still saved back.
                switch (userType) {
                    case 3: {
                        if (userInfo.getDoctor() != null) {
                            userInfo.getDoctor().setHeadUrl(headurl);
                        }
                    }
                    break;

                    case 2: {
                        if (userInfo.getHospital() != null) {
                            userInfo.getHospital().setHeadUrl(headurl);
                        }
                    }
                    break;

                    case 1: {
                        userInfo.setHeadUrl(headurl);
                    }
                    break;

                }
                userInfoStore.saveUserInfo(userInfo);
            }
            // The listener hears of success even when there was no stored user info to update.
            if (listener != null) {
                listener.onUploadSuccess(pic.getUrl());
            }
        } else {
            if (listener != null) {
                listener.onUploadFailure(errorMsg);
            }
        }
    }
}
