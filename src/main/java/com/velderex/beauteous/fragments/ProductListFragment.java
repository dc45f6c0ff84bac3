/*
 * Shows a ContentFragment list whose pages are loaded by a CommodityListPresenter instead of the
 * base screen's loader.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;

import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.presenter.CommodityListPresenter;

/**
 * Commodities for a NoteListActivity (entry type 30).
 */
public class ProductListFragment extends ContentFragment {

    @Override
    protected BaseListLoader createPresenter(Context context) {
        return new CommodityListPresenter(context);
    }
}
