/*
 * Shows a list of article groups loaded by an ArticleGroupListLoader and sends taps on list items
 * to the matching screen. The two factory methods store the request type and URL in the arguments,
 * plus either a footer flag or a top-margin flag with a map of extra parameters. bindAdapter
 * creates the adapter from the presenter, sets the header title for two request types and attaches
 * onItemClickListener, which reads an ActionTag from the tapped view and dispatches on its action
 * type. setSelectedIds lets a caller remove groups from the list by id.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.ArticleListCallback;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.TagObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.presenter.ArticleGroupListLoader;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ListArticleFragment extends ListBaseFragment2 implements ArticleListCallback {

    public static ListArticleFragment newInstance(int requestType, String url, Boolean addFooter) {
        ListArticleFragment fragment = new ListArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("request_type_key", requestType);
        bundle.putString("get_url_key", url);
        bundle.putBoolean("add_footView_key", addFooter);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Unlike the other factory, this one sets the top-margin flag and the parameter map but not
     * the footer flag.
     */
    public static ListArticleFragment newInstance(int requestType, String url, Boolean istopMargin,
            HashMap params) {
        ListArticleFragment fragment = new ListArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("request_type_key", requestType);
        bundle.putString("get_url_key", url);
        bundle.putBoolean("first_item_marginTop_10dp_key", istopMargin);
        bundle.putSerializable("map_params_key", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseListLoader createPresenter(Context context) {
        return new ArticleGroupListLoader(context);
    }

    @Override
    public void updateLoadState(int paramInt) {
        super.updateLoadState(paramInt);
    }

    /**
     * Only request type 0 logs an analytics event, and it is called only when an article group is
     * opened.
     */
    protected void trackEvent(int requestType) {
        if (requestType == 0) {
            AnalyticsHelper.trackEvent(getActivity(), "sns_oneArticle");
        }
    }

    @Override
    protected void bindAdapter() {
        // The adapter is created on the first bind only and reused after that.
        if (adapter == null) {
            adapter = presenter.createAdapter();
        }
        // Request types 38 and 37 get their own header titles; other types leave the header text
        // as it is.
        if (presenter.getRequestType() == 38) {
            headerTitleView.setText(mActivity.getString(R.string.list_item_title_for_hot_article));
        } else if (presenter.getRequestType() == 37) {
            headerTitleView.setText(mActivity.getString(R.string.list_item_title_for_classics));
        }
        adapter.setClickListener(onItemClickListener);
        listView.setAdapter(adapter);
        presenter.showFooterView();
        // Scrolls to the top only when the list is not lazily loaded and the presenter has no
        // items yet.
        if (!isLazyLoad() && presenter.hasNoItems()) {
            scrollToTop();
        }
    }

    public SafeClickListener onItemClickListener = new SafeClickListener() {

        @Override
        public void onSafeClick(View v) {
            Object tag = v.getTag();
            // Views without an ActionTag are ignored, and so are action types other than the four
            // handled below.
            if ((tag != null) && (tag instanceof ActionTag)) {

                final ActionTag actionTag = (ActionTag) tag;
                switch (actionTag.getmActionType()) {
                // article group details
                case 200:

                    // Opening details is skipped while the list is refreshing.
                    if ((listView != null) && listView.isRefreshing()) {
                        return;
                    }
                    Object value = actionTag.getValue();
                    if (value != null) {
                        ArticleGroupObject articleGroup = (ArticleGroupObject) value;
                        if (articleGroup != null) {
                            if (presenter != null) {
                                trackEvent(presenter.getRequestType());
                            }
                            SNSForwardController.toArticleGroupDetails(mActivity,
                                    articleGroup.getGid());
                        }
                    }
                    break;
                // user page
                case 204:
                    value = actionTag.getValue();
                    if (value != null) {
                        UserInfoObject userInfo = (UserInfoObject) value;
                        SNSForwardController.toUserPage(mActivity, userInfo);
                    }
                    break;
                // image gallery
                case 201:
                    value = actionTag.getValue();
                    if (value != null) {
                        ArrayList moments = (ArrayList) value;
                        if ((moments != null) && (moments.size() > 0)) {
                            // The images are opened only when the list is non-empty, and the tag's
                            // second index is passed along with them.
                            BaseForwardController.toShowImages(mActivity, moments, actionTag.getSecondIndex());
                        }
                    }
                    break;
                // tag details
                case 203:
                    value = actionTag.getValue();
                    if (value != null) {
                        TagObject tagObject = (TagObject) value;
                        SNSForwardController.toTagDetail(mActivity, tagObject);
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void setSelectedIds(ArrayList<Long> ids) {
        // Removal is left to the loader, and nothing happens when no ArticleGroupListLoader is
        // present.
        if ((presenter != null) && (presenter instanceof ArticleGroupListLoader)) {
            ((ArticleGroupListLoader) presenter).removeByIds(ids);
        }
    }

    @Override
    public String getFragmentName() {
        return "com.velderex.beauteous.fragments.ListArticleFragment";
    }
}
