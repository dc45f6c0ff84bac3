/*
 * Shows a user's home page. onCreate tries to enable an immersive status bar and, when that works,
 * sizes a header spacer to the status bar height. It then lets UserHomeLoader parse the intent,
 * finishing if that fails, and otherwise builds the title bar and starts loading. Load results and
 * the no-data tip click go through listener objects holding this activity. A RESULT_OK from
 * request 10010 reloads the page, and back press sets result 3444 when the content helper reports
 * a change.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.helpers.TitleBarHelper;
import com.velderex.beauteous.loaders.OnUserHomeLoadListener;
import com.velderex.beauteous.loaders.UserHomeLoader;
import com.velderex.beauteous.res.DrawableIds;
import com.velderex.beauteous.res.IdRes;
import com.velderex.beauteous.res.LayoutIds;
import com.velderex.beauteous.ui.UserHomeContent;
import com.velderex.beauteous.ui.UserHomeHeader;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.view.NoDataTipListener;
import com.velderex.beauteous.views.NoDataTipView;

public class UserHomePageActivityNew extends BaseActivity {

	UserHomeLoader userHomeLoader;

	UserHomeHeader pageHeaderView;

	NoDataTipView noDataTipView;

	UserHomeContent shareHelper;

	View contentView;

	View headerView;

	/**
	 * Set from enableImmersiveStatusBar; when false, headerHeight stays 0.
	 */
	boolean isHeaderSized = false;

	/**
	 * 头部高度
	 */
	int headerHeight = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Header height stays 0 when immersive mode is not enabled, so the spacer is given zero
		// height below.
		isHeaderSized = SystemUtils2.enableImmersiveStatusBar(this);
		if (isHeaderSized) {
			headerHeight = SystemUtils2.getStatusBarHeight();
		}
		userHomeLoader = new UserHomeLoader(this);
		userHomeLoader.setListener(loaderListener);
		// The intent must parse before any layout is set; if it does not, the screen closes
		// without content.
		if (!userHomeLoader.parseIntent(getIntent())) {
			finish();
		} else {
			setContentView(LayoutIds.activityUserHomePage);

			TitleBarHelper titleBar = new TitleBarHelper(
					findViewById(IdRes.userHomeTitleBar));
			titleBar.setLeftIcon(DrawableIds.backIcon);
			titleBar.setLeftClickListener(new UserHomeBackClickListener(this));

			noDataTipView = (NoDataTipView) findViewById(IdRes.noDataTipView);
			noDataTipView.setOnClickListener(noDataClickListener);

			contentView = findViewById(IdRes.contentView);
			headerView = findViewById(IdRes.headerView);
			// The spacer takes the status bar height, or 0 without immersive mode; when there are
			// no layout params, the height set in the layout stays.
			ViewGroup.LayoutParams headerLayoutParams = headerView.getLayoutParams();
			if (headerLayoutParams != null) {
				headerLayoutParams.height = headerHeight;
			}
			userHomeLoader.load();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 10010 reloads the page only on RESULT_OK and only when the loader exists.
		if (requestCode == 10010) {
			if ((resultCode == RESULT_OK) && (userHomeLoader != null)) {
				userHomeLoader.load();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Result 3444 is set only when the content helper exists and reports a change; otherwise
		// the default result stands.
		if (shareHelper != null && shareHelper.hasChanged()) {
			setResult(3444);
		}
		super.onBackPressed();
	}

	/**
	 * Field initializers run before onCreate, so both listeners already exist when onCreate
	 * registers them.
	 */
	NoDataTipListener noDataClickListener = new UserHomeNoDataListener(this);
	OnUserHomeLoadListener loaderListener = new UserHomeLoadCallback(this);
}
