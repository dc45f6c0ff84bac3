package com.velderex.beauteous.view;

import android.view.View;

import com.velderex.beauteous.R;

/**
 * The picture source sheet: camera or the local photos, then the sheet closes.
 */
class DialogClickListener implements View.OnClickListener {

    final CommentInputView view;

    DialogClickListener(CommentInputView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.dismissDialog();
        if (v.getId() == R.id.btn_openCamera) {
            view.takePhoto();
        } else {
            view.choosePictures();
        }
    }
}
