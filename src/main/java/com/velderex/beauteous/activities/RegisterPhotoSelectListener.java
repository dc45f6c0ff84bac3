package com.velderex.beauteous.activities;

import com.velderex.beauteous.controller.DialogHelper;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.LocalImageStore;

/**
 * The head picture's source on RegisterFillDetailsActivity: 0 the camera (request 100, the file
 * kept in photoPath), 1 one picture from the album (request 101).
 */
class RegisterPhotoSelectListener implements DialogHelper.PictureSourceListener {

    RegisterPhotoSelectListener(RegisterFillDetailsActivity activity) {
        this.activity = activity;
    }

    final RegisterFillDetailsActivity activity;

    @Override
    public void onPictureChosen(int index) {
        if (index == 0) {
            activity.photoPath = AppHelper.takePictureFromActivity(activity);
        } else if (index == 1) {
            LocalImageStore.setCandidateImages(null);
            AppHelper.startImagePickerFromActivity(activity, 1, 3);
        }
    }
}
