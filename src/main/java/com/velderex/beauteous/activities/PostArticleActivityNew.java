/*
 * Displays a list backed by ArticleGroupPresenter, with an empty-state hint. onCreate wires the
 * back button, the top and bottom containers and list item clicks to helper listeners. It then
 * builds the adapter through the presenter and requests a refresh. The presenter's callbacks
 * update the adapter, the footer and the hint, and stop any refresh or load-more indicator.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.adapter.ArticleGroupAdapter2;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.presenter.ArticleGroupPresenter;
import com.velderex.beauteous.res.ActivityAnimIds;
import com.velderex.beauteous.res.IdRes;
import com.velderex.beauteous.res.LayoutIds;
import com.velderex.beauteous.views.XListView;

/**
 * View side of ArticleGroupPresenter. The presenter loads data and calls back onDataLoaded,
 * onEmpty and onLoadFinished.
 */
public class PostArticleActivityNew extends BaseActivity implements ArticleGroupPresenter.GroupView {

    ViewGroup topContainer, bottomContainer;

    // 下拉刷新，上拉加载更多相关的变量声明：
    private XListView listView;
    private ImageView backButton;
    private ArticleGroupAdapter2 adapter;
    ArticleGroupPresenter presenter;
    private TextView emptyHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.trackEvent(this, "publish");
        setContentView(LayoutIds.postArticle);
        // The presenter and the adapter are created only when null, so a second onCreate on the
        // same instance reuses them. The presenter takes the application context and reads its
        // arguments from the launch intent.
        if (presenter == null) {
            presenter = new ArticleGroupPresenter(getApplicationContext());
            presenter.readArguments(getIntent());
        }
        // The view is attached on every create, before refresh is requested below.
        presenter.setView(this);

        backButton = (ImageView) findViewById(IdRes.backButton);
        backButton.setOnClickListener(new ArticleBackClickListener(this));
        topContainer = (ViewGroup) findViewById(IdRes.topContainer);
        topContainer.setOnClickListener(new ImageMenuClickListener(this));
        bottomContainer = (ViewGroup) findViewById(IdRes.bottomContainer);
        bottomContainer.setOnClickListener(new OperationClickListener(this));

        emptyHint = (TextView) findViewById(IdRes.emptyHint);

        listView = (XListView) findViewById(IdRes.listView);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setFadingEdgeLength(0);
        listView.initList();
        listView.setPauseOnScroll(true);
        // Both pull gestures are off, so the list never starts a load by itself.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);

        // Runs before the adapter is set. onEmpty updates the footer again later.
        listView.updateFooter();
        if (adapter == null) {
            adapter = presenter.createAdapter(this);
            listView.setAdapter(adapter);
        }
        listView.setOnItemClickListener(new ListItemClickListener(this));

        presenter.refresh();

        // Posted to the container's queue, so the runnable runs on the UI thread after onCreate
        // returns.
        topContainer.post(new DeferredLayoutRunnable(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 重置listView状态
     */
    private void resetListState() {
        if (listView != null) {
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    @Override
    public final void onDataLoaded() {

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The hint shows only when the presenter reports no data. INVISIBLE keeps the hint's
        // layout space while it is hidden.
        emptyHint.setVisibility(!presenter.isEmpty() ? View.INVISIBLE : View.VISIBLE);

    }

    @Override
    public final void onEmpty() {
        if (listView != null) {
            listView.updateFooter();
        }
    }

    @Override
    public final boolean isAttached() {
        // Turns false as soon as finish has been called, even before the activity is destroyed.
        return !isFinishing();
    }

    @Override
    public final void onRequestHandled() {
        resetListState();
    }

    @Override
    public final void onLoadFinished(boolean fromCache, String msg) {
        // Ignored once the activity is finishing. Otherwise it stops the indicators and updates
        // the hint the same way whether or not the data came from cache.
        if (!isFinishing()) {
            resetListState();
            emptyHint.setVisibility(!presenter.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        }
    }

    public final void exitWithAnimation() {
        // Finishes with close animations. onBackPressed below does the same with back animations
        // and skips the default back handling.
        finish();
        overridePendingTransition(ActivityAnimIds.closeEnterAnim, ActivityAnimIds.closeExitAnim);

    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(ActivityAnimIds.backEnterAnim, ActivityAnimIds.backExitAnim);
    }

}
