/*
 * Builds a row of equally weighted text tabs with a 2-pixel separator line and a sliding 2-pixel
 * indicator along the bottom. Titles come from setTitles, which rebuilds every child view.
 * selectTab then checks the matching tab by its index tag and animates the indicator from its last
 * offset to the new tab. Tab width is the screen width divided by the tab count, not this view's
 * measured width. The click listeners and the stored OnTabSelectedListener act elsewhere;
 * selectTab itself does not call the listener.
 */
package com.velderex.beauteous.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.utils.SystemUtils2;

import java.util.ArrayList;
import java.util.List;

public class TabTopIndicator extends FrameLayout {
	
	/**
	 * tabViews and tabContainers hold one entry per title, in title order, and are refilled by
	 * buildTabs.
	 */
	private List<CheckedTextView> tabViews = new ArrayList<CheckedTextView>();
	private List<View> tabContainers = new ArrayList<View>();
	private ArrayList<String> tabTitles = new ArrayList<String>();
	OnTabSelectedListener listener;
	private int normalColor;
	private int selectedColor;
	int selectedIndex = 0;
	
	private View indicatorView;
	/**
	 * Pixel width of one tab, from integer division.
	 */
	private int tabWIdth;
	private int screenWidth;
	/**
	 * Indicator translation after the last selectTab, used as the start point of the next
	 * animation.
	 */
	private int indicatorOffset = 0;
	
	public TabTopIndicator(Context context) {
		super(context);
		init();
	}
	
	public TabTopIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public TabTopIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public final void setTitles(int[] titles) {
		tabTitles.clear();
		
		if (titles != null) {
			for (int title : titles) {
				tabTitles.add(getResources().getString(title));
			}
		}
		// A null array leaves no titles, and buildTabs then removes all tabs.
		buildTabs();
	}
	
	public final void setTitles(ArrayList<String> list) {
		tabTitles.clear();
		
		if (list != null) {
			tabTitles.addAll(list);
		}
		buildTabs();
	}
	
	/**
	 * Affects only the tabs that exist now; call it again after setTitles.
	 */
	public final void applyTextSize() {
		for (TextView textView : tabViews) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}
	}
	
	private void buildTabs() {
		removeAllViews();
		tabViews.clear();
		tabContainers.clear();
		int titleCount = tabTitles.size();
		// With no titles all children are gone, and indicatorView and tabWIdth keep their previous
		// values.
		if (titleCount == 0) {
			return;
		}
		
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		// Example: 1080 px wide with 4 titles gives 270; with 7 titles it gives 154, leaving 2 px
		// unused.
		tabWIdth = screenWidth / titleCount;
		
		indicatorView = new View(getContext());
		indicatorView.setBackgroundColor(getResources().getColor(R.color.tab_highlight));
		
		View separatorView = new View(getContext());
		separatorView.setBackgroundColor(getResources().getColor(R.color.tab_divider_line));
		
		// Heights of 2 are raw pixels, not dp.
		LayoutParams lp1 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
		lp1.gravity = Gravity.BOTTOM;
		
		LayoutParams lp2 = new FrameLayout.LayoutParams(tabWIdth, 2);
		lp2.gravity = Gravity.BOTTOM;
		
		LinearLayout tabsContainer = new LinearLayout(getContext());
		LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);

		tabsContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		tabsContainer.setDividerDrawable(getResources().getDrawable(R.drawable.tab_divider));
		tabsContainer.setDividerPadding(SystemUtils2.dpToPx(getContext(), 10.0f));
		
		// Width 0 with weight 1 shares the row equally among the tabs.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		lp.gravity = Gravity.CENTER;
		
		for (int i = 0; i < titleCount; i++) {
			View view = inflateTabView();
			
			CheckedTextView textView = (CheckedTextView)view.findViewById(R.id.tabTitleView);
			textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			textView.setCompoundDrawablePadding(10);
			textView.setText(tabTitles.get(i));
			tabsContainer.addView(view, lp);
			// The index tag is what selectTab and setTitle use to find the tab.
			textView.setTag(i);
			tabViews.add(textView);
			tabContainers.add(view);
			
			view.setOnClickListener(new TabClickListener(this, i));
			
			// The first tab starts selected, matching the new indicator at translation 0.
			if (i  == 0) {
				markSelected(textView);
			} else {
				markUnselected(textView);
			}
		}
		// Added in this order, so the indicator is drawn above the separator.
		addView(tabsContainer, containerLp);
		addView(separatorView, lp1);
		addView(indicatorView, lp2);
	}
	
	protected void markSelected(CheckedTextView textView) {
		textView.setChecked(true);
		textView.setTextColor(selectedColor);
	}

	protected void markUnselected(CheckedTextView textView) {
		textView.setChecked(false);
		textView.setTextColor(normalColor);
	}
	
	/**
	 * Inflate customized tab view 
	 */
	protected View inflateTabView() {
		// Overrides must return a view holding a CheckedTextView with id tabTitleView.
		return LayoutInflater.from(getContext()).inflate(R.layout.widget_tab_top_item, null, false);
	}
	
	/**
	 * Set title of given tab 
	 */
	public final void setTitle(int tabIndex, String title) {
		// Indexes at or past the end leave the list alone but are still looked up by tag.
		if (tabIndex < tabTitles.size()) {
			tabTitles.set(tabIndex, title);
		}
		
		// findViewWithTag matches the boxed index against the title view's tag, and findViewById
		// on that view returns the view itself.
		View view = this.findViewWithTag(tabIndex);
		if (view != null) {
			TextView textView = (TextView) view.findViewById(R.id.tabTitleView);
			if (textView != null) {
				textView.setText(title);
			}
		}
	}
	
	private void init() {
		setBackgroundColor(getResources().getColor(R.color.tab_background));
		
		// Both colours come from the same resource, so selected and unselected text share a
		// colour.
		normalColor = getResources().getColor(R.color.tab_highlight);
		selectedColor = getResources().getColor(R.color.tab_highlight);
		
		// With no titles yet, this only clears the children.
		buildTabs();
	}
	
	/**
	 * Choose a tab, and then mark the tab as selected 
	 */
	public final void selectTab(int index) {
		int tabCount = tabViews.size();
		for (int i = 0; i < tabCount; i++) {
			CheckedTextView textView = tabViews.get(i);
			// Matches on each view's tag, not on its list position.
			int tabIndex = (Integer) textView.getTag();
			if (tabIndex == index) {
				markSelected(textView);
			} else {
				markUnselected(textView);
			}
		}
		
		//Animation
		ObjectAnimator animator = ObjectAnimator.ofFloat(indicatorView, "translationX", indicatorOffset, index * tabWIdth);
		// Example: 3 tabs on a 1080 px screen are 360 wide; going from tab 0 to tab 2 slides the
		// indicator from 0 to 720 over 200 ms.
		animator.setDuration(200);
		animator.start();
		
		// Recorded at once, so a new selectTab during the animation starts from the target, not
		// from the current position.
		indicatorOffset = index * tabWIdth;
	}
	
	public final void setListener(OnTabSelectedListener listener) {
		this.listener = listener;
	}
}
