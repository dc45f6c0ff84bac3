/*
 * Shows a list of commodities. It reads a request type, title and URL from the intent and closes
 * if the request type is missing. Otherwise it sets the header title and hosts a
 * ListCommodityFragmentNew that loads from that URL. The back arrow goes back, and a double tap on
 * the header scrolls the list to the top.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.fragments.ListCommodityFragmentNew;
import com.qiyukf.unicorn.R;

public class ListCommodityActivity extends BaseActivity {
	public int requestType = -1;

	String title;
	String url = "";
	private ListCommodityFragmentNew fragment;
	private ItemViewHolder headerBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_list_commoditys);
		readIntent();
		// -1 is the default for a missing request_type_key, so a launch without it closes the
		// screen.
		if (requestType == -1) {
			finish();
			return;
		}
		initHeader();
		initFragment();
	}

	protected void readIntent() {
		Intent intent = this.getIntent();
		requestType = intent.getIntExtra("request_type_key", -1);
		title = intent.getStringExtra("title_key");
		url = intent.getStringExtra("get_url_key");
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void initFragment() {
		fragment = new ListCommodityFragmentNew();
		Bundle bundle = new Bundle();
		// The fragment is given 0 as its request type; the value read from the intent is used only
		// for the launch check.
		bundle.putInt("request_type_key", 0);
		bundle.putString("get_url_key", url);
		fragment.setArguments(bundle);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction().setCustomAnimations(R.anim.fade_in,
						R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
		fragment.getFragmentName();
		ft.replace(R.id.container, fragment, "com.velderex.beauteous.fragments.ListCommodityFragmentNew")
				.commitAllowingStateLoss();
	}

	protected void initHeader() {
		// The header holder is created once and reused if initHeader runs again.
		if (headerBar == null) {
			headerBar = new ItemViewHolder(this.findViewById(R.id.relative_header_bar));
		}
		headerBar.showHeaderText(title);
		headerBar
				.showLeftIcon(R.drawable.btn_back_selector);
		headerBar.setLeftClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ListCommodityActivity.this.onBackPressed();
			}
		});
		// This screen uses only the back arrow and title.
		headerBar.hideRight();
		headerBar.setDoubleTapListener(new ItemViewHolder.DoubleTapListener() {

			@Override
			public void onDoubleTap() {
				if (fragment != null) {
					fragment.scrollToTopIfNotEmpty();
				}
			}
		});
	}
}
