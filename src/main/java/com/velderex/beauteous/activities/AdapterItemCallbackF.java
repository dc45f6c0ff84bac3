/*
 * Bridges the detail adapter's picture-click callback to the full-screen image viewer, passing
 * along the whole picture list with the tapped position.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.adapter.DiscussDetailAdapter;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.datamodels.PicObject;

import java.util.ArrayList;

/**
 * A tap on a picture: its pictures shown full screen from it.
 */
class AdapterItemCallbackF implements DiscussDetailAdapter.PicClickListener {

    final DiscussNoteDetailActivity activity;

    AdapterItemCallbackF(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicClick(ArrayList<PicObject> pictures, int index) {
        // index picks the picture shown first; the final true is handed to the forwarding
        // controller as it stands.
        BaseForwardController.toShowImages(activity, pictures, index, true);
    }
}
