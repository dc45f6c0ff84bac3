/*
 * Lists article groups fetched for the stored user and lets each one be published to, edited or
 * opened. Loading goes through scrollToTop, from loadData or, when lazy loading is off, from
 * onActivityCreated; it returns the list to the top and posts a refresh. The list's
 * refreshListener then queues one request for page 0, with ArticleGroupListCallback and
 * BeautifyErrorListener as its handlers. onDestroy cancels any request still queued under the
 * fragment tag.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.velderex.beauteous.adapter.ArticleGroupAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class MyBeautifyMainFragment extends LazyLoadFragment{
    /**
     * Tapping the empty view hides it and refreshes straight away, without first returning to the
     * top.
     */
    View.OnClickListener retryClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            noDataView.setVisibility(View.INVISIBLE);
            listView.refreshNow();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isLazyLoad()) {
            scrollToTop();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_publish_beautify_main, null);
        return rootView;
    }

    @Override
    public String getFragmentName() {
        return getFragmentTag();
    }

    public static String getFragmentTag() {
        return "com.velderex.beauteous.fragments.MyBeautifyMainFragment";
    }

    /**
     * The load triggered by LazyLoadFragment is the same reload from the top.
     */
    @Override
    protected void loadData() {
        scrollToTop();
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.refreshNow();
                }
            });
        }
    }

    /**
     * Finds the views and binds the adapter to a new, empty dataList. removeArticles,
     * showLoadError and the click handler all read this list. Because onLoadMore is empty,
     * load-more is left finished with no more data.
     */
    @Override
    protected void initView(View rootView) {
        noDataView = (NoDataTipView) rootView.findViewById(R.id.nodata_view);
        noDataView.setVisibility(View.INVISIBLE);
        noDataView.setOnClickListener(retryClickListener);
        listView = (XListView) rootView.findViewById(R.id.list_content);
        listView.setLoadMoreFinished(true);
        listView.setRefreshListener(refreshListener);
        listView.setNoMoreData();
        listView.setDividerHeight(0);
        dataList = new ArrayList<ArticleGroupObject>();
        adapter = new ArticleGroupAdapter(mActivity, dataList);
        adapter.setItemClickListener(itemClickListener);
        listView.setAdapter(adapter);
    }
    /**
     * Null until initView runs; removeArticles checks for that.
     */
    ArrayList<ArticleGroupObject> dataList;
    ArticleGroupAdapter adapter;
    XListView listView;
    NoDataTipView noDataView;


    /**
     * A refresh hides the empty view. With network and stored user info, it queues one request;
     * without user info it only stops the refresh indicator, and without network it shows the
     * no-network error.
     */
    XListView.LoadListener refreshListener = new XListView.LoadListener() {
        @Override
        public void onRefresh() {
            noDataView.setVisibility(View.INVISIBLE);
            if (AppUtils.isNetworkAvailable(mActivity)) {
                UserInfoStore userInfoStore = new UserInfoStore(mActivity);
                if (userInfoStore.hasUserInfo()) {
                    // Page index 0 is appended to the URL, so each refresh loads the first page
                    // only.
                    String url = ApiUrls.getBeautifyMyArticlesUrl() + "0";
                    Request<String> request = new JsonRequest(
                            mActivity,
                            url, new ArticleGroupListCallback(MyBeautifyMainFragment.this, false), new BeautifyErrorListener(MyBeautifyMainFragment.this));
                    // The tag lets onDestroy cancel this request through RequestQueueHelper.
                    request.setTag(getFragmentTag());
                    RequestQueueHelper.requestQueue.add(request);
                } else {
                    listView.stopRefresh();
                }
            } else {
                showLoadError(false);
            }

        }

        @Override
        public void onLoadMore() {
        }
    };

    /**
     * Ignores taps while the list is refreshing. Otherwise it reads the Integer position from the
     * view's tag and, by the tapped view's id, publishes to, edits or opens the group at that
     * position in dataList.
     */
    View.OnClickListener itemClickListener = new SafeClickListener() {

        @Override
        public void onSafeClick(View v) {
            if (listView != null && listView.isRefreshing()) {
                return;
            }
            int id = v.getId();
            Integer position = (Integer) v.getTag();
            if (id == R.id.button_article_publish) {
                ArticleGroupObject item = dataList.get(position);
                SNSForwardController.appendBeautifyContent(mActivity, item, 1000, true);
            } else if (id == R.id.button_edit) {
                ArticleGroupObject item = dataList.get(position);
                SNSForwardController.toEditProjectInfo(mActivity, -1, item, false);
            } else if (id == R.id.linear_enter) {
                long groupId = dataList.get(position).getGid();
                SNSForwardController.toArticleGroupDetails(mActivity, groupId);
            }
        }
    };

    /**
     * ids must not be null, since its size is read first. Every loaded group is checked against
     * every id, and the matches are removed in one removeAll. For example, groups with ids 5, 7
     * and 9 and ids [7, 9] leave only group 5. An emptied list shows empty-view type 1 and marks
     * no more data; without an adapter nothing is redrawn.
     */
    public void removeArticles(ArrayList<Long> ids) {
        int length = ids.size();
        if(dataList !=null) {
            ArrayList<ArticleGroupObject> removed = new ArrayList<ArticleGroupObject>();
            for(ArticleGroupObject object: dataList) {
                for(int i=0;i<length;i++) {
                    if(ids.get(i).longValue() == object.getGid()) {
                        removed.add(object);
                        break;
                    }
                }
            }
            dataList.removeAll(removed);
            if(adapter!= null) {
                adapter.notifyDataSetChanged();
                if(dataList.isEmpty()) {
                    listView.setNoMoreData();
                    noDataView.showWithType(1);
                }
            }
        }

    }

    /**
     * A server error shows the network-exception tip, and any other error the no-network tip. Both
     * indicators stop, and an empty dataList shows empty-view type 2.
     */
    protected void showLoadError(boolean isServerError) {
        if (isServerError) {
            showTip(R.string.error_network_exception);
        } else {
            showTip(R.string.error_has_not_network);
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        if (dataList.isEmpty()) {
            noDataView.showWithType(2);
        }
    }

    /**
     * Requests tagged with this fragment's tag are cancelled, so Volley delivers none of their
     * replies afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestQueueHelper.cancelRequests(getFragmentTag());
    }
}
