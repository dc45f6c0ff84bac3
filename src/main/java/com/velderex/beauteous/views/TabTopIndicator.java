/*
 * Top tab strip: a list of titles becomes a horizontal row of equal-width checkable tabs with a
 * grey line along the bottom and a black bar one tab wide on top of it. setTitles or
 * setTitleResIds replace the titles and call rebuildTabs, which discards every previous view. A
 * tab click, or setCurrentPosition, goes through moveToTab, which checks the matching tab and
 * slides the bar. indicatorX holds the bar's current offset so the next animation starts from it.
 */
package com.velderex.beauteous.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.beauteous.utils.SystemUtils2;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 适用于顶部样式的 Tab Indicator 背景白 文字黑，下面有黑线
 */
public class TabTopIndicator extends FrameLayout {

	private List<CheckedTextView> tabViews = new ArrayList<CheckedTextView>();
	private List<View> tabContainers = new ArrayList<View>();
	private ArrayList<String> titles = new ArrayList<String>();
	private View indicatorView;
	private int selectedIndex;
	private int normalTextColor, selectedTextColor;
	/**
	 * tabWidth is the full screen width divided by the tab count, e.g. 1080 px over 3 tabs gives
	 * 360 px. The bar's size and position assume the strip spans the screen.
	 */
	private int tabWidth, screenWidth;
	/**
	 * Start offset of the next bar animation; rebuildTabs resets it to 0 because the new bar
	 * starts under the first tab.
	 */
	private int indicatorX = 0;

	private OnTabSelectListener tabSelectListener;

	public interface OnTabSelectListener {
		public void onTabSelected(int position);
	}

	public TabTopIndicator(Context context) {
		super(context);

		// Titles are still empty here, so rebuildTabs returns early and the view has no children
		// until titles are set.
		init();
	}

	public TabTopIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TabTopIndicator(Context context, AttributeSet attrs, int defStyleAttr) {

		super(context, attrs, defStyleAttr);

		init();
	}

	public void setTitles(ArrayList<String> titles) {
		this.titles.clear();
		if (titles != null) {
			this.titles.addAll(titles);
		}
		rebuildTabs();
	}

	public void setTitleResIds(int[] titleTextIds) {
		this.titles.clear();
		if (titleTextIds != null) {
			for (int titleResId : titleTextIds) {
				this.titles.add(getResources().getString(titleResId));
			}
		}
		rebuildTabs();
	}

	protected void init() {
		setBackgroundColor(getResources().getColor(R.color.color_white));
		normalTextColor = getResources().getColor(R.color.color_black);
		selectedTextColor = getResources().getColor(R.color.color_black);

		rebuildTabs();
	}

	public void setTabTextSize(float size) {
		float realSize = size;

		// The negated comparison also sends NaN to the 14 sp default, as well as zero and
		// negatives.
		if (!(size > 0f)) {
			realSize = 14;
		}

		// Only tabs that already exist are resized; a later rebuildTabs makes new views at the
		// layout's size, so call this after setting titles.
		for (TextView text : tabViews) {
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, realSize);
		}
	}

	public void setCurrentPosition(int position) {
		moveToTab(position);
	}

	public void moveToTab(int newSelectedIndex) {
		int size = tabViews.size();
		for (int i = 0; i < size; i++) {
			CheckedTextView text = tabViews.get(i);
			// The tag is the tab's index, set in rebuildTabs. An index with no matching tab leaves
			// every tab unchecked.
			int tag = (Integer) text.getTag();
			if (tag == newSelectedIndex) {
				selectTab(text);
			} else {
				deselectTab(text);
			}
		}
		// The bar animates over 200 ms from its last offset to the chosen tab's offset; with
		// tabWidth 360, moving from tab 0 to tab 2 goes from 0 to 720.
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(indicatorView,"translationX",  indicatorX, tabWidth*newSelectedIndex);
		objectAnimator.setDuration(200);
		objectAnimator.start();
		// The offset is stored at once rather than when the animation ends, so a quick second move
		// starts from the target of the first.
		indicatorX = newSelectedIndex*tabWidth;
	}

	protected void rebuildTabs() {
		removeAllViews();
		tabViews.clear();
		tabContainers.clear();
		indicatorX = 0;
		int size = titles.size();
		if (size == 0) {
			return;
		}
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		tabWidth = screenWidth / size;
		indicatorView = new View(getContext());
		indicatorView.setBackgroundColor(getResources().getColor(R.color.color_black));
		
		View dividerView = new View(getContext());
		dividerView.setBackgroundColor(getResources().getColor(R.color.color_e7e7e7));
		
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the divider is 2 px high across the full
		// width, and the bar is 2 px high and one tab wide.
		LayoutParams layoutParams = new LayoutParams(-1, 2);
		layoutParams.gravity = Gravity.BOTTOM;
		LayoutParams bottomlayoutParams = new LayoutParams(tabWidth, 2);
		bottomlayoutParams.gravity = Gravity.BOTTOM;

		LinearLayout linearLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-1, -2);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.list_divider_e7e7e7));
		linearLayout.setDividerPadding(SystemUtils2.dpToPx(getContext(), 10.0F));
		
		// Zero width with weight 1 gives every tab an equal share of the row.
		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(0, -1);
		textLayoutParams.weight = 1;
		textLayoutParams.gravity = Gravity.CENTER;
		
		for (int i = 0; i < size; i++) {
			View container = createTabView();
			CheckedTextView tabTitle = (CheckedTextView) container.findViewById(R.id.item_name);
			tabTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			tabTitle.setCompoundDrawablePadding(10);
			tabTitle.setText(titles.get(i));
			linearLayout.addView(container, textLayoutParams);
			tabTitle.setTag(i);
			tabViews.add(tabTitle);
			tabContainers.add(container);
			final int position = i;

			// Clicks do nothing until a listener is set; with one set, the strip moves first and
			// the listener is told afterwards.
			container.setOnClickListener(new SafeClickListener() {
				@Override
				public void onSafeClick(View view) {
					if (tabSelectListener != null) {
						selectedIndex = position;
						moveToTab(selectedIndex);
						tabSelectListener.onTabSelected(position);
					}
				}
			});
			
			// The first tab starts checked, which matches the bar's starting offset of 0.
			if (i == 0) {
				selectTab(tabTitle);
			} else {
				deselectTab(tabTitle);
			}
		}
		// The FrameLayout draws its children in the order they are added, so the bar, added last,
		// lies over the grey divider at the bottom.
		addView(linearLayout,linearLayoutParams);
		addView(dividerView,layoutParams);
		addView(indicatorView, bottomlayoutParams);
		
	}

	protected View createTabView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflating with no parent means the item's root layout params are dropped; rebuildTabs
		// supplies its own when adding it.
		View tabView = inflater.inflate(R.layout.top_indicator_item, null, false);
		return tabView;
	}

	protected void selectTab(CheckedTextView tab) {
		tab.setChecked(true);
		tab.setTextColor(selectedTextColor);
	}

	protected void deselectTab(CheckedTextView tab) {
		tab.setChecked(false);
		tab.setTextColor(normalTextColor);
	}
	public void setOnTabSelectListener(OnTabSelectListener listener) {
		this.tabSelectListener = listener;
	}

}
