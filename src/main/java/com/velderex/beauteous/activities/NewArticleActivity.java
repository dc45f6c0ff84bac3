/*
 * Runs a publish chooser: two panels that animate in, each with its own publish listener, and a
 * list of article groups whose items open NewArticleGroupClickListener. ArticleGroupPresenter
 * holds the data and the adapter, reads its arguments from the launching intent and reports back
 * through the GroupView methods this activity implements. onCreate creates the presenter once,
 * attaches the view, builds the list and only then calls refresh, so the callbacks find their
 * views already in place. Back closes with a slide-down transition, while closeWithFade closes
 * with a fade.
 */
package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.adapter.ArticleGroupAdapter2;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.presenter.ArticleGroupPresenter;
import com.velderex.beauteous.views.AnimatorEndListener;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

public class NewArticleActivity extends BaseActivity implements ArticleGroupPresenter.GroupView {

    ArticleGroupPresenter presenter;

    private XListView articleList;

    private TextView emptyTipView;

    private ImageView backButton;
    private ViewGroup leftPanel, rightPanel;
    private ArticleGroupAdapter2 adapter;

    @Override
    public void onDataLoaded() {
        if (adapter != null)
            adapter.notifyDataSetChanged();

        emptyTipView.setVisibility(presenter.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onEmpty() {
        if (articleList != null) {
            articleList.setNoMoreData();
        }
    }

    @Override
    public boolean isAttached() {
        // The presenter checks this before touching views, so results arriving after finish() are
        // dropped.
        return !isFinishing();
    }

    @Override
    public void onRequestHandled() {
        stopListRefresh();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish() so the exit uses the slide-down animation instead of the default.
        overridePendingTransition(R.anim.dialog_in_up, R.anim.dialog_out_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records a "publish" analytics event on every creation of the screen.
        AnalyticsHelper.trackEvent(getActivity(), "publish");
        setContentView(R.layout.activity_new_article);

        if (presenter == null) {
            // Built with the application context rather than the activity; the activity reaches
            // the presenter only through setView.
            presenter = new ArticleGroupPresenter(getApplicationContext());
            presenter.readArguments(getIntent());
        }
        presenter.setView(this);

        backButton = (ImageView) findViewById(R.id.left_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        leftPanel = (ViewGroup) findViewById(R.id.news_choose_group);
        leftPanel.setOnClickListener(new NewArticlePublishListener(this));
        rightPanel = (ViewGroup) findViewById(R.id.news_chose_news_group);
        rightPanel.setOnClickListener(new NewArticleSendNoteListener(this));

        emptyTipView = (TextView) findViewById(R.id.news_choose_null_note);
        articleList = (XListView) findViewById(R.id.list_content);
        articleList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        articleList.setFadingEdgeLength(0);
        articleList.setFooterDisabled(true);
        articleList.setLoadMoreFinished(true);

        // Pull-refresh and paging are both off, so a single refresh call supplies the whole list.
        articleList.setPullRefreshEnabled(false);
        articleList.setLoadMoreEnabled(false);
        articleList.setNoMoreData();

        if (adapter == null) {
            // The presenter builds the adapter over its own data, so notifyDataSetChanged in
            // onDataLoaded shows what it loaded.
            adapter = presenter.createAdapter(this);
            articleList.setAdapter(adapter);
        }
        articleList.setOnItemClickListener(new NewArticleGroupClickListener(this));

        presenter.refresh();

        // Posted so it runs after layout. Each panel starts at half size and transparent, waits
        // 300 ms, then fades in and grows to 1.15 over 250 ms before settling to 1.0 over another
        // 250 ms, 800 ms in all.
        leftPanel.post(new Runnable() {

            @Override
            public void run() {
                leftPanel.setScaleX(0.5f);
                leftPanel.setScaleY(0.5f);
                leftPanel.setAlpha(0f);

                leftPanel.animate().setInterpolator(new AccelerateDecelerateInterpolator())
                        .alpha(1f).scaleX(1.15f).scaleY(1.15f).setDuration(250).setStartDelay(300)
                        .setListener(new AnimatorEndListener() {
                            @Override
                            public void onAnimationEnd(Animator arg0) {
                                // setListener(null) matters because a view's animator keeps its
                                // listener; without it the settle step's end would call this
                                // listener again and restart the animation.
                                leftPanel.animate().setInterpolator(new AccelerateDecelerateInterpolator())
                                        .alpha(1f).scaleX(1f).scaleY(1f).setDuration(250).setStartDelay(0).setListener(null);
                            }
                        });


                rightPanel.setScaleX(0.5f);
                rightPanel.setScaleY(0.5f);
                rightPanel.setAlpha(0f);
                rightPanel.animate().setInterpolator(new AccelerateDecelerateInterpolator())
                        .alpha(1f).scaleX(1.15f).scaleY(1.15f).setDuration(250).setStartDelay(300)
                        .setListener(new AnimatorEndListener() {
                            @Override
                            public void onAnimationEnd(Animator arg0) {
                                rightPanel.animate().setInterpolator(new AccelerateDecelerateInterpolator())
                                        .alpha(1f).scaleX(1f).scaleY(1f).setDuration(250).setStartDelay(0).setListener(null);
                            }
                        });
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Closes with a fade transition instead of the slide used by back.
     */
    public void closeWithFade() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Skipped once finishing. Otherwise it stops both list indicators and updates the empty-tip
     * visibility from the presenter.
     */
    protected void refreshState() {
        if (isFinishing())
            return;

        stopListRefresh();

        emptyTipView.setVisibility(presenter.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    protected void stopListRefresh() {
        if (articleList != null) {
            articleList.stopLoadMore();
            articleList.stopRefresh();
        }
    }

    @Override
    public void onLoadFinished(boolean fromCache, String msg) {
        // The cache flag and message are ignored; every finished load only refreshes the list
        // state.
        refreshState();
    }
}
