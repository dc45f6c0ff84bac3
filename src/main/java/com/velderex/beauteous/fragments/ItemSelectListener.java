package com.velderex.beauteous.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Rows are hospital, doctor, price in that order, so the row position is the input type to open.
 */
class ItemSelectListener implements AdapterView.OnItemClickListener {
	final EditProjectInfoFragment owner;

	ItemSelectListener(EditProjectInfoFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.openInputFragment(position);
	}
}
