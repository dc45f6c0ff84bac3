/*
 * Shows a list loaded by an IncomeListLoader and binds the presenter's adapter to the list
 * directly, without calling the base class binding.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;

import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.presenter.IncomeListLoader;

public class DefaultListFragment extends ListBaseFragment2 {

    @Override
    protected BaseListLoader createPresenter(Context context) {
        return new IncomeListLoader(context);
    }

    @Override
    protected void bindAdapter() {
        // An existing adapter is reused on rebinding. Only the first bind asks the presenter for a
        // new one.
        if (adapter == null) {
            adapter = presenter.createAdapter();
        }
        listView.setAdapter(adapter);
        scrollToTop();
    }
}
