/*
 * A user list for a user page, created through newInstance with the origin type and the user id
 * stored as fragment arguments.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

public class UserPageUserListFragment extends UserListFragment {

	public static UserPageUserListFragment newInstance(int type_from_where,
			long userId) {
		UserPageUserListFragment fragment = new UserPageUserListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type_from_where_key", type_from_where);
		bundle.putLong("key_userId", userId);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	protected void initView(View view) {
		super.initView(view);
		// Tapping the empty-state view hides it, starts an immediate list refresh and then calls
		// refreshIfStale.
		noDataView.setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				// INVISIBLE keeps the view's space in the layout while the reload runs.
				noDataView.setVisibility(View.INVISIBLE);
				listView.refreshNow();
				refreshIfStale();
			}
		});
	}
	
	@Override
	public String getFragmentName() {
		return "com.velderex.beauteous.fragments.UserPageUserListFragment";
	}

}
