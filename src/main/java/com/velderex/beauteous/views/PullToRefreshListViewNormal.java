/*
 * Variant of PullToRefreshListView whose footer has hideEmptyBottom applied; the header is the
 * same.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshListViewNormal extends PullToRefreshListView {

	public PullToRefreshListViewNormal(Context context) {
		super(context);
	}

	public PullToRefreshListViewNormal(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected XFooterView createFooterView(Context context) {
	    // This local is not the inherited footerView2 field, which this override leaves unset.
	    MDLListFooterView footerView2 = new MDLListFooterView(context);
        footerView2.hideEmptyBottom();
		return footerView2;
	}

	@Override
	protected XHeaderView createHeaderView(Context context) {
		return new MDLListHeaderView(context, null);
	}
}
