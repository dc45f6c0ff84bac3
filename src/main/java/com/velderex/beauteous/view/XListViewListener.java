package com.velderex.beauteous.view;

import com.velderex.beauteous.views.XListView;

/**
 * The older screens' pull listener of views.XListView: refresh on pull down, more on pull up.
 */
public interface XListViewListener extends XListView.LoadListener {
}
