/*
 * A pull-to-refresh list that uses MDLHeaderView as its header and a footer with its icon hidden.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshListViewNoIcon extends PullToRefreshListView {

	public PullToRefreshListViewNoIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final XHeaderView createHeaderView(Context context) {
		return new MDLHeaderView(context);
	}
	
	@Override
	protected final XFooterView createFooterView(Context context) {
		// The icon is hidden before the footer is handed back to the list.
		MDLFooterViewNoIcon footer = new MDLFooterViewNoIcon(context);
		footer.hideIcon();
		return footer;
	}


}
