/*
 * Drives the older single content page from intent extras to a comment list drawn by an
 * ArticleContentAdapter that shares the comments list. initFromIntent must run first, since the
 * articleId it sets goes into every URL; loadData then fetches the article by id when needed and
 * chains into loadComments(1), while loadNextPage appends later pages. sendReply publishes a saved
 * draft and reloads, and deleteComment removes one comment and records its id. Results and
 * failures reach the screen only through the callback, via message and onDataLoaded.
 */
package com.velderex.beauteous.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.ArticleContentAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.WriteCommentDraftController;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.WriteCommentInfo;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.response.ArticleDetailResponse;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.response.CommentsResponse;
import com.velderex.beauteous.upload.PublishTaskLauncher;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter of the older single content page: one article (handed in whole, or by id when the
 * page is opened from an article) and the pages of comments on it. Comments deleted here are kept
 * for the caller.
 */
public class ArticleSingleContentPresenter {

    Activity activity;
    ArticlePresenterCallback callback;
    ArticleObject article;
    /**
     * -1 until initFromIntent runs; then the handed-in article's id, else the INTENT_KEY_ID_KEY
     * extra, which also defaults to -1.
     */
    long articleId = -1;
    boolean fromArticle;
    int refType;
    /**
     * Number of the last comment page loaded. It changes only when a page succeeds, so after a
     * failed loadNextPage the next call asks for the same page again.
     */
    int page = 1;
    /**
     * The same list object the adapter renders; it is only cleared and refilled, never replaced,
     * so notifyDataSetChanged after each change is enough to redraw.
     */
    ArrayList<CommentObject> comments = new ArrayList<>();
    ArrayList<Long> deletedIds = new ArrayList<>();
    ArticleContentAdapter adapter;

    /**
     * Shared by every request here: after the base logging it reports one generic network error
     * text through the callback, whatever the failure was.
     */
    ErrorListener errorListener = new ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            super.onErrorResponse(error);
            message(activity.getString(R.string.error_network_exception));
        }
    };

    public ArticleSingleContentPresenter(Activity activity) {
        this.activity = activity;
        adapter = new ArticleContentAdapter(activity, comments);
    }

    public void setCallback(ArticlePresenterCallback callback) {
        this.callback = callback;
    }

    /**
     * INTENT_CONTENT_KEY holds the article; KEY_IS_FROM_ARTICLE with INTENT_KEY_ID_KEY opens it by
     * id, KEY_REF_TYPE tells what it was opened from. False when no article was handed in.
     */
    public boolean initFromIntent(Intent intent) {
        article = (ArticleObject) intent.getSerializableExtra("INTENT_CONTENT_KEY");
        fromArticle = intent.getBooleanExtra("KEY_IS_FROM_ARTICLE", false);
        refType = intent.getIntExtra("KEY_REF_TYPE", 0);
        // For example, a handed-in article with aid 42 sets articleId to 42 and the id extra is
        // not read.
        articleId = article != null ? article.getAid() : intent.getLongExtra("INTENT_KEY_ID_KEY", -1);
        adapter.setArticle(article);
        // False also when only an id was passed; the screen then depends on loadData to fetch the
        // article by that id.
        return article != null;
    }

    public boolean isFromArticle() {
        return fromArticle;
    }

    public int getContentType() {
        return article != null ? article.getType() : 0;
    }

    public boolean hasRightButton() {
        return fromArticle;
    }

    public int getRefType() {
        return refType;
    }

    public ArticleContentAdapter getAdapter() {
        return adapter;
    }

    public ArticleObject getArticle() {
        return article;
    }

    public long getArticleId() {
        return articleId;
    }

    public String getDraftText() {
        WriteCommentInfo draft = WriteCommentDraftController.getDraft(articleId);
        return draft != null ? draft.content : null;
    }

    public ArrayList<Long> getDeletedIds() {
        return deletedIds;
    }

    /** An empty comment draft of this article is dropped when the page is left. */
    public void updateCache() {
        WriteCommentInfo draft = WriteCommentDraftController.getDraft(articleId);
        // A draft that still has text or any image is kept.
        if (draft != null && TextUtils.isEmpty(draft.content) && draft.images.isEmpty()) {
            WriteCommentDraftController.removeDraft(articleId);
        }
    }

    /** The first page of comments, after the article itself when only its id is known. */
    public void loadData() {
        // With no article yet, comments load only after the article request succeeds, so a failed
        // detail request shows no comments.
        if (article == null) {
            JsonRequest request = new JsonRequest(activity, ApiUrls.ShopApiUrls.getArticlesUrl(articleId),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String result) {
                            ArticleDetailResponse response = AppUtils.fromJson(result, ArticleDetailResponse.class);
                            if (response.isOk() && response.getObj() != null) {
                                article = response.getObj();
                                adapter.setArticle(article);
                                loadComments(1);
                            } else {
                                message(response.getMessage());
                            }
                        }
                    }, errorListener);
            RequestQueueHelper.requestQueue.add(request);
        } else {
            loadComments(1);
        }
    }

    public void loadNextPage() {
        loadComments(page + 1);
    }

    /**
     * pageNum is final so the listener can tell a reload (1) from an appended page and record it
     * in page.
     */
    void loadComments(final int pageNum) {
        JsonRequest request = new JsonRequest(activity, ApiUrls.ShopApiUrls.getCommentsByArticleUrl(articleId, pageNum),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        CommentsResponse response = AppUtils.fromJson(result, CommentsResponse.class);
                        if (!response.isOk()) {
                            message(response.getMessage());
                            return;
                        }
                        ArrayList<CommentObject> list = response.getObj().getListData();
                        // Page 1 replaces the list and later pages append; loading page 2 after
                        // page 1 keeps both. Clearing waits for success, so a failed reload keeps
                        // the old rows.
                        if (pageNum == 1) {
                            comments.clear();
                        }
                        // A page with no list still counts as loaded.
                        if (list != null) {
                            comments.addAll(list);
                        }
                        page = pageNum;
                        adapter.notifyDataSetChanged();
                        if (callback != null) {
                            callback.onDataLoaded();
                        }
                    }
                }, errorListener);
        RequestQueueHelper.requestQueue.add(request);
    }

    /**
     * Posts the draft the input page saved: type 1 comments on the article, any other type replies
     * to the comment the draft names. The list reloads once the server has it.
     */
    public void sendReply(int replyType, final long draftId) {
        // The draft is looked up by draftId, not articleId; with no saved draft nothing is sent.
        WriteCommentInfo draft = WriteCommentDraftController.getDraft(draftId);
        if (draft == null) {
            return;
        }
        // For a reply, the draft's own id names the comment being answered.
        String url = replyType == 1 ? ApiUrls.ShopApiUrls.getArticleCommentPublishUrl(articleId)
                : ApiUrls.ShopApiUrls.getCommentPublishUrl(draft.id);
        JSONObject params = new JSONObject();
        try {
            params.put("content", draft.content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < draft.images.size(); i++) {
            images.add(draft.images.get(i).getImagePath());
        }
        PublishTaskLauncher launcher = new PublishTaskLauncher(activity, url, params, images);
        launcher.setListener(new PublishTaskLauncher.EmptyProgressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(int statusCode, String result) {
                // An empty reply is ignored without any message, and the draft is kept.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                BasicResponse response = AppUtils.fromJson(result, BasicResponse.class);
                if (response.isOk()) {
                    WriteCommentDraftController.removeDraft(draftId);
                    message(activity.getString(R.string.submit_success));
                    // Reloads from page 1; because article is set by now, loadData skips the
                    // detail request and only refetches the comments.
                    loadData();
                } else {
                    message(response.getMessage());
                }
            }
        });
        launcher.startTask();
    }

    /** Deletes the comment at the given place in the list; its id goes back to the caller. */
    public void deleteComment(int position) {
        // position must be a valid index into comments. The object, not the index, is kept, so
        // removal still finds it even if rows shift before the reply arrives.
        final CommentObject comment = comments.get(position);
        ApiRequest request = new ApiRequest(activity, ApiUrls.ShopApiUrls.getCommentDeleteUrl(comment.getCid()),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        BasicResponse response = AppUtils.fromJson(result, BasicResponse.class);
                        if (response.isOk()) {
                            comments.remove(comment);
                            // Ids accumulate for the page's lifetime; getDeletedIds hands back
                            // this same list.
                            deletedIds.add(comment.getCid());
                            adapter.notifyDataSetChanged();
                        } else {
                            message(response.getMessage());
                        }
                    }
                }, errorListener);
        RequestQueueHelper.requestQueue.add(request);
    }

    /**
     * Without a callback the text is dropped.
     */
    void message(String text) {
        if (callback != null) {
            callback.onMessage(text);
        }
    }
}
