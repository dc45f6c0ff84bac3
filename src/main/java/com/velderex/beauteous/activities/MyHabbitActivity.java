/*
 * Hosts two swipeable pages under a two-tab indicator whose titles come from tabTitles. The
 * indicator reports taps through onTabSelected, which moves the pager to the same index.
 * MyHabbitPagerAdapter supplies the pages, and setup runs after the adapter is set.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.fragment.LiveFragment;
import com.velderex.beauteous.fragment.LiveFragment2;
import com.velderex.beauteous.views.CustomViewPager;
import com.velderex.beauteous.view.DiscussTopIndicator;
import com.velderex.beauteous.view.TabSelectListener;

import java.util.List;

public class MyHabbitActivity extends BaseActivity implements TabSelectListener {

	private Context activity;

	private ImageView backButton;
	private TextView titleView;

	/**
	 * The array order fixes the tab order: index 0 is the live tab and 1 the note tab, and the
	 * pager uses the same indices.
	 */
	private int[] tabTitles = { R.string.my_habbit_live_tab, R.string.my_habbit_note_tab };
	ViewGroup indicatorContainer;
	DiscussTopIndicator indicator;
	CustomViewPager viewPager;

	LiveFragment liveFragment;
	LiveFragment2 noteFragment;

	private int currentTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_my_habbit);
		activity = this;

		backButton = (ImageView) findViewById(R.id.image_back_btn);
		backButton.setOnClickListener(backClickListener);
		titleView = (TextView) findViewById(R.id.title_bar_title);

		Intent intent = getIntent();
		if (intent != null) {
			String title = intent.getStringExtra("titleBar_title_key");
			titleView.setText(title);
		}

		indicatorContainer = (ViewGroup) findViewById(R.id.layout_indicator);

		indicator = new DiscussTopIndicator(activity);
		// The listener and title ids are set before init, and the indicator is added to the
		// container only after init.
		indicator.setTabListener(this);
		indicator.setTitleIds(tabTitles);
		indicator.init(activity);
		indicatorContainer.addView(indicator);

		List<CheckedTextView> tabTexts = indicator.getTabTexts();
		// Each tab text gets the string at the same index, so the indicator must report no more
		// tabs than tabTitles has entries.
		for (int i = 0; i < tabTexts.size(); i++) {
			tabTexts.get(i).setText(getResources().getString(tabTitles[i]));
		}

		viewPager = (CustomViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(new MyHabbitPagerAdapter(this, getSupportFragmentManager()));// NOSONAR
		viewPager.setup();
	}

	private View.OnClickListener backClickListener = new MyHabbitClickListener(this);

	@Override
	public final void onTabSelected(int index) {
		// A tap on the current tab does nothing; currentTab starts at 0 to match the pager's first
		// page.
		if (currentTab != index) {
			currentTab = index;
			viewPager.setCurrentItem(index);
		}
	}
}
