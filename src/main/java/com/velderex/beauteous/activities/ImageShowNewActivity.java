/*
 * Extends the image viewer with its own layout and a "more" button. It saves the static image list
 * into the instance state and restores it, so the viewer survives being recreated. The "more"
 * button can forward the list and the current page to a preview screen before closing. Tapping an
 * image just finishes.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.view.View;

import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class ImageShowNewActivity extends ImageShowActivity {
	protected View moreButton;
	protected int selectedIndex;
	protected boolean fromBeautify;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Restoring must happen before super.onCreate, which finishes when the list is null or
		// empty.
		if(savedInstanceState != null){
			imageList = (ArrayList<ImageBean>) savedInstanceState.getSerializable("mPicObjects");
		}
		super.onCreate(savedInstanceState);
		fromBeautify = getIntent().getBooleanExtra("key_is_from_beautify",
				true);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putSerializable("mPicObjects", imageList);
	}

	@Override
	protected void initViews() {
		super.initViews();
		moreButton = findViewById(R.id.image_pic_more);
		moreButton.setOnClickListener(new SafeClickListener() {

			@Override
			public void onSafeClick(View v) {
				// Only when opened from beautify (default true) are the list and current page
				// passed on to the preview; the activity finishes either way.
				if (fromBeautify && viewPager != null) {
					selectedIndex = viewPager.getCurrentItem();
					BaseForwardController.toPreviewImageList(
							ImageShowNewActivity.this, imageList, selectedIndex);
				}
				finish();

			}
		});
	}

	@Override
	protected void onBackClicked() {
		// Skips the adapter detach and fade transition that the base onBackPressed performs.
		finish();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_image_show_new);
	}

}
