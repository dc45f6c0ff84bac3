package com.velderex.beauteous.view;

import android.view.View;

import com.velderex.beauteous.views.PicsShowView;

/**
 * A picture's delete button: the picture leaves the draft and the bar shows the rest.
 */
class PicChangeListener implements View.OnClickListener {

    final CommentInputView view;

    PicChangeListener(CommentInputView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int position = ((PicsShowView.ItemTag) v.getTag()).position;
        if (position >= 0 && position < view.getImages().size()) {
            view.getImages().remove(position);
            view.refreshView();
        }
    }
}
