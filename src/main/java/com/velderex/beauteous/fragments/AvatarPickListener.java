package com.velderex.beauteous.fragments;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.views.ChoosePictureDialog;

/**
 * Index 0 takes a photo (request 100; its path is kept for the saved-head step), index 1 opens
 * the one-picture head picker (request 101). Results come back to the fragment's
 * onActivityResult.
 */
class AvatarPickListener implements ChoosePictureDialog.OnPictureChosenListener {
    final NormalUserHomePageFragment fragment;

    AvatarPickListener(NormalUserHomePageFragment owner) {
        fragment = owner;
    }

    @Override
    public void onPictureChosen(int index) {
        if (index == 0) {
            String path = AppHelper.takePictureFromFragment(fragment);
            fragment.homePageController.setLocalHeadPath(path);
        } else if (index == 1) {
            LocalImageStore.setCandidateImages(null);
            AppHelper.startImagePicker(fragment, 1, 3);
        }
    }
}
