/*
 * Loads the first page of an article group and turns it into a short list of rows for a page view.
 * handleIntent stores the group id, and refresh checks the network, then queues a JSON request for
 * page 1. The reply empties the inherited article list and goes to handleDetailPage.
 * onRelationChanged rebuilds items from the current group and notifies the view, and data exposes
 * those rows through getData. handleIntent must run before refresh, because the request URL is
 * built from groupId.
 */
package com.velderex.beauteous.presenter.article;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.article.comment.ArticleDetailPresenter;
import com.velderex.beauteous.article.comment.CommentItemSource;
import com.velderex.beauteous.article.list.ListItem;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.presenter.PageView;
import com.velderex.beauteous.response.ArticleGroupDetailsResponse;
import com.velderex.beauteous.utils.AppUtils;

import java.util.ArrayList;

/**
 * Presenter of a diary's project-info page: the group's operation (items, hospital, doctor, price,
 * photos before) and the commodity it was bought as, read from the group's first page.
 */
public class ProjectInfoPresenter extends ArticleDetailPresenter {

    Context context;
    long groupId;
    ArrayList<ListItem> items = new ArrayList<>();
    /**
     * A live view of items rather than a copy, so the rows onRelationChanged builds show up here
     * without handing out a new source.
     */
    CommentItemSource data = new CommentItemSource() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ListItem getItem(int index) {
            return items.get(index);
        }
    };

    public ProjectInfoPresenter(Context context) {
        super(context);
        // Keeps the application context, which outlives the screen, for the network check and the
        // request.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Falls back to -1 when the intent has no group id, and refresh would then ask for group
        // -1.
        groupId = intent.getLongExtra("INTENT_KEY_GROUP_ID", -1);
        return super.handleIntent(intent);
    }

    public void setCallback(PageView view) {
        attachView(view);
    }

    public CommentItemSource getData() {
        return data;
    }

    public void refresh() {
        if (!AppUtils.isNetworkAvailable(context)) {
            showNoNetwork();
            return;
        }
        // Only page 1 is requested, since the project info comes from the group's first page.
        String url = ApiUrls.ShopApiUrls.getArticleGroupListUrl(groupId, 1);
        JsonRequest request = new JsonRequest(context, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                getArticles().clear();
                handleDetailPage(com.velderex.beauteous.json.AppUtils.fromJson(result,
                        ArticleGroupDetailsResponse.class), 1);
            }
        }, errorListener);
        // The tag lets Volley find or cancel this request together with any others tagged
        // projectInfoTag.
        request.setTag(projectInfoTag);
        RequestQueueHelper.requestQueue.add(request);
    }

    /**
     * The rows: the operation, then a margin and the commodity when the operation has one.
     */
    @Override
    protected void onRelationChanged() {
        ArticleGroupObject group = getArticleGroup();
        // Cleared on every call, so repeated calls do not stack duplicate rows.
        items.clear();
        // With no group or no operation the list stays empty, but the view is still notified.
        if (group != null && group.getOperation() != null) {
            ListItem item = new ListItem();
            item.viewType = 2;
            item.articleGroup = group;
            items.add(item);
            // Example: an operation with a stock gives three rows (types 2, 19, 22); one without a
            // stock gives only the type 2 row.
            if (group.getOperation().getStock() != null) {
                item = new ListItem();
                item.viewType = 19;
                items.add(item);
                item = new ListItem();
                item.viewType = 22;
                item.articleGroup = group;
                item.operation = group.getOperation();
                items.add(item);
            }
        }
        if (view != null) {
            view.notifyDataChanged(-1);
        }
    }
}
