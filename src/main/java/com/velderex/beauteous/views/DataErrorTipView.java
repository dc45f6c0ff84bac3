/*
 * Tip screen for empty data or load errors, built on NoDataTipView's fields and hooks.
 * inflateContent inflates the layout and calls initViews; findViews binds the child views and
 * makes the container clickable. updateView sets the text and icon from tipType and fades the view
 * in from transparent.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

/**
 * 数据为空，网络异常或服务器错误时提示界面
 * 
 */
public class DataErrorTipView extends NoDataTipView {
	private ViewGroup container;

	@Override
	protected void updateView() {
		setAlpha(0f);
		if (!TextUtils.isEmpty(customTip)) {
			titleView.setText(customTip);
		} else {
			titleView.setText(textMap.get(tipType));
		}
		
		tipView.setText(R.string.error_second_tip);
		
		// Type 2 replaces any title chosen above with the network message and shows the icon; the
		// second line stays hidden in both branches.
		if (tipType == 2) {
			titleView.setText(R.string.error_network_tip_new);
			iconView.setVisibility(View.VISIBLE);
			tipView.setVisibility(View.GONE);
		} else {
			iconView.setVisibility(View.INVISIBLE);
			tipView.setVisibility(View.GONE);
		}
		animate().alpha(1f);
	}

	@Override
	protected void findViews() {
		container = (ViewGroup) findViewById(R.id.container_view);
		iconView = (ImageView) findViewById(R.id.imageView);
		titleView = (TextView) findViewById(R.id.tv_tip1);
		tipView = (TextView) findViewById(R.id.tv_tip2);
		reloadButton = (TextView) findViewById(R.id.btn_reload);
		container.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps reach clickListener only when tipType is 2, so other tip types do nothing
				// on tap.
				if (clickListener != null && tipType == 2) {
					clickListener.onClick(getClickTarget());
				}
			}
		});
	}

	@Override
	protected void inflateContent() {
		LayoutInflater.from(context).inflate(R.layout.view_no_content_tip_new, this, true);
		initViews();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

	}

	public DataErrorTipView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DataErrorTipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
