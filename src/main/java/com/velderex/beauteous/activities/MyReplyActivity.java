/*
 * Shows the user's replies as a paged pull-to-refresh list. onCreate wires the header, list view
 * and empty-state view, then calls loadFirstPage, which resets pageIndex to 1 and queues a request
 * tagged FIRST. loadNextPage sends the current pageIndex under the tag NEXT only while loadState
 * is 1; otherwise it just ends the pull animations via stopRefresh. Each load cancels the other's
 * tag, so the two kinds of request do not stay queued together. The adapter is built over the same
 * replies list the activity holds.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.ReplyListAdapter;
import com.velderex.beauteous.controllers.RequestQueueHelper.RequestManager;
import com.velderex.beauteous.datamodels.mine.MyReplyBaseObject;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.http.HttpRequest;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.XListView;
import com.velderex.beauteous.view.XListViewListener;

import java.util.ArrayList;

/**
 * 我的回复
 * 
 */
public class MyReplyActivity extends BaseActivity {

    // context
    Context context;

    // data
    ReplyListAdapter adapter; // 适配器
    /**
     * Passed by reference to the adapter in onCreate, so the activity and the adapter share one
     * list.
     */
    ArrayList<MyReplyBaseObject> replies = new ArrayList<MyReplyBaseObject>();    // 回复列表
    /**
     * Reset to 1 by loadFirstPage; loadNextPage sends its current value without changing it.
     */
    int pageIndex = 1;                  // 页码         

    // request
    int loadState;                      // 请求状态标记 (为1时可加载下一页)

    // View
    XListView listView;
    NoDataTipView noDataView;   // 数据为空默认吐司界面

    // header
    private ImageView backButton;
    private TextView titleView;
    private ViewGroup topLayout;

    /**
     * One error listener shared by first-page and next-page requests.
     */
    ErrorListener requestListener = new ReplyRequestErrorListener(this);

    XListViewListener listListener = new ReplyListListener(this);

    private View.OnClickListener backClickListener = new ReplyBackClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 界面初始化
        setContentView(R.layout.activity_mine_my_reply);
        // Assigned before loadFirstPage runs, since the request is built with this context.
        context = this;

        // 读取界面元素
        backButton = (ImageView) findViewById(R.id.image_back_btn);
        backButton.setOnClickListener(backClickListener);
        titleView = (TextView) findViewById(R.id.title_bar_title);

        listView = (XListView) findViewById(R.id.list_content);
        adapter = new ReplyListAdapter(this, replies);
        listView.setAdapter(adapter);

        listView.setOverScrollMode(ViewGroup.OVER_SCROLL_NEVER);
        listView.setDividerHeight(0);
        listView.setFadingEdgeLength(0);
        listView.setPullRefreshEnable(true); // 默认初始化成支持下拉刷新
        listView.disablePullLoad(); // 默认初始化成不支持上拉加载
        listView.setXListViewListener(listListener);
        
        noDataView = (NoDataTipView) findViewById(R.id.noDataView);
        topLayout = (ViewGroup) findViewById(R.id.layout_top_and_home);
        setupTopAndHomeLayout(listView, topLayout);
        noDataView.setOnClickListener(new NoDataClickListener(this));

        // ---------------------------title start----------------------------

        Intent intent = getIntent();
        if (intent != null) {
        	// A missing extra yields null, which TextView shows as empty text.
        	String title = intent.getStringExtra("operation_label_title");
            titleView.setText(title);
        }
        // ---------------------------title end----------------------------

        // 请求数据
        loadFirstPage();
    }

    /** 
     * 再次刷新请求
     */
    protected final void loadFirstPage() {
    	// Dropping queued NEXT requests keeps an older next-page response from arriving after the
    	// list has been reset to page 1.
    	RequestManager.requestQueue.cancelAll("NEXT");
        pageIndex = 1;
        // The URL is built for page 1; the response goes to FirstPageResponseListener and failures
        // go to the shared requestListener.
        HttpRequest datRequest = new HttpRequest(context, ApiUrls.getMyReplyUrl(pageIndex), new FirstPageResponseListener(this), requestListener);
        datRequest.prepare();
        datRequest.setTag((Object) "FIRST");
        RequestManager.add(datRequest);
    }

    /**
     * 加载下一页
     */
    static void loadNextPage(MyReplyActivity activity) {
        // When loadState is not 1 no request is sent, but stopRefresh still ends the pull-up and
        // pull-down indicators so they do not keep spinning.
        if (activity.loadState == 1) {
            // Cancels any queued FIRST request, mirroring how loadFirstPage cancels NEXT.
            RequestManager.requestQueue.cancelAll("FIRST");
            HttpRequest datRequest = new HttpRequest(activity.context,
                    ApiUrls.getMyReplyUrl(activity.pageIndex), new NextPageResponseListener(activity), activity.requestListener);
            datRequest.prepare();
            datRequest.setTag((Object) "NEXT");
            RequestManager.add(datRequest);
        } else {
            activity.stopRefresh();
        }
    }

    /**
     * 停止拉取
     */
    final void stopRefresh() {
        // Stops both the header and the footer indicators, whichever gesture started the load.
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}
