/*
 * Removes the tapped picture from the comment draft's image list. It then brings the strip, the
 * count badge, the picture button icon and the remaining-slots tip in line with the new size.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.views.PicsShowView;

/**
 * A picture's delete button: the picture leaves the draft and the strip, and the counts follow.
 */
class DeletePicClickListener implements View.OnClickListener {

    final CommentInputActivity activity;

    DeletePicClickListener(CommentInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int position = ((PicsShowView.ItemTag) view.getTag()).position;
        // The tag's position can be out of range for the current list, so such a tap is ignored
        // rather than removing the wrong picture.
        if (position < 0 || position >= activity.getImages().size()) {
            return;
        }
        activity.getImages().remove(position);
        activity.picsView.adapter.notifyDataSetChanged();
        activity.picsView.removeItemAt(position);
        int num = activity.getImages().size();
        activity.countText.setText(String.valueOf(num));
        activity.countText.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
        activity.imageButton.setImageResource(num > 0 ? R.drawable.input_pic : R.drawable.input_pic_add);
        // For example, with maxPics 9 and two pictures left, the tip gets 2 and 7.
        activity.picNumText.setText(activity.getString(R.string.discuss_input_pic_num_tip, num, activity.maxPics - num));
    }
}
