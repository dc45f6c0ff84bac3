/*
 * Handles taps on PicsShowView items for NewRecordFragment by the kind stored in the tapped view's
 * ItemTag: 0 opens a dialog to choose an image source, 1 removes the image at the tag's position,
 * and 2 opens a preview of all images starting at that position. Views whose tag is missing or of
 * another type are ignored.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.views.PicsShowView;
import com.velderex.beauteous.views.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

class PicsClickListener extends SafeClickListener {

	final NewRecordFragment fragment;

	PicsClickListener(NewRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSafeClick(View v) {
		Object obj = v.getTag();
		if (obj != null) {
			if (obj instanceof PicsShowView.ItemTag) {
				PicsShowView.ItemTag tag = (PicsShowView.ItemTag) obj;
				switch (tag.kind) {
				case 0:
					AppHelper.showChoiceDialog(fragment.mActivity,
							new ImageSourceListener(fragment));
					break;
				case 1: {
					int position = tag.position;
					List<ImageBean> list = fragment.draft.getImages();
					// The image is removed from both the draft list and the view so their indexes
					// stay aligned; type 1 then re-derives its record time, and refreshView saves
					// the change.
					list.remove(position);
					fragment.picsView.removeItemAt(position);

					if (fragment.articleType == 1) {
						fragment.updateRecordTimeFromImages();
					}
					fragment.refreshView();
				}
					break;
				case 2: {
					int position = tag.position;
					List<ImageBean> images = fragment.draft.getImages();

					// The preview and LocalImageStore each get their own copy of the list, so
					// changes made there do not touch the draft's list directly.
					LocalImageStore.setSelectedImages(new ArrayList<ImageBean>(
							images));
					BaseForwardController.toPreviewImagesByFragment(fragment,
							fragment.mActivity, new ArrayList<ImageBean>(
									images), position, images.size(), true,
							14);
				}
					break;

				default:
					break;
				}
			}
		}
	}
}
