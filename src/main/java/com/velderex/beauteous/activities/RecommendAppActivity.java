/*
 * Shows a paged list of recommended apps fetched as JSON, with pull-to-refresh, load-more paging
 * and a download action when a row is tapped. The XListView's load listener drives loadApps. Its
 * response handler merges pages into appList, records the page number and whether more pages
 * exist, and switches the no-data tip between its states. Requests carry a FIRST or NEXT tag by
 * kind. The list reloads from page 1 on every resume.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.adapter.RecommendAppAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.RecommendAppObject;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.RecommendAppsResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

/**
 * 推荐应用
 *
 */
public class RecommendAppActivity extends BaseActivity {
    
    private RecommendAppAdapter adapter;
    
    private ArrayList<RecommendAppObject> appList = new ArrayList<RecommendAppObject>();
    
    private XListView listView;
    
    /**
     * Holds the last page that loaded successfully. It changes only on a good response, so a
     * failed load-more asks for the same next page again.
     */
    private int page = 1;
    /**
     * Becomes false once a page comes back with no items.
     */
    private boolean hasMore = true;
    
    private NoDataTipView noDataTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_app_activity);
        
        initViews();
        initHeaderBar();
        
        setupAdapter();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (listView != null) {
            // Posting defers the refresh until the view's message queue runs it, after layout, and
            // this happens on every resume, including the first.
            listView.post(new Runnable() {

                @Override
                public void run() {
                    listView.refreshNow();
                }});
        }
    }
    
    public void setupAdapter() {
        // The adapter is created once, so repeated calls only reattach the same instance.
        if (adapter == null) {
            adapter = new RecommendAppAdapter(getActivity(), appList);
        }
        
        listView.setAdapter(adapter);
    }
    
    public void initViews() {
        listView = (XListView)findViewById(R.id.xListView);
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        listView.setRefreshListener(refreshListener);
        listView.setFadingEdgeLength(0);
        listView.setFooterDisabled(true);
        // The list starts with load-more marked finished; loadApps resets this flag after each
        // good page.
        listView.setLoadMoreFinished(true);

        listView.setNoMoreData();
        View headerView = LayoutInflater.from(this).inflate(R.layout.recommend_app_header_view, null);
        // The header is added as non-selectable, so positions seen by the click listener include
        // it.
        listView.addHeaderView(headerView, null, false);
        
        noDataTip = (NoDataTipView) findViewById(R.id.noDataView);
        
        noDataTip.setOnClickListener(new SafeClickListener() {

            @Override
            public void onSafeClick(View v) {
                noDataTip.setVisibility(View.INVISIBLE);
                listView.refreshNow();
            }
        });
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Taps are ignored while a refresh is running.
                if (listView != null && listView.isRefreshing()) return;
                
                // The view's own adapter wraps the header, so the raw position indexes it
                // directly, and a null item is skipped.
                RecommendAppObject r = (RecommendAppObject)adapterView.getAdapter().getItem(position);
                if (r == null) return;
                
                BaseForwardController.toDownload(getActivity(), r.getDownloadUrl());
                
            }}); 
    }
    
    protected void initHeaderBar() {
        ItemViewHolder header = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        header.setLeftIcon(R.drawable.btn_back_selector);
        header.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        header.showHeaderTextRes(R.string.recommend_app_title);
        header.setDoubleTapListener(new ItemViewHolder.DoubleTapListener() {

            @Override
            public void onDoubleTap() {
                // Scrolls to the top only when the list has items.
                if (listView != null && adapter != null && !adapter.isEmpty()) {
                    listView.setSelection(0);
                }
            }
        });
    }
    
    protected void showLoadError(boolean isNetworkError) {
        // A true flag shows the network-exception toast; false, used when no network is available,
        // shows the no-network toast.
        if (isNetworkError) {
            showToast(R.string.error_network_exception);
        } else {
            showToast(R.string.error_has_not_network);
        }
        listView.stopLoadMore();
        listView.stopRefresh();
        
        // Tip state 2 appears only when no items are listed; with items already showing, the error
        // is only toasted.
        if (appList.isEmpty()) {
            noDataTip.showTip(2);
        }
    }
    
    public void loadApps(final boolean loadMore, final int currentPage) {
        noDataTip.setVisibility(View.INVISIBLE);
        if (AppUtils.isNetworkAvailable(getActivity())) {
            // a load-more cancels pending first-page requests and a refresh cancels pending load-more requests
            RequestQueueHelper.requestQueue.cancelAll(loadMore ? "FIRST" : "NEXT");
            JsonRequest request = new JsonRequest(getActivity(), ApiUrls.getRecommendAppsUrl(currentPage), new Response.Listener() {

                @Override
                public void onResponse(Object response) {
                    String json = (String)response;
                    // Responses that arrive after the activity starts finishing are dropped.
                    if (!isFinishing()) {
                        listView.stopLoadMore();
                        listView.stopRefresh();
                        
                        RecommendAppsResponse r = com.velderex.beauteous.json.AppUtils.fromJson(json, RecommendAppsResponse.class);
                        if (r.isOk()) {
                            ArrayList<RecommendAppObject> array = r.getObj().getListData();
                            // A refresh clears the old items only when its response arrives, so
                            // the previous list stays visible while loading.
                            if (!loadMore) {
                                appList.clear();
                            }
                            
                            // When both the list and the page are empty, tip state 1 is shown and
                            // the method returns without updating page or hasMore.
                            if (appList.isEmpty() && array.isEmpty()) {
                                adapter.notifyDataSetChanged();
                                listView.setNoMoreData();
                                noDataTip.showTip(1);
                                
                                return;
                            } else {
                                noDataTip.setVisibility(View.GONE);
                            }
                            
                            // For example, with page 3 a load-more asks for 4. Ten items give page
                            // 4 with hasMore true; zero items give page 4 with hasMore false and
                            // load-more marked finished.
                            page = currentPage;
                            hasMore = array.size() > 0;
                            
                            appList.addAll(array);
                            listView.setLoadMoreFinished(!hasMore);
                            adapter.notifyDataSetChanged();
                            
                        } else {
                            showMessage(r.getMessage());
                            if (appList.isEmpty()) {
                                noDataTip.showTip(2);
                            }
                        }
                    }
                }
                
            }, errorListener);
            
            // The tag marks the request's kind, so the next load of the other kind can cancel it.
            request.setTag(loadMore ? "NEXT" : "FIRST");
            
            RequestQueueHelper.requestQueue.add(request);
            
        } else {
            showLoadError(false);
        }
    }
    
    XListView.LoadListener refreshListener = new XListView.LoadListener() {

        @Override
        public void onLoadMore() {
            // Load-more asks for the page after the last successful one, while refresh always asks
            // for page 1.
            loadApps(true, page + 1);
        }

        @Override
        public void onRefresh() {
            loadApps(false, 1);
        }
        
    };
    
    ErrorListener errorListener = new ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            super.onErrorResponse(error);
            
            // Errors that arrive after the activity starts finishing are ignored.
            if (!isFinishing()) {
                showLoadError(true);
            }
        }
        
    };

    
}
