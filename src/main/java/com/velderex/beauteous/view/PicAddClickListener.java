package com.velderex.beauteous.view;

import android.view.View;

/**
 * The picture strip's add button: camera or photos.
 */
class PicAddClickListener implements View.OnClickListener {

    final CommentInputView view;

    PicAddClickListener(CommentInputView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.showActionDialog();
    }
}
