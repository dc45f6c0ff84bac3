/*
 * An article list fragment that differs from ListArticleFragment only in its loader.
 * createPresenter supplies a TemplateArticleListLoader, and getFragmentName returns this class's
 * full name.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;

import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.presenter.TemplateArticleListLoader;

public class ProductTabListContentFragment extends ListArticleFragment {

    @Override
    public BaseListLoader createPresenter(Context context) {
        return new TemplateArticleListLoader(context);
    }


    @Override
    public String getFragmentName() {
        return "com.velderex.beauteous.fragments.ProductTabListContentFragment";
    }
}
