/*
 * Shows a four-step flow as a row of icon-and-label columns, with arrow images centred on the
 * boundaries between columns. Every measure pass first runs computeSizes, which scales sizes from
 * a 750-pixel-wide design to the measured width. Then populateViews discards and recreates all
 * children with those sizes before the normal measure runs.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.velderex.beauteous.R;

public class ECConsumeFlowShowView extends RelativeLayout {
	final int[] iconIds = {R.drawable.icon_01submit, 
			R.drawable.icon_02call, R.drawable.icon_03time, R.drawable.icon_04consume};
	final int[] labelIds = {R.string.consume_flow_submit,
			R.string.consume_flow_call,
			R.string.consume_flow_time,
			R.string.consume_flow_consume};
	
	final int[] dotIds = {
			R.drawable.icon_arrow_01red, R.drawable.icon_arrow_02blue,
			R.drawable.icon_arrow_03green
	};
	
	int dotSize = 36,
			imageSize = 110,
			firstColumnWidth = 188,		//第一列宽
			middleColumnWidth = 187,	//中间列宽
			labelTextSize = 28,
			labelTopMargin = 14;

	public ECConsumeFlowShowView(Context context) {
		this(context, null);
	}
	
	public ECConsumeFlowShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Worked example: parentW 1080 gives icon 158, text 40, dot 52 and margin 23, and since 1080
	 * divides by 4, every column is 270. With 1079, the design ratios give 270 for the end columns
	 * and 269 for the middle ones, 1078 in all.
	 */
	protected void computeSizes(int parentW) {
		imageSize = Math.round(110 * parentW / 750f);
		labelTextSize = Math.round(28 * parentW / 750f);
		dotSize = Math.round(36 * parentW / 750f);
		labelTopMargin = Math.round(16 * parentW / 750f);
		// Integer division drops the remainder, so this holds only when the width is a multiple of
		// 4.
		if (parentW / 4 * 4 == parentW) {	//平分各列
			firstColumnWidth = parentW / 4;
			middleColumnWidth = parentW / 4;
		} else {
			firstColumnWidth = Math.round(188 * parentW / 750f);
			middleColumnWidth = Math.round(187 * parentW / 750f);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int parentW = MeasureSpec.getSize(widthMeasureSpec);
		String widthText = "measure width : " + parentW;
		computeSizes(parentW);
		populateViews();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	protected void populateViews() {
		// Starting from an empty layout keeps repeated measure passes from stacking duplicate
		// columns and dots.
		removeAllViews();
		LinearLayout columnsView = new LinearLayout(getContext());
		columnsView.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < iconIds.length; ++i) {
			LinearLayout col = new LinearLayout(getContext()); 
			col.setOrientation(LinearLayout.VERTICAL);
			ImageView img = new ImageView(getContext());
			img.setImageResource(iconIds[i]);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageSize, imageSize);
			lp.gravity = Gravity.CENTER_HORIZONTAL;
			col.addView(img, lp);
			TextView captionLabel = new TextView(getContext());
			captionLabel.setSingleLine();
			captionLabel.setTextColor(0xFF585858);
			captionLabel.setText(labelIds[i]);
			captionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
			lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_HORIZONTAL;
			lp.topMargin = labelTopMargin;
			col.addView(captionLabel, lp);
			if (i == 0 || i == iconIds.length-1)
				lp = new LinearLayout.LayoutParams(firstColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			else
				lp = new LinearLayout.LayoutParams(middleColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			columnsView.addView(col, lp);
		}
		addView(columnsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < dotIds.length; ++i) {
			ImageView dotView = new ImageView(getContext());
			dotView.setImageResource(dotIds[i]);
			LayoutParams lp2 = new LayoutParams(dotSize, dotSize);
			// Centres each dot vertically on the icon row and horizontally on a column boundary.
			// At width 1080, the boundaries 270, 540 and 810 give left margins 244, 514 and 784
			// and a top margin of 53.
			lp2.topMargin = imageSize/2-dotSize/2;
			if (i == 0) 
				lp2.leftMargin = firstColumnWidth - dotSize/2;
			else if(i == 1)
				lp2.leftMargin = firstColumnWidth+middleColumnWidth - dotSize/2;
			else if(i == 2)
				lp2.leftMargin = firstColumnWidth+middleColumnWidth+middleColumnWidth - dotSize/2;
			// Added after the columns, so the dots draw on top of them.
			addView(dotView, lp2);
		}
		requestLayout();
	}
}
