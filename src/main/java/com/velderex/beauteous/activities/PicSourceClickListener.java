package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.R;

/**
 * The picture source sheet: camera or the local photos, then the sheet closes.
 */
class PicSourceClickListener implements View.OnClickListener {

    final CommentInputActivity activity;

    PicSourceClickListener(CommentInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissLoading();
        if (view.getId() == R.id.btn_openCamera) {
            CommentInputActivity.takePhoto(activity);
        } else {
            CommentInputActivity.chooseLocalImages(activity);
        }
    }
}
