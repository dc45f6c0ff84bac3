/*
 * Drives an article's comment screen: it reads which article to show from the launching Intent,
 * fetches the article and its comments in pages, and turns them into list rows through the shared
 * adapter. handleIntent must run first because it sets articleId, skipId and article, which
 * loadData then uses to pick between fetching the article first, using the article passed in, or
 * reloading. Comment pages arrive in onCommentsLoaded and are merged into comments; refreshAdapter
 * then rebuilds the adapter while holding its lock and tells the view to redraw and scroll.
 * Deleting and posting change the same comments list and the stored counts locally before
 * refreshing, so the list shows the change without reloading. Every network callback does nothing
 * when view is null.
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
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.OperationObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.ShareInfo;
import com.velderex.beauteous.datamodels.TagObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.WriteCommentInfo;
import com.velderex.beauteous.datamodels.listitem.MenuPopWindowItem;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.ArticleDetailResponse;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.response.CommentResponseContent;
import com.velderex.beauteous.response.CommentsResponse;
import com.velderex.beauteous.response.PostCommentResponse;
import com.velderex.beauteous.upload.PublishTaskLauncher;
import com.velderex.beauteous.utils.DebugLog;

import java.util.ArrayList;

import org.apache.http.util.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on members inherited from UserRelationPresenter: view, appContext, relationState,
 * userInfoStore, requestManager, errorListener, contentTag, commentTag, cancelRequests,
 * handleError, loadRelation and showNoNetwork.
 */
public class ArticleCommentPresenter extends UserRelationPresenter {

    /**
     * Comes from the Intent in normal mode; in skip mode it stays null until loadArticle succeeds,
     * and onArticleLoaded replaces it on each reload.
     */
    ArticleObject article;

    /**
     * True when the screen was opened with ids instead of an article object; it also adds the
     * jump-to-article menu entry.
     */
    boolean fromSkip = false;
    boolean firstLoad = true;

    long articleId = -1;
    long skipId = -1;
    long groupId = -1;

    /**
     * Last page merged into comments, so loadNextPage asks for page + 1.
     */
    int page = 1;
    /**
     * Applied only once, on the first loadData, and then cleared.
     */
    boolean showInputState = false;

    public ArticleCommentPresenter(Context context) {
        super(context);
    }

    /**
     * Returns true only when an article id was found. articleId is reset first so an id from an
     * earlier intent cannot make this succeed. In skip mode the ids come from extras that default
     * to -1; otherwise they come from the serialized article.
     */
    @Override
    public boolean handleIntent(Intent intent)
    {
        fromSkip = intent.getBooleanExtra("INTENT_FROM_SKIP_KEY", false);
        showInputState = intent.getBooleanExtra("KEY_SHOW_INPUT_STATE", false);
        articleId = -1;

        if (fromSkip)
        {
            articleId = intent.getLongExtra("INTENT_KEY_ID_KEY", -1);
            groupId = intent.getLongExtra("INTENT_KEY_GROUP_ID", -1);
            skipId = intent.getLongExtra("INTENT_KEY_SKIP_ID", -1);
        }
        else
        {
            article = (ArticleObject) intent.getSerializableExtra("INTENT_CONTENT_KEY");
            if (article != null) {
                articleId = article.getAid();
                groupId = article.getGid();
            }
        }
        return articleId != -1;
    }

    /**
     * newComments holds comments posted from this screen since the last page-1 load; they are
     * appended to comments right away and tracked so a later page can take them out again.
     */
    ArrayList<CommentObject> comments = new ArrayList<>();
    ArrayList<CommentObject> newComments = new ArrayList<>();

    public CommentListAdapter2 getAdapter() {
        return adapter;
    }

    /**
     * Also serves as the lock for every rebuild of the list sections.
     */
    CommentListAdapter2 adapter = new CommentListAdapter2();

    public ArticleObject getArticle() {
        return article;
    }
    /**
     * Assumes getArticleGroup is non-null whenever article is set.
     */
    public ArrayList<TagObject> getTags2() {
        if (article != null) {
            return article.getArticleGroup().getTags();
        }
        return null;
    }

    public ArrayList<CommentObject> getComments() {
        return comments;
    }

    public long getGroupId() {
        return groupId;
    }

    /**
     * Returns null if any link in article, group or operation is missing.
     */
    public ArrayList<ItemObject> getItems()
    {
        if (article != null)
        {
            ArticleGroupObject articleGroup = article.getArticleGroup();
            if (articleGroup != null)
            {
                OperationObject operation = articleGroup.getOperation();
                if (operation != null)
                    return operation.getItems();
            }
        }
        return null;
    }

    @Override
    public UserInfoObject getUserInfo()
    {
        if (article != null) {
            return article.getUser();
        }
        return null;
    }

    @Override
    public boolean isReady()
    {
        return article == null;
    }

    /**
     * Rebuilds the article header from article and the current relationState before the sections
     * are recomputed; -1 asks for a refresh with no scroll target, the same value refreshAdapter
     * uses.
     */
    @Override
    protected void onRelationChanged() {

        adapter.floorSection.buildArticleLayout(article, relationState);

        synchronized (adapter)
        {
            adapter.updateSections();

            if (view != null) {
                view.refreshList(-1);
            }
        }
    }

    /**
     * Loads the follow relation only when the store holds a current user and that user is not the
     * article's author.
     */
    public void checkFollowStatus()
    {
        UserInfoObject userInfo = userInfoStore.getUserInfo();
        if (article != null && userInfo != null)
        {
            long fansId = article.getUser().getUserid();
            if (fansId != userInfo.getUserid())
            {
                loadRelation(fansId);
            }
        }
    }

    /**
     * The jump entry, when present, comes before share, so item positions depend on fromSkip.
     */
    public ArrayList<MenuPopWindowItem> getMenuItems()
    {
        ArrayList<MenuPopWindowItem> list = new ArrayList<MenuPopWindowItem>();
        if (fromSkip)
            list.add(new MenuPopWindowItem(appContext.getString(R.string.menu_item_jumpto_article), R.drawable.share_jump_article));
        list.add(new MenuPopWindowItem(appContext.getString(R.string.share), R.drawable.menu_share));
        return list;
    }

    /**
     * Needs a loaded article. A summary whose weighted length is over 60 is cut to its first 60
     * characters, e.g. 90 chars become 60; the image is the first photo's URL, or empty when there
     * are none.
     */
    public ShareInfo getShareInfo()
    {
        ShareInfo shareInfo = new ShareInfo();
        String title = article.getTitle();
        String content = article.getSummary();
        content = AppUtils.getWeightedLength(content) > 60 ?
                content.substring(0, 60) : content;
        String url = "";
        ArrayList<PicObject> pics = article.getPhotoes();
        if (pics != null && !pics.isEmpty()) {
            PicObject pic = pics.get(0);
            url = pic.getUrl();;
        }

        shareInfo.content = content;
        shareInfo.id = article.getAid();
        shareInfo.imagePic = url;
        shareInfo.title = title;
        shareInfo.type = 4;
        return shareInfo;
    }

    /**
     * With a skipId the article is fetched first and onArticleLoaded then requests the comments.
     * On the first call the article from the Intent is used directly and page 1 is requested.
     * Later calls reload the article, which in turn reloads comments from page 1.
     */
    public void loadData() {

        if (skipId != -1) {
            loadArticle();
        }
        else if (firstLoad) {
            onRelationChanged();
            firstLoad = false;
            requestComments(1);
            showInputHint();
            if (showInputState)
            {
                if (view != null) {
                    view.showInput();
                }
                showInputState = false;
            }
        } else {
            loadArticle();
        }
    }

    /**
     * Pending requests are cancelled before the new one is queued under contentTag; the reply is
     * parsed only while a view is attached.
     */
    protected void loadArticle() {

        if (com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(appContext)) {

            String articleUrl = ApiUrls.ShopApiUrls.getArticlesUrl(articleId);

            cancelRequests();

            Request<String> request = new JsonRequest(appContext, articleUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    DebugLog.d("response : ", response);
                    if (view != null) {
                        ArticleDetailResponse articleResponse = AppUtils.fromJson(response,
                                ArticleDetailResponse.class);
                        onArticleLoaded(articleResponse);
                    }
                }
            }, errorListener);

            request.setTag(contentTag);
            RequestQueueHelper.RequestManager.add(request);
        } else {
            showNoNetwork();
        }
    }

    /**
     * After a skip load, page holds the page the server reported, so paging continues from there:
     * landing on page 4 makes this load page 5.
     */
    public void loadNextPage() {
        requestComments(page + 1);
    }

    /**
     * The hint is the author's nickname when it is non-empty, otherwise the default help string. A
     * draft that already exists for articleId is kept as it is, including its hintName; a new one
     * gets the resolved hint. With no article the comment target is cleared with -1 values.
     */
    public void showInputHint()
    {
        String hint = appContext.getString(R.string.edit_userreview_help);
        if (article != null)
        {
            String nickName = article.getUser().getNickname();
            if (TextUtils.isEmpty(nickName))
                nickName = hint;
            if (!TextUtils.isEmpty(nickName)) {
                hint = nickName;
            }
            WriteCommentInfo draft = WriteCommentDraftController.getDraft(articleId);
            if (draft == null && !TextUtils.isEmpty(hint)) {
                draft = WriteCommentDraftController.createDraft(articleId, null, articleId);
                draft.hintName = hint;
            }

            if (view != null)
                view.setCommentTarget(0, 1, articleId, draft.hintName);
        }
        else
        {
            if (view != null)
                view.setCommentTarget(-1, -1, -1, null);
        }
    }

    /**
     * buildComments flattens comments into rows and returns the row to scroll to for skipId, or
     * -1. If that row's viewType is 11, a CellTag is sent to the view; its group is item.position
     * used as an index into comments, and its hash is that top-level comment's hashCode. Java
     * monitors are reentrant, so postComment can call this while already holding the adapter lock.
     */
    protected void refreshAdapter() {
        synchronized (adapter) {

            int scrollTo = adapter.buildComments(comments, skipId);
            adapter.updateSections();

            if (view != null) {
                view.refreshList(scrollTo);

                if (scrollTo != -1)
                {
                    ListItem item = adapter.getItem(scrollTo);
                    if (item.viewType == 11) {
                        CommentObject topLevel = comments.get(item.position);
                        CellTag cellTag = new CellTag();
                        cellTag.type = 5;
                        cellTag.extra = item.depth;
                        cellTag.group = item.position;
                        cellTag.hash = topLevel.hashCode();
                        if (view != null) {
                            view.onCellAction(cellTag);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reacts only when the user that was loaded is the article's author.
     */
    @Override
    public void onUserLoaded(long fansId) {

        if (article != null && article.getUser().getUserid() == fansId) {

            checkFollowStatus();
        }
    }

    /**
     * Replaces the article, redraws the header and reloads comments from page 1, which clears the
     * current lists.
     */
    protected void onArticleLoaded(ArticleDetailResponse response) {
        if (response.isOk()) {
            article = response.getObj();
            onRelationChanged();
            requestComments(1);
            checkFollowStatus();
        } else {
            handleError(response);
        }
    }

    /**
     * pageBeforeRequest is the page that was asked for. A page-1 reply clears comments, the seen
     * set in requestManager and newComments before it is merged; later pages are appended.
     */
    protected void onCommentsLoaded(CommentsResponse response, int pageBeforeRequest) {

        if (response.isOk()) {

            CommentResponseContent content = response.getObj();
            ArrayList<CommentObject> list = content.getListData();
            int size = 0;

            if (pageBeforeRequest == 1)
            {
                comments.clear();
                requestManager.clearSeen();
                newComments.clear();
            }

            if (list != null) {

                size = list.size();

                // Example: after posting 2 comments, a page 2 reply with 10 items first removes
                // those 2 from comments and then appends the 10; an empty page leaves them in
                // place.
                if (size > 0 && newComments.size() > 0) {
                    comments.removeAll(newComments);
                    newComments.clear();
                }

                // The page is passed through requestManager.filterNewComments before it is
                // appended.
                requestManager.filterNewComments(list);
                comments.addAll(list);
            }

            // a jump to a given comment reports which page it landed on
            if (skipId != -1) {
                page = content.getPn();
            } else {
                page = pageBeforeRequest;
            }

            // Runs while skipId is still set, so the scroll to the target comment happens only for
            // this reply.
            refreshAdapter();

            if (size > 0) {
                if (view != null) {
                    view.setLoadState(3);
                }
            } else {
                if (view != null) {
                    view.setLoadState(1);
                }
            }
            // Cleared whether or not the reply succeeded, so the next requests use the paged URL.
            skipId = -1;
        } else {
            skipId = -1;
            handleError(response);
        }
    }

    /**
     * pageBeforeRequest is captured by the listener so the reply handler knows which page it
     * answers; page changes only in onCommentsLoaded.
     */
    protected void requestComments(int pageBeforeRequest) {
        if (com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(appContext)) {

            cancelRequests();

            String commentUrl = null;
            // While skipping, the page argument is not part of the URL and is kept only as
            // pageBeforeRequest. The paged branch uses articleId, so it works before the article
            // is loaded.
            if (skipId != -1) {
                commentUrl = ApiUrls.ShopApiUrls.getSkipCommentsByArticleUrl(articleId, skipId);
            } else {
                commentUrl = ApiUrls.ShopApiUrls.getCommentsByArticleUrl(articleId, pageBeforeRequest);
            }

            Request<String> request = new JsonRequest(appContext, commentUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    DebugLog.d("response : ", response);
                    if (view != null) {
                        view.hideLoading();
                        CommentsResponse commentsResponse = AppUtils.fromJson(response, CommentsResponse.class);
                        onCommentsLoaded(commentsResponse, pageBeforeRequest);
                    }
                }
            }, errorListener);

            request.setTag(commentTag);

            RequestQueueHelper.RequestManager.add(request);
        } else {
            showNoNetwork();
        }
    }

    /**
     * When the server reports success, the reply is removed from its parent's sub-comments and the
     * parent's count goes down by one but not below 0 (a count of 0 stays 0). If no view is
     * attached when the reply arrives, the local data is not changed.
     */
    public void deleteSubComment(final CommentObject topLevel, final CommentObject reply)
    {
        if (com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(appContext)) {

            if (view != null)
                view.showLoading(appContext.getString(R.string.waiting));

            String url = ApiUrls.ShopApiUrls.getCommentDeleteUrl(reply.getCid());
            ApiRequest request = new ApiRequest(appContext, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    DebugLog.d("response : ", response);

                    if (view != null) {

                        view.hideLoading();

                        BasicResponse basicResopnse =
                                AppUtils.fromJson(response, BasicResponse.class);

                        if (basicResopnse.isOk()) {

                            topLevel.getSubComments().remove(reply);
                            // Clamped at 0 so a stale count cannot go negative.
                            int num = topLevel.getCommentNum().getCommentNum();
                            num--;
                            if (num < 0)
                                num = 0;
                            topLevel.getCommentNum().setCommentNum(num);

                            refreshAdapter();
                        } else {
                            view.showToast(basicResopnse.getMessage());
                        }
                    }
                }
            }, errorListener);
            RequestQueueHelper.RequestManager.add(request);
        } else {
            showNoNetwork();
        }
    }

    /**
     * Works like deleteSubComment but removes a top-level comment and decrements the article's
     * comment count, so article must be loaded.
     */
    public void deleteComment(final CommentObject comment) {
        if (com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(appContext)) {

            if (view != null)
                view.showLoading(appContext.getString(R.string.waiting));

            String url = ApiUrls.ShopApiUrls.getCommentDeleteUrl(comment.getCid());
            ApiRequest request = new ApiRequest(appContext, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    DebugLog.d("response : ", response);

                    if (view != null) {

                        view.hideLoading();

                        BasicResponse basicResopnse =
                                AppUtils.fromJson(response, BasicResponse.class);

                        if (basicResopnse.isOk()) {

                            comments.remove(comment);
                            int num = article.getArticleNum().getCommentNum();
                            num--;
                            if (num < 0)
                                num = 0;
                            article.getArticleNum().setCommentNum(num);

                            refreshAdapter();
                        } else {
                            view.showToast(basicResopnse.getMessage());
                        }
                    }
                }
            }, errorListener);
            RequestQueueHelper.RequestManager.add(request);
        } else {
            showNoNetwork();
        }
    }

    /**
     * Success is reported to the view through onArticleDeleted; failure shows the server message
     * in an error dialog.
     */
    public void deleteArticle(ArticleObject article)
    {
        String url = ApiUrls.ShopApiUrls.getArticleDeleteUrl(article.getAid());

        Response.Listener<String> responseListener = new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                if (view != null) {

                    view.hideLoading();

                    BasicResponse baseResponse = AppUtils.fromJson(response, BasicResponse.class);
                    if (baseResponse.isOk()) {

                        view.onArticleDeleted();
                    } else {
                        view.showErrorDialog(baseResponse.getMessage(), null);
                    }
                }
            }
        };

        if (com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(appContext)) {
            ApiRequest request = new ApiRequest(appContext, url, responseListener, errorListener);
            RequestQueueHelper.RequestManager.add(request);
        } else {

            showNoNetwork();
        }
    }

    /**
     * Does nothing when no draft exists for draftId or when mode is not 1, 2 or 3. targetId is the
     * draft's id; modes 2 and 3 post to that comment and use it to find the parent afterwards.
     */
    public void postComment(int mode, long draftId)
    {
        final WriteCommentInfo draft = WriteCommentDraftController.getDraft(draftId);
        if (draft == null)
            return;

        if (mode == -1)
            return;

        String url = null;
        final long targetId = draft.id;

        // mode 1 replies to the article, modes 2 and 3 reply to a comment
        switch (mode) {
            case 1:
                url = ApiUrls.ShopApiUrls.getArticleCommentPublishUrl(articleId);
                break;
            case 2:
                url = ApiUrls.ShopApiUrls.getCommentPublishUrl(targetId);
                break;
            case 3:
                url = ApiUrls.ShopApiUrls.getCommentPublishUrl(targetId);
                break;
            default:return;
        }

        ArrayList<String> images = new ArrayList<>();

        // Only the local file paths of the draft's images are passed to the launcher.
        ArrayList<ImageBean> list = draft.images;
        if (list != null) {
            for (ImageBean bean : list) {
                images.add(bean.getImagePath());
            }
        }

        final int type = mode;
        JSONObject params = new JSONObject();
        // If JSONException is thrown, it is printed and the launcher still gets whatever params
        // were already set.
        try {
            params.put("content", draft.content);
            if(draft.mQuoteArticle != null){
                JSONObject referArticle = new JSONObject();
                referArticle.put("gid", draft.mQuoteArticle.getGid());
                params.put("referArticleGroup", referArticle);
            }
            if (draft.toUser != null)
            {
                String json = AppUtils.toJsonString(draft.toUser);
                params.put("touser", new JSONObject(json));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PublishTaskLauncher launcher = new PublishTaskLauncher(appContext, url, params, images);

        launcher.setListener(new PublishTaskLauncher.EmptyProgressListener() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.onPublishStart();
                }
            }

            @Override
            public void onResult(int result, String response) {

                String msg = "response : " + response;

                // An empty response (a failed post) only ends the publishing state.
                if (!android.text.TextUtils.isEmpty(response))
                {
                    PostCommentResponse postCommentResponse =
                            AppUtils.fromJson(response, PostCommentResponse.class);
                    if (postCommentResponse.isOk())
                    {
                        CommentObject newComment;

                        // The draft is removed only after a successful post, so a failed post
                        // keeps the text.
                        WriteCommentDraftController.removeDraft(draftId);

                        switch (type)
                        {
                            case 1:
                                if (view != null)
                                    view.showToast(appContext.getString(R.string.submit_success));

                                // Added to both lists so that the next non-empty page removes it
                                // again, as in onCommentsLoaded.
                                newComment = postCommentResponse.getObj();
                                synchronized (adapter)
                                {
                                    comments.add(newComment);
                                    newComments.add(newComment);
                                    refreshAdapter();
                                }
                                break;
                            case 2:
                            case 3:
                                if (view != null)
                                    view.showToast(appContext.getString(R.string.submit_success));

                                // The parent is looked up among top-level comments only, by
                                // comparing targetId with each cid.
                                CommentObject topLevel = null;
                                for (CommentObject comment : comments)
                                {
                                    if (targetId == comment.getCid()) {
                                        topLevel = comment;
                                        break;
                                    }
                                }

                                // When no loaded top-level comment has that id, the callback
                                // returns here, before the onPublishFinished and showInputHint
                                // steps below.
                                if (topLevel == null)
                                    return;

                                synchronized (adapter)
                                {
                                    newComment = postCommentResponse.getObj();
                                    topLevel.getSubComments().add(newComment);
                                    int num = topLevel.getCommentNum().getCommentNum();
                                    num++;
                                    topLevel.getCommentNum().setCommentNum(num);
                                    refreshAdapter();
                                }
                                break;
                        }
                    }
                    else
                    {
                        handleError(postCommentResponse);
                    }
                }

                // Runs after empty, failed and successful mode-1 replies, and resets the input
                // target to the article through showInputHint.
                if (view != null)
                {
                    view.onPublishFinished();
                    showInputHint();
                }


            }
        });

        launcher.startTask();
    }
}
