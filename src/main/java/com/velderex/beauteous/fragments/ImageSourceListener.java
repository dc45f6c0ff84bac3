/*
 * Acts on the choice made in the picture source dialog for a new record: it either launches the
 * camera or opens the gallery picker seeded with the images already attached.
 */
package com.velderex.beauteous.fragments;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.views.PictureSourceDialog;

import java.util.ArrayList;

class ImageSourceListener implements PictureSourceDialog.OnPictureChosenListener {
    final NewRecordFragment fragment;

    ImageSourceListener(NewRecordFragment newRecordFragment) {
        fragment = newRecordFragment;
    }

    @Override
    public void onPictureChosen(int which) {
        if (which == 0) { // 相机
            fragment.photoPath = AppHelper.takePictureFromFragment(fragment);
        } else if (which == 1) { // 从相册获取
            ArrayList<ImageBean> images = fragment.imageAdapter.getImages();
            LocalImageStore.setCandidateImages(images);
            // Caps the picker at the slots left out of nine, e.g. 3 attached images allow 6 more;
            // the current list is registered as candidates first. Any other value of which does
            // nothing.
            AppHelper.startImagePicker(fragment, 9 - images.size(), 1);
        }
    }

}
