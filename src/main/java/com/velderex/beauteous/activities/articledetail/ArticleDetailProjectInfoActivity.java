/*
 * Hosts the project info view of an article detail screen by plugging a ProjectInfoPresenter and a
 * ProjectInfoAdapter into the base detail activity. createAdapter reads data from the base class's
 * presenter field cast to ProjectInfoPresenter, so that field must already hold the presenter
 * built by createPresenter. Pull-to-refresh asks the presenter to refresh, and the adapter's
 * content-change callback then calls onRefreshDone.
 */
package com.velderex.beauteous.activities.articledetail;

import com.velderex.beauteous.adapter.article.ProjectInfoAdapter;
import com.velderex.beauteous.article.comment.ArticleDetailPresenter;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.presenter.article.ProjectInfoPresenter;
import com.velderex.beauteous.res.StringIds;

public class ArticleDetailProjectInfoActivity extends ArticleDetailBasicActivity {

    @Override
    public final com.velderex.beauteous.article.list.ArticleListAdapter createAdapter() {
	ProjectInfoAdapter adapter = new ProjectInfoAdapter(this);
	adapter.setData(((ProjectInfoPresenter) super.presenter).getData());
	adapter.setOnContentChangeListener(contentView);
	return adapter;
    }

    @Override
    public final ArticleDetailPresenter createPresenter() {
	ProjectInfoPresenter presenter = new ProjectInfoPresenter(this);
	presenter.setCallback(this);
	return presenter;
    }

  @Override
    protected final void setupHeaderBar(ItemViewHolder titleBar) {
	super.setupHeaderBar(titleBar);
	titleBar.setTitle(StringIds.project_info_title);
    }

    /**
     * Empty, so a load-more request starts no fetch and the list holds only what refresh loads.
     */
    @Override
    public final void onLoadMore() {
    }

    @Override
    public final void onRefresh() {
	((ProjectInfoPresenter) super.presenter).refresh();
    }

    /**
     * Once the list shows its new rows, the refresh ends.
     */
    com.velderex.beauteous.view.OnContentChangeListener contentView = new com.velderex.beauteous.view.OnContentChangeListener() {
	@Override
	public void onContentChange() {
	    onRefreshDone();
	}

    };

}
