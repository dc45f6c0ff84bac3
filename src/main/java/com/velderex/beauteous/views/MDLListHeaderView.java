/*
 * Pull-down refresh header for a list. It inflates its own layout into a container that starts at
 * zero height. It swaps one image between a looping frame animation while loading and a static
 * ready picture otherwise. The base header class calls initView and the show*State hooks, and this
 * class supplies only the layout and the image changes.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qiyukf.unicorn.R;

// 下拉刷新
public class MDLListHeaderView extends XHeaderView {
	ImageView loadingImage;
	AnimationDrawable loadingAnimation;

	public MDLListHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView(Context context) {
		// A height of 0 keeps the header collapsed until it is given a height.
		LinearLayout.LayoutParams headerMarginTopParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		headerContainer = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.header_loading, null);
		addView(headerContainer, headerMarginTopParams);
		// Bottom gravity pins the content to the lower edge while the header is shorter than its
		// content.
		setGravity(Gravity.BOTTOM);
		loadingImage = (ImageView) headerContainer
				.findViewById(R.id.image_loading);
		// Loaded once here and reused by every loading state, so start and stop always act on the
		// same drawable.
		loadingAnimation = (AnimationDrawable) getResources().getDrawable(
				R.drawable.header_loading);
	}

	@Override
	public int getHeaderHeight() {
		int defaultMarginTop = super.getHeaderHeight();
		return defaultMarginTop;
	}

	@Override
	protected void showLoadingState() {
		loadingImage.setImageDrawable(loadingAnimation);
		loadingAnimation.start();
	}

	@Override
	protected void showNormalState() {
		// The animation is stopped first so it is not left running behind the static image.
		loadingAnimation.stop();
		showReadyImage();
	}

	@Override
	protected void showReadyState() {
		showReadyImage();
	}

	public void showReadyImage() {
		int height = getHeaderHeight();
		// Leaves the current image in place when the inherited state equals 2.
		if (state != 2) {
			loadingImage.setImageResource(R.drawable.head_loading_ready);
		}
	}

	@Override
	public View getContentView() {
		return findViewById(R.id.header_content);
	}
}
