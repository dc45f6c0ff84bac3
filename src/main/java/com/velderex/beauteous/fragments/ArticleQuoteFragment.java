/*
 * Reuses the article list screen as a picker, where tapping an article ends the activity and
 * returns that article as its result. The list comes from a GuessListPresenter. A loading header
 * is added to the list hidden at first. It stays hidden while progress shows and becomes visible
 * again when progress ends. Once the presenter is in guess mode, hiding the header removes it for
 * good.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velderex.beauteous.controllers.PageActions;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.presenter.GuessListPresenter;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

/**
 * 文章引用
 */
public class ArticleQuoteFragment extends ListArticleFragment implements PageActions {

    /**
     * The presenter from this factory decides guess mode, which is what the header methods check.
     */
    @Override
    protected BaseListLoader createPresenter(Context aContext) {
        return new GuessListPresenter(aContext);
    }

    /**
     * Progress and the header are inverse: the header is hidden or removed while loading.
     */
    @Override
    public void showProgress() {
        hideQuoteHeader();
    }

    /**
     * Does nothing once hideQuoteHeader has removed the header and set it to null.
     */
    @Override
    public void hideProgress() {
        if (headerView != null) {
            headerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshData() {
    }

    /**
     * The header is added as a non-selectable item and starts GONE. It only appears after the
     * first hideProgress.
     */
    @Override
    public void addHeader() {
        if (listView != null) {
            headerView = this.mActivity.getLayoutInflater().inflate(R.layout.guess_loading_header,
                    null);
            listView.addHeaderView(headerView, null, false);
            headerView.setVisibility(View.GONE);
        }

    }

    /**
     * The adapter is created once and reused when the view is rebuilt. The first refresh is posted
     * so it runs after the list is attached and laid out. lastRefreshTime records when that
     * refresh began.
     */
    @Override
    protected void bindAdapter() {
        if (adapter == null) {
            adapter = presenter.createAdapter();
        }
        adapter.setClickListener(quoteClickListener);
        listView.setAdapter(adapter);
        listView.setRefreshListener(refreshListener);
        presenter.showFooterView();
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.refreshNow();
                lastRefreshTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * Handles taps on list items whose tag is an ActionTag. Only action type 200 is acted on.
     */
    public SafeClickListener quoteClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            Object tag = view.getTag();
            if (tag != null && tag instanceof ActionTag) {
                ActionTag actionTag = (ActionTag) tag;
                if (actionTag.getmActionType() == 200) {

                    // Taps are ignored during a refresh, so an article cannot be returned from a
                    // list that is being replaced.
                    if (listView != null && listView.isRefreshing()) {
                        return;
                    }

                    Object data = actionTag.getValue();
                    if (data != null) {
                        ArticleGroupObject articleGroup = (ArticleGroupObject) data;
                        // 隐藏键盘
                        InputViewUtils.hideKeyboard(getActivity(), listView);
                        // Returns the article under "quote_article_key" with RESULT_OK. It then
                        // finishes the activity, so the caller receives it in onActivityResult.
                        Intent intent = new Intent();
                        intent.putExtra("quote_article_key", articleGroup);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                        mActivity.overridePendingTransition(R.anim.scale_in, R.anim.move_out_right);
                    }
                }
            }
        }
    };

    /**
     * Always hides the header. It also detaches it from the list and drops the reference, but only
     * in guess mode, so later hideProgress calls cannot show it again.
     */
    public void hideQuoteHeader() {
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
            if (presenter != null && presenter instanceof GuessListPresenter) {
                if (((GuessListPresenter)presenter).isGuessMode()) {
                    listView.removeHeaderView(headerView);
                    headerView = null;
                }
            }
        }       
    }
    
    /**
     * Only turns on guess mode. The header is removed the next time hideQuoteHeader runs.
     */
    public void showQuoteHeader() {
        if (presenter != null && presenter instanceof GuessListPresenter) {
            ((GuessListPresenter) presenter).setGuessMode(true);
        }
    }
}
