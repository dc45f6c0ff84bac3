/*
 * Pull-to-refresh list that plugs in this package's header and footer views and can append one
 * extra, non-selectable footer after the base footer.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PullToRefreshListView extends XListView {

    XFooterView footerView2;
    View footerExtraView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    @Override
    protected XFooterView createFooterView(Context context) {
        // The footer is also kept in footerView2.
        this.footerView2 = new MDLListFooterView(context);
        return footerView2;
    }

    @Override
    protected XHeaderView createHeaderView(Context context) {
        return new MDLListHeaderView(context, null);
    }

    @Override
    protected void addFooterOnce() {
        super.addFooterOnce();
        // footerExtraView is added only if it is already set when the base calls this method.
        if (null != footerExtraView) {
            addFooterView(footerExtraView, null, false);
        }
    }
}
