package com.velderex.beauteous.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a hot-word grid item reports its grid position and text.
 */
class BackClickListener4 implements AdapterView.OnItemClickListener {
	final SearchTagFragment owner;

	BackClickListener4(SearchTagFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String tag = (String) parent.getItemAtPosition(position);
		if (owner.tagSelectedListener != null) {
			owner.tagSelectedListener.onTagSelected(position, tag);
		}
	}
}
