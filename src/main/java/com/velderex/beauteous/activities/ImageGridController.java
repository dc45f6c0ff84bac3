/*
 * Drives BaseInputActvity's picture strip. init finds the strip, routes its item taps to the
 * activity by tag kind and starts hidden. show creates the adapter on first use over the write
 * info's image list. init must run before show, hide or removeItem, since they all use picsView.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.ImagePickerAdapter;
import com.velderex.beauteous.views.PicsShowView;

/**
 * The pictures added to the older input base, in a strip: add opens the source sheet, delete
 * takes one out, a tap previews them.
 */
class ImageGridController {

    final BaseInputActvity activity;
    PicsShowView picsView;
    ImagePickerAdapter adapter;

    ImageGridController(BaseInputActvity activity) {
        this.activity = activity;
    }

    void init() {
        picsView = (PicsShowView) activity.findViewById(R.id.layout_image_grid);
        picsView.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicsShowView.ItemTag tag = (PicsShowView.ItemTag) v.getTag();
                // Kind 0 is the add cell, kind 1 deletes the picture at tag.position, and any
                // other kind previews starting at that position.
                if (tag.kind == 0) {
                    activity.openPhotoChooser();
                } else if (tag.kind == 1) {
                    activity.removeImageAt(tag.position);
                } else {
                    activity.previewImages(tag.position);
                }
            }
        });
        hide();
    }

    boolean isEmpty() {
        return activity.getWriteInfo().images.isEmpty();
    }

    void removeItem(int index) {
        // Only the adapter and the strip's view are updated here; removing the picture from the
        // image list is left to the caller.
        adapter.notifyDataSetChanged();
        picsView.removeItemAt(index);
    }

    void show() {
        // Made once: later calls to show reuse the adapter and the list it was given on the first
        // call.
        if (adapter == null) {
            adapter = new ImagePickerAdapter(activity, activity.getWriteInfo().images);
        }
        picsView.setAdapter(adapter);
        picsView.setVisibility(View.VISIBLE);
    }

    void hide() {
        picsView.setVisibility(View.GONE);
    }
}
