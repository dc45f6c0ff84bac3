/*
 * Drives the article comment page. handleIntent reads the article and skip ids.
 * requestArticleGroupNum fetches the group counts, and its callback loads page 1. loadComments
 * then fetches pages that onCommentsLoaded merges into comments, keeping minPage..maxPage as the
 * loaded window. Posting and deleting change comments in place. Every change ends in rebuildItems,
 * which rebuilds the adapter's flat rows while holding the adapter's lock and tells the view where
 * to scroll. skipId, jumpMode and the page window are shared by these steps and carry over between
 * calls.
 */
package com.velderex.beauteous.article.comment;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.velderex.beauteous.R;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.article.list.CellTag;
import com.velderex.beauteous.article.list.ListItem;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.WriteCommentDraftController;
import com.velderex.beauteous.datamodels.ArticleGroupNumObject;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.WriteCommentInfo;
import com.velderex.beauteous.datamodels.listitem.MenuPopWindowItem;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.presenter.PageView;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.ArticleGroupNumResponse;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.response.CommentResponseContent;
import com.velderex.beauteous.response.CommentsResponse;
import com.velderex.beauteous.response.PostCommentResponse;
import com.velderex.beauteous.upload.PublishTaskLauncher;
import com.velderex.beauteous.utils.AppUtils;
import lib.core.util.log.Logger;

import java.util.ArrayList;

import org.apache.http.util.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListPresenter extends UserRelationPresenter {

    CommentListAdapter adapter;

    long articleId;

    /**
     * Loaded comments in display order: earlier pages are prepended and later pages appended.
     * rebuildItems reads this list and uses item positions as indexes into it.
     */
    ArrayList<CommentObject> comments = new ArrayList<CommentObject>();
    /**
     * Comments posted from this page that were put at the front of comments. They are removed from
     * comments before an earlier page is prepended, so they do not end up above it.
     */
    ArrayList<CommentObject> addedComments = new ArrayList<CommentObject>();

    /**
     * Lowest and highest page currently merged. loadPreviousPage requests minPage - 1 and
     * loadNextPage requests maxPage + 1.
     */
    int minPage, maxPage;
    ArticleGroupNumObject articleGroupNum;

    /**
     * -1 means no target comment. While it is set, the next load uses the skip URL and ignores the
     * page number. onCommentsLoaded clears it after one response, whether it succeeded or failed.
     */
    long skipId;
    boolean fromSkip;

    /**
     * Set by jumpToPage while the list starts above page 1. It is passed to rebuildItems as
     * withHeader, so the type-21 row stays on top until page 1 is loaded.
     */
    boolean jumpMode;

    public CommentListPresenter(Context context) {
        super(context);
        adapter = new CommentListAdapter();
    }

    /**
     * Returns false only when the article id extra is missing; the -1 defaults for both ids act as
     * "absent" markers elsewhere.
     */
    @Override
    public boolean handleIntent(Intent intent) {
        articleId = intent.getLongExtra("INTENT_KEY_ID_KEY", -1);
        skipId = intent.getLongExtra("INTENT_KEY_SKIP_ID", -1);
        fromSkip = intent.getBooleanExtra("INTENT_FROM_SKIP_KEY", false);
        if (articleId == -1) {
            return false;
        }
        return true;
    }

    /**
     * True while no comments are held, either before the first page merges or after a reset clears
     * the list.
     */
    @Override
    public boolean isReady() {
        return comments.isEmpty();
    }

    /**
     * Only re-lays out rows already held, without a header row or a reset scroll, and refreshes
     * the draft hint; an empty list is left alone.
     */
    @Override
    protected void onLoginStateChanged() {
        if (!comments.isEmpty()) {
            rebuildItems(false, false);
            refreshHintName();
        }
    }

    @Override
    protected void notifyRetry() {
        super.notifyRetry();
        resetLoadingItem();
    }

    /**
     * Undoes the highlight that loadComments puts on the top row for a previous-page load. It runs
     * on retry and when there is no network.
     */
    public void resetLoadingItem() {
        CommentListAdapter adapter = this.adapter;
        // item type 21 is the "load previous page" item at the top of the list
        if (!adapter.items.items.isEmpty()
                && adapter.items.items.get(0).viewType == 21) {
            adapter.items.items.get(0).highlighted = false;
        }
        PageView view = this.view;
        if (view != null) {
            view.refreshList(-1);
        }
    }

    public CommentListAdapter getAdapter() {
        return adapter;
    }

    public ArrayList<CommentObject> getComments() {
        return comments;
    }

    public long getArticleId() {
        return articleId;
    }

    /**
     * -1 until the article-group counts have loaded.
     */
    public int getPageCount() {
        if (articleGroupNum == null) {
            return -1;
        }
        return articleGroupNum.getPageCount();
    }

    public ArrayList<MenuPopWindowItem> createMenuItems() {
        ArrayList<MenuPopWindowItem> menuItems = new ArrayList<MenuPopWindowItem>();
        // The extra topic-list entry is offered only when the page was opened with the skip flag.
        if (fromSkip) {
            MenuPopWindowItem item = new MenuPopWindowItem(appContext.getString(R.string.topic_list), R.drawable.arrow_item_icon);
            menuItems.add(item);
        }
        MenuPopWindowItem item = new MenuPopWindowItem(appContext.getString(R.string.article_list), R.drawable.post_item_icon);
        menuItems.add(item);
        return menuItems;
    }

    public void requestArticleGroupNum() {
        if (AppUtils.isNetworkAvailable(appContext)) {
            // Called before every new count or page request, so only the latest one is expected to
            // deliver.
            cancelRequests();
            String url = ApiUrls.ShopApiUrls.getArticleGroupNumUrl(articleId);
            Request<String> request = new JsonRequest(appContext, url,
                    new ArticleGroupNumCallback(this), errorListener);
            request.setTag(commentTag);
            RequestQueueHelper.instance.addRequest(request);
        } else {
            showNoNetwork();
        }
    }

    public void loadNextPage() {
        int nextPage = maxPage + 1;
        loadComments(nextPage, false, false);
    }

    public void loadPreviousPage() {
        int previousPage = minPage - 1;
        loadComments(previousPage, false, true);
    }

    /**
     * Uses the stored draft for this article. If there is none, it creates one whose hint is the
     * write-comment string, then hands the draft's hint to the view.
     */
    public void refreshHintName() {
        String hintName = appContext.getString(R.string.write_comment);
        WriteCommentInfo commentDraft = WriteCommentDraftController.getDraft(articleId);
        if (commentDraft == null && !TextUtils.isEmpty(hintName)) {
            commentDraft = WriteCommentDraftController.createDraft(articleId, null, articleId);
            commentDraft.hintName = hintName;
        }

        PageView view = this.view;
        if (view != null) {
            view.setCommentDraft(1, 0, articleId, commentDraft.hintName);
        }
    }

    /**
     * The first page load is chained here, so comments are never fetched before articleGroupNum is
     * set.
     */
    protected void onArticleGroupNumLoaded(ArticleGroupNumResponse response) {
        articleGroupNum = response.getObj();
        loadComments(1, false, false);
    }

    /**
     * reset=true makes onCommentsLoaded drop the current list and start the window at pageNo.
     */
    public void jumpToPage(int pageNo) {
        jumpMode = true;
        loadComments(pageNo, true, false);
    }

    /**
     * page, reset and previous are captured by the listener and passed unchanged to
     * onCommentsLoaded, which uses them to decide how to merge.
     */
    protected void loadComments(final int page, final boolean reset, final boolean previous) {
        if (AppUtils.isNetworkAvailable(appContext)) {
            cancelRequests();
            String url;
            if (skipId != -1) {
                url = ApiUrls.ShopApiUrls.getSkipCommentsUrl(articleId, skipId);
            } else {
                url = ApiUrls.ShopApiUrls.getCommentsByArticleGroupUrl(articleId, page);
            }
            // Highlights the existing top row while the earlier page is in flight;
            // resetLoadingItem clears it again.
            if (previous) {
                CommentListAdapter adapter = this.adapter;
                if (!adapter.items.items.isEmpty()
                        && adapter.items.items.get(0).viewType == 21) {
                    adapter.items.items.get(0).highlighted = true;
                }
                PageView view = this.view;
                if (view != null) {
                    view.refreshList(-1);
                }
            }
            Request<String> request = new JsonRequest(appContext, url, new Response.Listener() {

                @Override
                public void onResponse(Object response) {
                    final String jsonString = (String) response;
                    Logger.debug("response : ", jsonString);
                    // The response is ignored if the view has detached, so no state changes after
                    // the page closes.
                    PageView view = CommentListPresenter.this.view;
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    CommentsResponse commentsResponse = com.velderex.beauteous.json.AppUtils.fromJson(jsonString,
                            CommentsResponse.class);
                    onCommentsLoaded(commentsResponse, page, reset, previous);
                }
            }, errorListener);
            request.setTag(commentTag);
            RequestQueueHelper.instance.addRequest(request);
        } else {
            showNoNetwork();
            resetLoadingItem();
        }
    }

    /**
     * Merges one page according to the request that produced it, updates the page window and
     * rebuilds. On a failed response it only clears skipId and reports the error.
     */
    protected void onCommentsLoaded(CommentsResponse response, int pageNo, boolean reset, boolean previous) {
        if (response.isOk()) {
            CommentResponseContent content = response.getObj();
            ArrayList<CommentObject> comments = content.getListData();
            // && binds before ||, so the list clears for reset or for page 1 outside jump mode.
            // Example: after jumpToPage(3), walking back to page 1 with previous=true keeps the
            // list and prepends page 1, because jumpMode is still true.
            if (pageNo == 1 && !jumpMode || reset) {
                this.comments.clear();
                addedComments.clear();
                refreshHintName();
                requestManager.clearSeen();
            }
            int count = 0;
            if (comments != null) {
                count = comments.size();
                requestManager.filterNewComments(comments);
                if (previous) {
                    if (addedComments.size() > 0) {
                        this.comments.removeAll(addedComments);
                        addedComments.clear();
                    }
                    // The new page list is reused as the merged list, so older content ends up
                    // after it.
                    comments.addAll(this.comments);
                    this.comments = comments;
                } else {
                    this.comments.addAll(comments);
                }
            }

            // Example: jumpToPage(4) sets minPage=maxPage=4; a previous load of 3 sets minPage to
            // 3, and a next load of 5 sets maxPage to 5.
            if (previous) {
                minPage = pageNo;
            } else {
                maxPage = pageNo;
                if (reset) {
                    minPage = pageNo;
                }
            }

            // A skip load does not use the requested page, so the server-reported page becomes the
            // upper bound.
            if (skipId != -1) {
                maxPage = content.getPn();
            }

            // Cleared before rebuildItems so the header row disappears in the same rebuild that
            // adds page 1.
            if (jumpMode) {
                if (minPage == 1) {
                    jumpMode = false;
                }
            }
            // skipId is still set at this point, so the rebuild receives it as the pending comment
            // id before it is cleared below.
            rebuildItems(jumpMode, reset);
            // count is the size of the received page, so an empty page reports state 1 even if
            // earlier pages are shown.
            if (count > 0) {
                if (view != null) {
                    if (jumpMode) {
                        view.setLoadState(0);
                    } else {
                        view.setLoadState(2);
                    }
                    view.setLoadState(3);
                }
            } else {
                if (view != null) {
                    view.setLoadState(1);
                }
            }

            skipId = -1;
        } else {
            skipId = -1;
            handleError(response);
        }
    }

    /**
     * Publishes the draft stored under id. type 0 posts a comment on the article group; type 2
     * posts a reply to the comment whose cid is the draft's id. Any other type, or a missing
     * draft, returns without a request.
     */
    public void submitComment(final int type, final long id) {

        WriteCommentInfo commentDraft = WriteCommentDraftController.getDraft(id);
        if (commentDraft == null) {
            return;
        }

        if (type == -1) {
            return;
        }

        long commentId = commentDraft.id;
        String url = null;
        switch (type) {
            case 0:
                url = ApiUrls.ShopApiUrls.getArticleGroupCommentPublishUrl(commentId);
                break;
            case 2:
                url = ApiUrls.ShopApiUrls.getCommentPublishUrl(commentId);
                break;
            default:
                return;
        }

        // Only image file paths are handed to the publish task.
        ArrayList<String> imagesPath = new ArrayList<String>();
        ArrayList<ImageBean> images = commentDraft.images;
        if (images != null) {
            for (ImageBean imageBean : images) {
                imagesPath.add(imageBean.getImagePath());
            }
        }
        // If building the JSON fails, the error is printed and the task still starts with whatever
        // fields were already set.
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("content", commentDraft.content);
            if (commentDraft.mQuoteArticle != null) {
                JSONObject jsonOjbect = new JSONObject();
                jsonOjbect.put("gid", commentDraft.mQuoteArticle.getGid());
                requestParams.put("referArticleGroup", jsonOjbect);
            }
            UserInfoObject toUser = commentDraft.toUser;
            if (toUser != null) {
                String userJson = com.velderex.beauteous.json.AppUtils.toJson(toUser);
                JSONObject userJsonObject = new JSONObject(userJson);
                requestParams.put("touser", userJsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PublishTaskLauncher task = new PublishTaskLauncher(appContext, url, requestParams, imagesPath);
        task.setListener(new PublishTaskLauncher.EmptyProgressListener() {

            @Override
            public void onStart() {
                PageView view = CommentListPresenter.this.view;
                if (view != null) {
                    view.onPublishStart();
                }
            }

            @Override
            public void onResult(int statusCode, String response) {
                final String jsonString = "response : " + response;
                if (!android.text.TextUtils.isEmpty(response)) {
                    PostCommentResponse postCommentResponse = com.velderex.beauteous.json.AppUtils.fromJson(response,
                            PostCommentResponse.class);
                    // The draft is removed only after the server accepts the post; on error it is
                    // kept.
                    if (postCommentResponse.isOk()) {
                        WriteCommentDraftController.removeDraft(id);
                        switch (type) {
                            case 0:
                                if (view != null) {
                                    view.showToast(appContext.getString(R.string.sumbit_comment_success));
                                }
                                CommentObject commentObject = postCommentResponse.getObj();
                                // Takes the same lock as rebuildItems, so the list edit and the
                                // rebuild happen together.
                                synchronized (adapter) {
                                    comments.add(0, commentObject);
                                    // Recorded so a later previous-page merge removes it from the
                                    // front of comments.
                                    addedComments.add(commentObject);
                                    rebuildItems(jumpMode, false);
                                }
                                break;
                            case 2:
                                if (view != null) {
                                    view.showToast(appContext.getString(R.string.sumbit_comment_success));
                                }
                                // The parent is searched only among the loaded top-level comments,
                                // matched by the cid the reply was posted to.
                                CommentObject parent = null;
                                for (CommentObject comment : comments) {
                                    if (commentId == comment.getCid()) {
                                        parent = comment;
                                        break;
                                    }
                                }
                                if (parent == null) {
                                    return;
                                }
                                synchronized (adapter) {
                                    CommentObject replyComment = postCommentResponse.getObj();
                                    parent.getSubComments().add(replyComment);
                                    // The parent's reply count is raised by one to match the
                                    // appended reply.
                                    int commentNum = parent.getCommentNum().getCommentNum();
                                    commentNum += 1;
                                    parent.getCommentNum().setCommentNum(commentNum);
                                    rebuildItems(jumpMode, false);
                                }
                                break;
                            default:
                                return;
                        }
                    } else {
                        handleError(postCommentResponse);
                    }
                }
                // Runs after success, error and a failed post with no response.
                PageView view = CommentListPresenter.this.view;
                if (view != null) {
                    view.onPublishFinish();
                    refreshHintName();
                }
            }

        });
        task.startTask();
    }

    /**
     * Removes the comment from the local list only after the server reports success. A refusal
     * shows the server's message, and no request is made without network.
     */
    public void deleteComment(final CommentObject comment) {
        if (AppUtils.isNetworkAvailable(appContext)) {
            PageView view = this.view;
            if (view != null) {
                view.showLoading(appContext.getString(R.string.deleting));
            }
            String url = ApiUrls.ShopApiUrls.getCommentDeleteUrl(comment.getCid());
            ApiRequest request = new ApiRequest(appContext, url, new Response.Listener() {

                @Override
                public void onResponse(Object response) {
                    final String jsonString = (String) response;
                    Logger.debug("response : ", jsonString);
                    PageView view = CommentListPresenter.this.view;
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    BasicResponse commentsResponse = com.velderex.beauteous.json.AppUtils.fromJson(jsonString,
                            BasicResponse.class);
                    if (commentsResponse.isOk()) {
                        // The comment is removed by object from the top-level list, then the rows
                        // are rebuilt.
                        comments.remove(comment);
                        rebuildItems(jumpMode, false);
                    } else {
                        view.showToast(commentsResponse.getMessage());
                    }
                }
            }, errorListener);
            RequestQueueHelper.instance.addRequest(request);
        } else {
            showNoNetwork();
        }
    }

    /**
     * Same flow as deleteComment, but the change goes to the parent's reply list and its reply
     * count.
     */
    public void deleteSubComment(final CommentObject parent, final CommentObject subComment) {
        if (AppUtils.isNetworkAvailable(appContext)) {
            PageView view = this.view;
            if (view != null) {
                view.showLoading(appContext.getString(R.string.deleting));
            }
            String url = ApiUrls.ShopApiUrls.getCommentDeleteUrl(subComment.getCid());
            ApiRequest request = new ApiRequest(appContext, url, new Response.Listener() {

                @Override
                public void onResponse(Object response) {
                    final String jsonString = (String) response;
                    Logger.debug("response : ", jsonString);
                    PageView view = CommentListPresenter.this.view;
                    if (view == null) {
                        return;
                    }
                    view.dismissLoading();
                    BasicResponse commentsResponse = com.velderex.beauteous.json.AppUtils.fromJson(jsonString,
                            BasicResponse.class);
                    if (commentsResponse.isOk()) {
                        parent.getSubComments().remove(subComment);
                        // Decremented by one to match the removed reply.
                        parent.getCommentNum().setCommentNum(parent.getCommentNum().getCommentNum() - 1);
                        rebuildItems(jumpMode, false);
                    } else {
                        view.showToast(commentsResponse.getMessage());
                    }
                }
            }, errorListener);
            RequestQueueHelper.instance.addRequest(request);
        } else {
            showNoNetwork();
        }
    }

    /* Common methods */

    protected void rebuildItems(boolean withHeader, boolean resetPosition) {
        // Rebuilds every row from comments and then tells the view where to scroll. resetPosition
        // scrolls to the top; otherwise it uses the position returned by addCommentItems, where -1
        // means none.
        synchronized (adapter) {
            CommentLayoutBuilder items = adapter.items;
            items.pendingCommentId = skipId;
            items.items.clear();
            int start;
            // With a header, the type-21 row takes offset 0 and comments start at 1; otherwise
            // comments start at 0.
            if (withHeader) {
                ListItem header = new ListItem();
                header.viewType = 21;
                header.depth = items.baseId + 0;
                items.items.add(header);
                start = 1;
            } else {
                start = 0;
            }
            int curPos = items.addCommentItems(start, null, comments, true, true);
            // This adapter has one section starting at 0, so its range is 0 to size - 1.
            items.baseId = 0;
            items.itemIndex = items.items.size() - 1;
            if (view == null) {
                return;
            }
            if (resetPosition) {
                view.refreshList(0);
                return;
            }
            view.refreshList(curPos);
            if (curPos == -1) {
                return;
            }
            ListItem listItem = adapter.getItem(curPos);
            // For a type-11 row, listItem.position indexes comments. The cell tag combines that
            // index, the row's depth and the comment's hash so the view can find the cell.
            if (listItem.viewType == 11) {
                CommentObject commentObject = comments.get(listItem.position);
                CellTag cellTag = new CellTag();
                cellTag.type = 5;
                cellTag.extra = listItem.depth;
                cellTag.group = listItem.position;
                cellTag.hash = commentObject.hashCode();
                if (view != null) {
                    view.locateCell(cellTag);
                }
            }
        }
    }

}
