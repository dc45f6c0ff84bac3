/*
 * Click listener that forwards each onSafeClick to the NewProjectFragment it was built with,
 * through access$2700.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class OuterClickListener extends SafeClickListener {
	final NewProjectFragment fragment;

	OuterClickListener(NewProjectFragment newprojectfragment) {
		super();
		fragment = newprojectfragment;
	}

	@Override
	public void onSafeClick(View view) {
		NewProjectFragment.access$2700(fragment);
	}
}
