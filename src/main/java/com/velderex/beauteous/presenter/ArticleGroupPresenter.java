/*
 * Loads the user's article groups from the server and keeps them in one list that an adapter
 * shares. refresh checks connectivity, cancels any earlier request under the same tag and queues a
 * new one. GroupLoadCallback passes the reply to handleResponse only while the view is attached,
 * and handleResponse fills the list and reports to GroupView. Network failures go through
 * networkErrorListener, which also ends loading on the view. setView must be called before any
 * result can reach the screen.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.velderex.beauteous.adapter.ArticleGroupAdapter2;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.ArticleGroupListResponse;
import com.velderex.beauteous.utils.AppUtils;

import java.util.ArrayList;

public class ArticleGroupPresenter {

    public interface GroupView {

        void onLoadFinished(boolean loadFinished, String message);

        void onDataLoaded();

        void onEmpty();

        boolean isAttached();

        void onRequestHandled();
    }

    long boardId;
    private ArrayList<ArticleGroupObject> items = new ArrayList<>();

    protected GroupView view;

    private Context context;

    protected long tagPrefix;

    /**
     * Runs the shared error handling first, then tells the view that loading finished, with no
     * message.
     */
    ErrorListener networkErrorListener = new ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            super.onErrorResponse(error);
            if (view != null) {
                view.onLoadFinished(true, null);
            }
        }
    };

    public ArticleGroupPresenter(Context context) {
        this.context = context;
    }

    /**
     * Hands over the presenter's own items list, which handleResponse only clears and appends to
     * and never replaces.
     */
    public ArticleGroupAdapter2 createAdapter(Context context) {
        return new ArticleGroupAdapter2(context, items);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void refresh() {
        if (!AppUtils.isNetworkAvailable(context)) {
            if (view != null) {
                view.onLoadFinished(false, null);
            }
            return;
        }
        // Cancels a still-pending earlier refresh so that only the newest reply is handled; with
        // tagPrefix 7 the tag is "7REQUEST_CAN_CANCEL_TAG".
        RequestQueueHelper.requestQueue.cancelAll(tagPrefix + "REQUEST_CAN_CANCEL_TAG");

        // Always requests the list with "0" appended, and the callback replaces the list because
        // refresh is false and page is 1.
        Request jsObjRequest = new JsonRequest(context, ApiUrls.getBeautifyMyArticlesUrl() + "0",
                new GroupLoadCallback(this, false, 1), networkErrorListener);
        jsObjRequest.setTag(tagPrefix + "REQUEST_CAN_CANCEL_TAG");
        RequestQueueHelper.requestQueue.add(jsObjRequest);
    }

    public void setView(GroupView view) {
        this.view = view;
    }

    public void readArguments(Intent intent) {
        boardId = intent.getLongExtra("KEY_BOARD_ID", 0);
    }

    public long getGroup() {
        return boardId;
    }

    protected void handleResponse(String json, Boolean refresh, int page) {
        ArticleGroupListResponse response = com.velderex.beauteous.json.AppUtils.fromJson(json, ArticleGroupListResponse.class);
        if (response.isOk()) {
            final ArrayList<ArticleGroupObject> data = response.getObj().getListData();

            // A false refresh flag clears the old items first, so the reply replaces them; true
            // appends to them.
            if (!refresh) {
                items.clear();
            }

            if (items.isEmpty() && data.size() == 0) {

                if (view != null) {
                    view.onDataLoaded();
                    view.onEmpty();
                }

            } else {

                items.addAll(data);

                view.onDataLoaded();
            }


        } else {
            if (view != null) {
                view.onLoadFinished(true, response.getMessage());
            }
        }
    }
}
