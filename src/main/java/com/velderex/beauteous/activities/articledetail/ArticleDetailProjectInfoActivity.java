package com.velderex.beauteous.activities.articledetail;

import com.velderex.beauteous.adapter.article.ProjectInfoAdapter;
import com.velderex.beauteous.helper.TitleBarHelper;
import com.velderex.beauteous.presenter.article.ArticleDetailPresenter;
import com.velderex.beauteous.presenter.article.ProjectInfoPresenter;
import com.velderex.beauteous.res.StringIds;

public class ArticleDetailProjectInfoActivity extends ArticleDetailBasicActivity {

    @Override
    public final com.velderex.beauteous.adapter.article.ArticleDetailAdapter createAdapter() {
	ProjectInfoAdapter adapter = new ProjectInfoAdapter(this);
	adapter.setData(((ProjectInfoPresenter) super.presenter).getData());
	adapter.setOnContentChangeListener(contentView);
	return adapter;
    }

    @Override
    public final ArticleDetailPresenter presenter() {
	ProjectInfoPresenter presenter = new ProjectInfoPresenter(this);
	presenter.setCallback(this);
	return presenter;
    }

  @Override
    protected final void configureMenu(TitleBarHelper titleBar) {
	super.configureMenu(titleBar);
	titleBar.setTitle(StringIds.project_info_title);
    }

    @Override
    public final void onLoadFinished() {
    }

    @Override
    public final void refreshData() {
	((ProjectInfoPresenter) super.presenter).refresh();
    }

    /**
     * Inside the anonymous class, ArticleDetailProjectInfoActivity.super is needed to reach the
     * base activity's onContentChange rather than this listener's own method.
     */
    com.velderex.beauteous.view.OnContentChangeListener contentView = new com.velderex.beauteous.view.OnContentChangeListener() {
	@Override
	public void onContentChange() {
	    ArticleDetailProjectInfoActivity.super.onContentChange();
	}

    };

}
