/*
 * Routes the entry chosen in the picture source sheet to BaseInputActvity, which either captures a
 * camera photo or opens the image picker.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.ChoosePictureDialog;

/**
 * The picture source sheet: 0 the camera, 1 the local photos.
 */
class PhotoChooserListener implements ChoosePictureDialog.OnPictureChosenListener {

    final BaseInputActvity activity;

    PhotoChooserListener(BaseInputActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureChosen(int index) {
        // Any index other than 0 or 1 is ignored.
        if (index == 0) {
            activity.captureCameraPhoto();
        } else if (index == 1) {
            activity.pickImages();
        }
    }
}
