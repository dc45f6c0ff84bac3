/*
 * Shows a tabbed article list whose tabs are loaded by a tab presenter for the tab type given in
 * the intent. The activity acts as the presenter's view and receives the tab items, a header name,
 * or a call to stop loading, which shows the no-data view. The tabs live in one tab fragment,
 * which is reused when already attached. A timed registry listener stores the latest event while
 * the screen is away, and onResume either passes collected ids to the fragment or tells it which
 * tab changed.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.fragments.ArticleListTabFragment;
import com.velderex.beauteous.presenter.ArticleTabPresenter;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class ArticleListTabActivity extends BaseActivity implements ArticleTabPresenter.TabView {
    ArticleTabPresenter presenter;
    int tabType;
    NoDataTipView noDataView;
    ArticleListTabFragment tabFragment;
    ItemViewHolder headerBar;
    String title;

    private ArrayList<Long> pendingIds = new ArrayList<>();
    /**
     * Index from the last event, used by types 0 and 2. It is -1 when no event is pending.
     */
    private int pendingIndex = -1;

    private int pendingEventType = -1;

    ListenerRegistry.Listener eventListener = new ListenerRegistry.Listener() {

        @Override
        public void onTimed(int eventType, int id, long lid) {

            // Only the latest event type and index are kept, while ids from type 1 events
            // accumulate in pendingIds.
            pendingEventType = eventType;
            pendingIndex = id;

            switch (eventType) {
                case 1:
                    pendingIds.add(lid);
                    break;
            }

        }
    };

    @Override
    public void showDetail(String name) {
        if (headerBar != null)
            headerBar.showHeaderText(name);
    }

    @Override
    public void hideLoading() {
        hideProgress();
        // Type 2 of the no-data view is shown when loading stops. Tapping it hides it and asks the
        // presenter to load again.
        noDataView.showWithType(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListenerRegistry.addTimedListener(eventListener);
        Intent intent = getIntent();
        tabType = intent.getIntExtra("KEY_TAB_TYPE", -1);
        title = intent.getStringExtra("titleBar_title_key");
        // Without a tab type there is nothing to load, so the screen closes before the presenter
        // exists. The null check in onDestroy covers this case.
        if (tabType == -1) {
            finish();
            return;
        }

        presenter = new ArticleTabPresenter(this, tabType);
        presenter.setView(this);

        setContentView(R.layout.activity_article_list);

        initViews();

        presenter.loadTabs(getIntent());
    }

    @Override
    protected void onDestroy() {
        ListenerRegistry.removeTimedListener(eventListener);
        if (presenter != null) {
            // Nulling the presenter makes the retry click in initViews skip loading once the
            // activity is destroyed.
            presenter.detach();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Type 1 with ids updates the fragment's selection, and types 2 and 0 refresh the tab at
        // pendingIndex. Both markers are reset afterwards, so each stored event is acted on at
        // most once.
        if (pendingEventType == 1 && (!pendingIds.isEmpty())) {
            ArticleListTabFragment frag = tabFragment;
            if (frag != null)
                frag.updateSelectedIds(pendingIds);
            pendingIds.clear();
        } else if (pendingEventType == 2 || pendingEventType == 0) {
            if (tabFragment != null) {
                tabFragment.notifyTabChanged(pendingIndex);
            }
        }
        pendingIndex = -1;
        pendingEventType = -1;
    }

    protected void initViews() {
        noDataView = (NoDataTipView) findViewById(R.id.noDataView);
        noDataView.setOnClickListener(new SafeClickListener() {

            @Override
            public void onSafeClick(View v) {
                noDataView.setVisibility(View.GONE);
                ArticleTabPresenter p = presenter;
                if (p != null) {
                    p.loadTabs(getIntent());
                }
            }
        });

        headerBar = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        headerBar.hideDivider();

        headerBar.showHeaderText(title);
        headerBar.showLeftIcon(R.drawable.btn_back_selector);
        headerBar.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });

        headerBar.setDoubleTapListener(new ItemViewHolder.DoubleTapListener() {

            @Override
            public void onDoubleTap() {
                ArticleListTabFragment frag = tabFragment;
                if (frag != null)
                    frag.scrollToTop();
            }
        });

    }

    @Override
    public void showTabs(ArrayList<ArticleListTabFragment.TabItem> items, int defaultIndex) {
        hideProgress();
        // A null tab list closes the screen.
        if (items == null) {
            finish();
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        String tag =  ArticleListTabFragment.getFragmentTag();
        tabFragment = (ArticleListTabFragment) fm.findFragmentByTag(tag);
        if (tabFragment == null) {
            // An index passed in the intent overrides the presenter's default, but only when the
            // fragment is first created.
            int index = getIntent().getIntExtra("defaultIndex", defaultIndex);
            tabFragment = new ArticleListTabFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("items", items);
            bundle.putInt("defaultIndex", index);
            tabFragment.setArguments(bundle);
            tabFragment.setHeader(headerBar);
            fm.beginTransaction().replace(R.id.container,  tabFragment,tag).commitAllowingStateLoss();
        } else {
            // A restored fragment has the new items and the presenter's default index written into
            // its existing arguments. It is then shown instead of replaced, and unlike the other
            // branch this ignores the intent's defaultIndex.
            Bundle bundle = tabFragment.getArguments();
            tabFragment.setHeader(headerBar);
            bundle.putSerializable("items", items);
            bundle.putInt("defaultIndex", defaultIndex);
            fm.beginTransaction().show(tabFragment).commitAllowingStateLoss();
        }
    }

}
