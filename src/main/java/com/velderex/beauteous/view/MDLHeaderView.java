/*
 * A pull-to-refresh header that shows one of five still images as the user pulls, then plays a
 * frame animation while loading. initView builds the content and loads the animation. onPullStart
 * and resetAnimation choose the still frame from getProgress through updateFrame.
 * startLoadingAnimation puts the animation into the same ImageView that shows the still frames.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velderex.beauteous.R;

public class MDLHeaderView extends XHeaderView {

	ImageView loadingImage;

	AnimationDrawable loadingAnimation;

	public MDLHeaderView(Context context) {
		this(context, null);
	}

	public MDLHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void initView(Context context) {
		// The container starts with zero height, and the header's bottom gravity keeps its content
		// against the lower edge.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		container = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.header_loading, null);
		addView(container, lp);
		setGravity(Gravity.BOTTOM);

		loadingImage = (ImageView) container.findViewById(R.id.image_loading);
		loadingAnimation = (AnimationDrawable) getResources().getDrawable(
				R.drawable.header_loading);
	}

	@Override
	protected final void resetAnimation() {
		// Stops the loading animation, then chooses the still frame that matches the current
		// progress.
		loadingAnimation.stop();
		updateFrame();
	}

	@Override
	public final View getContentView() {
		return findViewById(R.id.header_content);
	}

	@Override
	protected final void onPullStart() {
		updateFrame();
	}

	@Override
	protected final void startLoadingAnimation() {
		loadingImage.setImageDrawable(loadingAnimation);
		loadingAnimation.start();
	}

	/**
	 * Index of the still frame shown last, so updateFrame skips setting an image that is already
	 * shown.
	 */
	int currentFrame = 0;

	int[] frameResIds = new int[] { R.drawable.luna_1, R.drawable.luna_2,
			R.drawable.luna_3, R.drawable.luna_4, R.drawable.luna_5 };

	private void updateFrame() {
		int percent = getProgress();
		
		// When state is 2, no still frame is chosen and the image stays as it is.
		if (state == 2) {
			return;
		}
		// one frame per 60 units of pull progress
		int frame = percent / 60;
		// For example, progress 150 gives 150/60 = 2, which shows luna_3. Progress of 300 or more
		// gives a frame of 5 or above, which is skipped, so the last frame shown stays.
		if (frame >= 0 && frame <= 4) {
			if (frame != currentFrame) {
			loadingImage.setImageResource(frameResIds[frame]);
			loadingImage.postInvalidate();
			currentFrame = frame;
			}
		}
	}

	@Override
	public final int getProgress() {
		return super.getProgress();
	}

}
