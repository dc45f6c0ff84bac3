package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.views.PicsShowView;
import com.velderex.beauteous.views.SafeClickListener;

import java.util.ArrayList;

/**
 * The note editor's pictures: the add button picks more, a delete button drops its picture from
 * the draft, a picture opens the preview (whose selection comes back under request 1010).
 */
class SendNotePicClickListener extends SafeClickListener {

    final SendNoteActivity activity;

    SendNotePicClickListener(SendNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        PicsShowView.ItemTag tag = (PicsShowView.ItemTag) view.getTag();
        if (tag.kind == 0) {
            SendNoteActivity.pickImages(activity);
        } else if (tag.kind == 1) {
            activity.images.remove(tag.position);
            SendNoteActivity.saveDraftAndRestartUpload(activity);
            activity.picsView.removeItemAt(tag.position);
        } else {
            LocalImageStore.setSelectedImages(new ArrayList<ImageBean>(activity.images));
            BaseForwardController.toPreviewImages(activity, new ArrayList<ImageBean>(activity.images),
                    tag.position, activity.images.size(), true, 14);
        }
    }
}
