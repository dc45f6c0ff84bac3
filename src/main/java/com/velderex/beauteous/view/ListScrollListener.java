package com.velderex.beauteous.view;

import com.velderex.beauteous.views.XListView;

/**
 * The older screens' list pull listener (XListView.setListScrollListener): refresh on pull down,
 * the next page on pull up.
 */
public interface ListScrollListener extends XListView.LoadListener {
}
