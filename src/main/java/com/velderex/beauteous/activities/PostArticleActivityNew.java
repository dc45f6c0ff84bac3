package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.adapter.PostArticleAdapter;
import com.velderex.beauteous.controller.AnalyticsUtils;
import com.velderex.beauteous.presenter.PostArticlePresenter;
import com.velderex.beauteous.presenter.PostArticleView;
import com.velderex.beauteous.resource.ActivityAnimIds;
import com.velderex.beauteous.resource.IdRes;
import com.velderex.beauteous.resource.LayoutIds;
import com.velderex.beauteous.views.XListView;

/**
 * View side of PostArticlePresenter. The presenter loads data and calls back onDataChanged,
 * onLoadFinished and onDataRefreshed.
 */
public class PostArticleActivityNew extends BaseActivity implements PostArticleView {

    ViewGroup topContainer, bottomContainer;

    // 下拉刷新，上拉加载更多相关的变量声明：
    private XListView listView;
    private ImageView backButton;
    private PostArticleAdapter adapter;
    PostArticlePresenter presenter;
    private TextView emptyHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsUtils.trackEvent(this, "publish");
        setContentView(LayoutIds.postArticle);
        // The intent is parsed once per instance. attachView runs on every onCreate.
        if (presenter == null) {
            // Built with the application context. The presenter reaches this activity only through
            // attachView.
            presenter = new PostArticlePresenter(getApplicationContext());
            presenter.parseIntent(getIntent());
        }
        presenter.attachView(this);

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
        // initList runs before the toggles. Pull-to-refresh and load-more are both off, so the
        // list never pages.
        listView.initList();
        listView.setPauseOnScroll(true);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);

        listView.updateFooter();
        // The adapter comes from the presenter and is set only once.
        if (adapter == null) {
            adapter = presenter.createAdapter(this);
            listView.setAdapter(adapter);
        }
        listView.setOnItemClickListener(new ListItemClickListener(this));

        // Runs after the adapter is set, so the first onDataChanged has an adapter to notify.
        presenter.loadData();

        // Posted so it runs after the first layout pass of topContainer.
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
    public final void onDataChanged() {

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The hint shows only while the presenter has no data. INVISIBLE keeps its layout space.
        emptyHint.setVisibility(presenter.hasData() ? View.INVISIBLE : View.VISIBLE);

    }

    @Override
    public final void onLoadFinished() {
        if (listView != null) {
            listView.updateFooter();
        }
    }

    @Override
    public final boolean isFinishingActivity() {
        return isFinishing();
    }

    @Override
    public final void onRefreshRequested() {
        resetListState();
    }

    @Override
    public final void onDataRefreshed() {
        // Skips view updates if a refresh ends after finish() was called.
        if (!isFinishing()) {
            resetListState();
            emptyHint.setVisibility(presenter.hasData() ? View.INVISIBLE : View.VISIBLE);

        }
    }

    /**
     * Uses the close animations. Back uses a separate pair.
     */
    public final void exitWithAnimation() {
        finish();
        overridePendingTransition(ActivityAnimIds.closeEnterAnim, ActivityAnimIds.closeExitAnim);

    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(ActivityAnimIds.backEnterAnim, ActivityAnimIds.backExitAnim);
    }

}
