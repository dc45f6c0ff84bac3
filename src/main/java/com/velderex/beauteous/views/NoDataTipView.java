/*
 * Full-area placeholder for empty or failed screens: it shows an icon, a title and, for some
 * kinds, a second line and a reload button. The kind is a number, first read from a layout
 * attribute (default 1) and later set through showWithType or its aliases, which apply it after a
 * short delay. iconMap and textMap give each kind its icon and title text. updateView redraws
 * everything from tipType and customTip with a fade-in. The listener passed to setOnClickListener
 * is fired only by the reload button.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velderex.beauteous.navigation.ResourceIdTables;
import com.qiyukf.unicorn.R;

import java.util.HashMap;

public class NoDataTipView extends RelativeLayout {

	/** No content (the default tip). */
	public static final int TYPE_EMPTY = 1;
	/** While loading: the tip keeps its state. */
	public static final int TYPE_IN_LOADING = -1;

	protected int tipType;
	protected String customTip;

	protected ImageView iconView;
	protected TextView titleView;
	private ColorStateList titleColors;
	protected TextView tipView;
	protected TextView reloadButton;

	protected Context context;
	protected OnClickListener clickListener;

	/**
	 * Keys are the tip kinds 1, 2 and 3; updateView unboxes iconMap's entry for tipType, so
	 * tipType must be one of these keys.
	 */
	HashMap<Integer, Integer> iconMap = new HashMap<Integer, Integer>();
	HashMap<Integer, Integer> textMap = new HashMap<Integer, Integer>();

	public NoDataTipView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	protected void initIconMaps() {
		iconMap.put(1, R.drawable.error_no_content);
		iconMap.put(2, R.drawable.error_no_content);
		iconMap.put(3, R.drawable.error_no_content);

		textMap.put(1, R.string.error_no_search_content);
		textMap.put(2, R.string.error_network_tip);
		textMap.put(3, R.string.error_load_pic_fail);
	}

	protected void updateView() {
		// Starts transparent and fades in at the end, so each change shows as a fade.
		setAlpha(0f);
		iconView.setImageResource(iconMap.get(tipType));
		if (!TextUtils.isEmpty(customTip)) {
			titleView.setText(customTip);
		} else {
			titleView.setText(textMap.get(tipType));
		}
		// Restores the original title colors each time, since kind 3 overrides them with white.
		titleView.setTextColor(titleColors);
		tipView.setText(R.string.error_second_tip);
		// Only kind 2 shows the reload button and the second line.
		if (tipType == 2) {
			reloadButton.setVisibility(View.VISIBLE);
			tipView.setVisibility(View.VISIBLE);
			tipView.setText(R.string.error_network_tip2);
		} else {
			reloadButton.setVisibility(View.GONE);
			tipView.setVisibility(View.GONE);

			// Only type 3 uses a white title color.
			if (tipType == 3) {
				titleView.setTextColor(0xFFFFFFFF);
			}
		}
		animate().alpha(1f);
	}

	protected void findViews() {
		iconView = (ImageView) findViewById(R.id.icon_tip_image);
		titleView = (TextView) findViewById(R.id.tv_tip1);
		// Captured before any change, so updateView can restore the layout's own colors.
		titleColors = titleView.getTextColors();
		tipView = (TextView) findViewById(R.id.tv_tip2);

		reloadButton = (TextView) findViewById(R.id.btn_reload);
		reloadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onClick(getClickTarget());
				}
			}

		});
	}

	protected void inflateContent() {
		LayoutInflater.from(context).inflate(R.layout.view_no_content_tip,
				this, true);
		initViews();
	}

	protected void initViews() {
		findViews();
	}

	public NoDataTipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// The maps are filled and the views found before updateView runs at the end of the
		// constructor.
		initIconMaps();
		inflateContent();

		TypedArray arr = context.obtainStyledAttributes(attrs,
				ResourceIdTables.IDS_SINGLE, defStyle, 0);
		tipType = arr.getInt(ResourceIdTables.INDEX_DEFAULT, 1);
		arr.recycle();

		updateView();
	}

	/**
	 * Consumes every touch, so nothing under the tip receives it.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	};

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// For h = 1205 the icon margin below is 230; for h = 600 it is 600 * 230 / 1205 = 114
		// after integer division.
		super.onSizeChanged(w, h, oldw, oldh);

		// Icon top margin scales with the view height.
		int marginTop = h * 230 / 1205;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iconView.getLayoutParams();
		if (null != lp) {
			lp.topMargin = marginTop;
			requestLayout();
		}
	}

	public void showWithType(final int type) {
		// Kind -1, the loading kind, leaves the view as it is.
		if (type == -1) {
			return;
		}
		tipType = type;
		// The new kind is stored at once but shown after 400 ms, so a later call made before then
		// changes what the pending update shows.
		postDelayed(new Runnable() {

			@Override
			public void run() {
				setVisibility(View.VISIBLE);
				updateView();
			}
		}, 300 + 100);
	}

	/**
	 * Shows a message of the screen's own at once: a title over its details, without reload.
	 */
	public void showTip(String title, String content) {
		// customTip stays set after this, so later updates of any kind keep this title until
		// setCustomTip changes it.
		tipType = 1;
		customTip = title;
		setVisibility(View.VISIBLE);
		updateView();
		// Set after updateView, because updateView overwrites the second line's text and hides it
		// for kind 1.
		tipView.setText(content);
		tipView.setVisibility(View.VISIBLE);
	}

	public void showTip(int type) {
		showWithType(type);
	}

	public void showTipType(int type) {
		showWithType(type);
	}

	public void showState(int type) {
		showWithType(type);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Stored rather than passed to the base, so tapping the view itself does nothing; the
		// reload button calls it with getClickTarget.
		this.clickListener = l;
	}

	public void setCustomTip(String tip) {
		this.customTip = tip;
	}

	public View getClickTarget() {
		return this;
	}
}
