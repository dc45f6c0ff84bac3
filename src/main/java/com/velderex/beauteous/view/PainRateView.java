/*
 * Shows a rating as a horizontal row of rateCount icons. The first rate icons get the progress
 * image and the rest get the background image.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velderex.beauteous.R;

import java.util.ArrayList;

public class PainRateView extends LinearLayout{

	final int maxRate = 5;
	
	protected ArrayList<ImageView> rateViews = new ArrayList<ImageView>();
	
	protected int rateCount = 5;
	
	protected int rate = 2;
	
	/**
	 * Keeps updateViews from indexing rateViews before rebuildViews has created the icons.
	 */
	boolean needsRebuild = true;
	
	public PainRateView(Context context) {
		this(context,null);
	}
	
	public PainRateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setOrientation(LinearLayout.HORIZONTAL);
		
		rebuildViews();
		updateViews();
	}
	
	
	public final void setRate(int rate){
		this.rate = rate;
		
		updateViews();
	}
	
	public final void reset(){
		if(maxRate != rateCount){
			needsRebuild = true;
			rebuildViews();
		}
		rateCount = maxRate;
	}

	private void rebuildViews(){
		
		removeAllViews();
		rateViews.clear();
		for(int i = 0; i < rateCount; i++){
			ImageView imageView = new ImageView(getContext());
			addView(imageView);
			rateViews.add(imageView);
		}
		needsRebuild = false;
	}
	
	protected void updateViews(){
		if(needsRebuild){
			return;
		}
		// For example, rate 2 of 5 fills indices 0 and 1. A rate at or above rateCount fills every
		// icon, and zero or below fills none.
		for(int i = 0; i < rateCount; i++){
			
			ImageView imageView = rateViews.get(i);
			if(i >= rate){
				imageView.setImageResource(R.drawable.icon_rate_pain_bg);
				
			} else {
				imageView.setImageResource(R.drawable.icon_rate_pain_progress);
				
			}
				
		}
	}
}
