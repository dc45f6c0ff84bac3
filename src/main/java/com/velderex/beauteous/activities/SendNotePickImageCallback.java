package com.velderex.beauteous.activities;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.views.ChoosePictureDialog;

/**
 * The note editor's picture source: 0 takes a photo (its path kept for result 100), 1 opens the
 * picker for the free places of nine (result 101).
 */
class SendNotePickImageCallback implements ChoosePictureDialog.OnPictureChosenListener {

    final SendNoteActivity activity;

    SendNotePickImageCallback(SendNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureChosen(int index) {
        if (index == 0) {
            activity.photoPath = AppHelper.takePictureFromActivity(activity);
        } else if (index == 1) {
            LocalImageStore.setCandidateImages(activity.images);
            AppHelper.startImagePickerFromActivity(activity, 9 - activity.images.size(), 1);
        }
    }
}
