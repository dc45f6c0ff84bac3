/*
 * Shows the list of invited friends. It hosts an InviteFriendsFragment that loads from the
 * sub-users endpoint below a title bar. The back arrow goes back, and a double tap on the header
 * scrolls the list to the top.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.fragments.InviteFriendsFragment;
import com.qiyukf.unicorn.R;

public class InviteFriendsListActivity extends BaseActivity {

	private InviteFriendsFragment fragment;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before initHeader, which reads the title string through it.
		context = this;
		setContentView(R.layout.activity_with_title_bar);
		initHeader();
		initFragment();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected void initFragment() {
		fragment = new InviteFriendsFragment();
		Bundle bundle = new Bundle();
		bundle.putString("get_url_key", ApiUrls.getSubUsersUrl());
		fragment.setArguments(bundle);
		// The returned name is discarded; the transaction tag below is the class name written out
		// literally.
		fragment.getFragmentName();
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction().setCustomAnimations(R.anim.fade_in,
						R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
		// replace keeps a single fragment in the container, with fades on both entering and
		// popping.
		ft.replace(R.id.container, fragment, "com.velderex.beauteous.fragments.InviteFriendsFragment")
				.commitAllowingStateLoss();
	}

	protected void initHeader() {
		ItemViewHolder headerBar = new ItemViewHolder(this.findViewById(R.id.relative_header_bar));
		String text = context.getString(R.string.invite_friends_list_title);
		headerBar.showHeaderText(text);
		headerBar.showLeftIcon(R.drawable.btn_back_selector);
		headerBar.setLeftClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		headerBar.setDoubleTapListener(new ItemViewHolder.DoubleTapListener() {

			@Override
			public void onDoubleTap() {
				// Guards double taps that arrive before initFragment has run.
				if (fragment != null) {
					fragment.scrollToTopIfNotEmpty();
				}
			}
		});
	}
}
