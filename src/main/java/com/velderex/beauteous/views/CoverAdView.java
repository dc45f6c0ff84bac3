/*
 * Shows an ad image with a skip control over it and reveals the control only after a delay.
 * initViews inflates the layout and starts the control invisible. setCloseListener attaches the
 * click handler and schedules the reveal. With a null listener, it cancels the scheduled reveal
 * and hides the control again.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

public class CoverAdView extends RelativeLayout {
	MDLDraweeView adImage;
	View closeButton;
	private Runnable pendingShowClose;
	
	public CoverAdView(Context context) {
		super(context);
		initViews();
	}
	
	public void loadImage(String adUrl) {
		adImage.loadFile(adUrl);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * delay is in milliseconds, as postDelayed takes it, and the reveal runs on the button's
	 * message queue.
	 */
	public void setCloseListener(OnClickListener listener, long delay) {
		closeButton.setOnClickListener(listener);
		if (listener == null) {
			closeButton.removeCallbacks(pendingShowClose);
			closeButton.setVisibility(View.INVISIBLE);
		} else {
			closeButton.postDelayed(pendingShowClose = new Runnable() {
				
				@Override
				public void run() {
					closeButton.setVisibility(View.VISIBLE);
				}
			}, delay);
		}
	}

	public CoverAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	protected void initViews() {
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_cover_ad, this, false);
		addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		adImage = (MDLDraweeView) contentView.findViewById(R.id.image);
		
		adImage.setDrawable(new ColorDrawable(Color.WHITE));
		// FOCUS_CROP with focus point (0, 0) keeps the image's top-left corner in view when it is
		// cropped to fit.
		adImage.setScaleTypeWithFocus(ScalingUtils.ScaleType.FOCUS_CROP, new PointF(0, 0));
		adImage.setTapToRetryEnabled(true);
		closeButton = contentView.findViewById(R.id.text_skip);
		closeButton.setVisibility(View.INVISIBLE);
	}
}
