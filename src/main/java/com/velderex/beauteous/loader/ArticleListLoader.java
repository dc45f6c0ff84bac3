/*
 * Loads an article area's head and its pages of articles over Volley, and keeps the articles in
 * one list shared with an ArticleAdapter. loadData starts either a refresh (the head plus page 1)
 * or the next page. Each reply is parsed, merged into the list and PageData, and reported to the
 * ListLoadListener. Every request carries one per-instance tag, so a refresh or destroy cancels
 * them together. destroy also drops the listener, and replies that arrive after that are ignored.
 */
package com.velderex.beauteous.loader;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velderex.beauteous.adapter.ArticleAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper.CacheHelper;
import com.velderex.beauteous.datamodels.AreaObject;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.ArticleGroupListResponse;
import com.velderex.beauteous.response.MDLBaseResponse;

import java.util.ArrayList;

/**
 * Loads an article area (category): its head (title, cover, labels) and its articles a page at a
 * time into the adapter it makes, telling its ListLoadListener how each load goes.
 */
public class ArticleListLoader {

    /**
     * Load types for the listener and for failed; only LIST touches listLoading and leads to
     * onLoadComplete.
     */
    public static final short LOAD_STATE_HEAD = 1;
    public static final short LOAD_STATE_LIST = 2;

    final Context context;
    final long areaId;
    /**
     * The hashCode keeps two loaders of the same area apart, so cancelling one loader's requests
     * leaves the other's running, e.g. "area_7_12345".
     */
    final String tag;
    /**
     * The adapter holds this same list, so changes made here show after notifyDataSetChanged.
     */
    final ArrayList<ArticleGroupObject> articles = new ArrayList<ArticleGroupObject>();
    final ArticleAdapter adapter;
    final PageData pageData = new PageData();
    ListLoadListener loadListener;
    /** The last page loaded, 0 before the first. */
    int pageNumber;
    /**
     * Set when a page request starts and cleared by its reply or failure; while it is set,
     * next-page calls are dropped.
     */
    boolean listLoading;

    public ArticleListLoader(Context context, long areaId) {
        this.context = context;
        this.areaId = areaId;
        this.tag = "area_" + areaId + "_" + hashCode();
        this.adapter = new ArticleAdapter(context, articles);
    }

    public void setLoadListener(ListLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public ArticleAdapter getAdapter() {
        return adapter;
    }

    public PageData getPageData() {
        return pageData;
    }

    /**
     * next false: the head and the first page again (a page already loading is dropped); next
     * true: the page after the last one, unless a page is still loading.
     */
    public void loadData(boolean next) {
        if (next && listLoading) {
            return;
        }
        if (!next) {
            // Cancelling by tag drops the head and page still in flight, so their stale replies
            // cannot reach the refreshed list.
            CacheHelper.cancelRequests(tag);
            loadHead();
        }
        // After pages 1 and 2, pageNumber is 2, so a next load asks for page 3.
        loadPage(next ? pageNumber + 1 : 1);
    }

    public void destroy() {
        CacheHelper.cancelRequests(tag);
        // With no listener, replies still arriving are parsed but change nothing and report
        // nothing.
        loadListener = null;
    }

    void loadHead() {
        if (loadListener != null) {
            loadListener.onLoadStart(LOAD_STATE_HEAD, false);
        }
        send(ApiUrls.getAreaUrl(areaId), LOAD_STATE_HEAD, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                MDLBaseResponse<AreaObject> reply = AppUtils.parseResponse(result,
                        new TypeToken<MDLBaseResponse<AreaObject>>() { }.getType());
                if (loadListener == null) {
                    return;
                }
                // A reply without an area counts as a failure, reported as not a network
                // exception.
                if (reply.isOk() && reply.getObj() != null) {
                    pageData.area = reply.getObj();
                    loadListener.onLoaded(pageData.area, null, LOAD_STATE_HEAD);
                } else {
                    loadListener.onLoadFailure(LOAD_STATE_HEAD, false);
                }
            }
        });
    }

    void loadPage(final int page) {
        listLoading = true;
        if (loadListener != null) {
            loadListener.onLoadStart(LOAD_STATE_LIST, page > 1);
        }
        send(ApiUrls.getAreaArticlesUrl(areaId, page), LOAD_STATE_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // Cleared before parsing, so even a bad reply lets the next page load.
                listLoading = false;
                ArticleGroupListResponse reply = AppUtils.fromJson(result, ArticleGroupListResponse.class);
                if (loadListener == null) {
                    return;
                }
                // Each missing layer of the reply is a failure, followed by onLoadComplete so the
                // screen can end its loading state.
                if (reply == null || !reply.isOk() || reply.getObj() == null || reply.getObj().getListData() == null) {
                    loadListener.onLoadFailure(LOAD_STATE_LIST, false);
                    loadListener.onLoadComplete();
                    return;
                }
                ArrayList<ArticleGroupObject> list = reply.getObj().getListData();
                if (page == 1) {
                    articles.clear();
                }
                articles.addAll(list);
                // pageNumber moves only on success, so a failed next page is asked for again with
                // the same number.
                pageNumber = page;
                // Only an empty page ends paging; a short page that is not empty leaves hasMore
                // true.
                pageData.hasMore = !list.isEmpty();
                if (!articles.isEmpty()) {
                    // Once articles have been shown this stays false, even if a later refresh
                    // comes back empty.
                    pageData.isFirstLoad = false;
                }
                adapter.notifyDataSetChanged();
                // Only this page's pictures go to the listener, not those of earlier pages.
                ArrayList<PicObject> pictures = new ArrayList<PicObject>();
                for (ArticleGroupObject article : list) {
                    if (article.getPhotoes() != null) {
                        pictures.addAll(article.getPhotoes());
                    }
                }
                loadListener.onLoaded(pageData.area, pictures, LOAD_STATE_LIST);
                loadListener.onLoadComplete();
            }
        });
    }

    /** No network: the load fails at once, not as a network exception. */
    void send(String url, final short loadType, Response.Listener<String> listener) {
        // Offline, the load fails at once with networkException false; a Volley error reports true
        // instead.
        if (!com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(context)) {
            failed(loadType, false);
            return;
        }
        JsonRequest request = new JsonRequest(context, url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                failed(loadType, true);
            }
        });
        request.prepare();
        request.setTag(tag);
        CacheHelper.addRequest(request);
    }

    void failed(short loadType, boolean networkException) {
        // Only a list failure clears listLoading, so a failed head never unblocks a page load
        // still running.
        if (loadType == LOAD_STATE_LIST) {
            listLoading = false;
        }
        if (loadListener != null) {
            loadListener.onLoadFailure(loadType, networkException);
            if (loadType == LOAD_STATE_LIST) {
                loadListener.onLoadComplete();
            }
        }
    }
}
