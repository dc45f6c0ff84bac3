/*
 * Drives an article-group detail screen. It reads the group id from the launching Intent, fetches
 * the group and its first article page, rebuilds the header rows in the adapter's header block and
 * asks the view to redraw. After the detail arrives it chains a follow-state lookup, the
 * bottom-bar setup, recommended commodities and, for groups whose type is not 1, a two-item
 * comment page. Paging, posting or deleting comments and articles, and collecting all change the
 * shared article list, comment list and counter objects, then rebuild adapter items, mostly while
 * holding the adapter's monitor. Several methods dereference articleGroup without a null check, so
 * they assume the detail has already loaded.
 */
package com.velderex.beauteous.article.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.LikesCache;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.WriteCommentDraftController;
import com.velderex.beauteous.datamodels.ArticleGroupNumObject;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.MDLLocationInfo;
import com.velderex.beauteous.datamodels.OperationObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.ShareInfo;
import com.velderex.beauteous.datamodels.TagObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.WriteCommentInfo;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.listitem.MenuPopWindowItem;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.article.list.ListItem;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.ArticleGroupDetailsResponse;
import com.velderex.beauteous.response.ArticleGroupDetailsResponseContent;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.response.CommentResponseContent;
import com.velderex.beauteous.response.CommentsResponse;
import com.velderex.beauteous.response.CommodityListResponse;
import com.velderex.beauteous.response.CommodityListResponseContent;
import com.velderex.beauteous.response.PostCommentResponse;
import com.velderex.beauteous.upload.PublishTaskLauncher;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DebugLog;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDetailPresenter extends UserRelationPresenter {
    /**
     * Group id from the Intent; -1 means none was supplied.
     */
    long articleGroupId;
    /**
     * Null until the first successful detail response arrives.
     */
    ArticleGroupObject articleGroup;
    /**
     * Besides holding the rows, this object is the monitor that list mutations and rebuilds
     * synchronize on.
     */
    CommentItemBuilder adapter = new CommentItemBuilder();
    /**
     * Last article page applied. loadNextPage asks for this value plus one, and the field moves
     * forward only on success, so a failed page is retried with the same number.
     */
    int pageNum = 1;

    ArrayList<ArticleObject> articles = new ArrayList<>();
    ArrayList<CommentObject> comments = new ArrayList<>();
    ArrayList<CommodityObject> commodities = new ArrayList<>();
    /**
     * Keeps the type analytics event to at most one per presenter, even across reloads.
     */
    protected boolean typeLogged = false;
    /**
     * Collected state when the Intent was handled; detachView compares against it to see whether
     * the user changed it.
     */
    boolean collected = false;

    public ArticleDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public boolean handleIntent(Intent intent) {
        articleGroupId = intent.getLongExtra("INTENT_KEY_GROUP_ID", -1);
        // A missing extra yields the -1 default, so returning false tells the caller there is no
        // group to show.
        if (articleGroupId == -1) {
            return false;
        }

        collected = LikesCache.isArticleCollected(articleGroupId);
        return true;
    }

    @Override
    public UserInfoObject getUserInfo() {
        // Null until the detail has loaded.
        return (articleGroup != null) ? articleGroup.getUser() : null;
    }

    protected boolean isOwnUser(long uid) {
        // Returns false when nobody is logged in, so a logged-out viewer is never treated as the
        // author.
        UserInfoObject userInfo = userInfoStore.getUserInfo();
        return userInfo != null && uid == userInfo.getUserid();
    }

    @Override
    protected void onLoginStateChanged() {
        // Before the first load there are no rows to rebuild; loadDetail builds them later.
        if (articleGroup != null) {
            refreshList();
            updateBottomBar();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Compares the current cache with the snapshot taken in handleIntent. Only a change is
        // broadcast: 0 when the group ended collected, 1 when it ended uncollected.
        boolean isCollected = LikesCache.isArticleCollected(articleGroupId);
        boolean changed = isCollected != collected;
        if (changed) {
            int result = isCollected ? 0 : 1;
            ListenerRegistry.dispatchDuration(result, articleGroupId);
        }
    }

    @Override
    protected void onRelationChanged() {
        // Rebuilds every header row from scratch. Each row's depth is baseId plus a running index,
        // so depths stay consecutive whatever rows are present. Example for type 1 with a stock,
        // two articles and a larger reported article count: header 0, row 1, margin 2, operation
        // 3, margin 4, articles 5 and 6, full item 7, tags 8, footer 9, comment header 10, margin
        // 11.
        CommentItemBuilder target = adapter;
        ArticleGroupObject group = articleGroup;
        ArrayList<ArticleObject> articles = this.articles;
        int selectedPosition = relationState;

        // clear previous data
        ArticleLayoutBuilder layoutBuilder = target.headerItems;
        // Clearing first keeps repeated calls (paging, deletions, follow changes) from appending
        // duplicate rows.
        layoutBuilder.items.clear();

        // header title
        ListItem item = new ListItem();
        item.viewType = 0;
        item.articleGroup = group;
        item.selectedPosition = selectedPosition;
        item.depth = layoutBuilder.baseId + 0;
        layoutBuilder.items.add(item);

        // The counts read here drive the more-articles check and the comment-header check further
        // down.
        final ArticleGroupNumObject articleGroupNum = group.getArticleGroupNum();
        int type = group.getType();
        // Next free depth offset, because the header and the row or content item take 0 and 1.
        int index = 2;
        if (type == 1) {
            // row
            item = new ListItem();
            item.viewType = 2;
            item.articleGroup = group;
            item.depth = layoutBuilder.baseId + 1;
            layoutBuilder.items.add(item);

            // operation
            OperationObject operationObject = group.getOperation();
            // The operation is dereferenced without a null check, so a type-1 group must carry
            // one.
            CommodityObject commodityObject = operationObject.getStock();
            if (commodityObject != null) {
                // margin
                item = new ListItem();
                item.viewType = 19;
                item.depth = layoutBuilder.baseId + 2;
                layoutBuilder.items.add(item);

                // operation
                item = new ListItem();
                item.viewType = 22;
                item.articleGroup = group;
                item.operation = group.getOperation();
                item.depth = layoutBuilder.baseId + 3;
                layoutBuilder.items.add(item);
                // The margin and operation took offsets 2 and 3, so numbering resumes at 4;
                // without a stock it stays at 2.
                index = 4;
            }

            int size = articles.size();
            // The separating margin is added only when at least one article row follows it.
            if (size > 0) {
                // margin
                item = new ListItem();
                item.viewType = 19;
                item.depth = layoutBuilder.baseId + index;
                layoutBuilder.items.add(item);
                index++;
            }

            // item
            for (int i = 0; i < size; i++) {
                item = new ListItem();
                item.viewType = 3;
                item.articleGroup = group;
                item.articles = articles;
                item.depth = layoutBuilder.baseId + index;
                item.position = i;
                index++;
                // The first article never gets the divider flag. Later ones get it when their
                // after-op time equals the previous article's: times 100 and 100 set it, 100 and
                // 200 do not.
                if (i > 0) {
                    long prevCreateTime =
                            articles.get(i - 1).getArticleBeauty().getAfterOpTime();
                    long currCreateTime =
                            articles.get(i).getArticleBeauty().getAfterOpTime();
                    item.showDivider = prevCreateTime == currCreateTime;
                }
                layoutBuilder.items.add(item);
            }

            // A trailing type-4 row is added when the server reports more articles than are
            // loaded, e.g. 12 reported with 10 loaded.
            if (articleGroupNum.getArticleNum() > articles.size()) {
                // full item
                item = new ListItem();
                item.viewType = 4;
                item.articleGroup = group;
                item.articles = articles;
                item.depth = layoutBuilder.baseId + index;
                layoutBuilder.items.add(item);
                index++;
            }
        } else {
            // content
            item = new ListItem();
            item.viewType = 1;
            item.articleGroup = group;
            item.depth = layoutBuilder.baseId + 1;
            layoutBuilder.items.add(item);

            // article
            layoutBuilder.addArticleItems(2, articles);
            // addArticleItems starts at offset 2; numbering then continues from the current row
            // count.
            index = layoutBuilder.items.size();
        }

        // tags
        ArrayList<TagObject> tags = group.getTags();
        // The tags row is added only for a non-empty list; both null and empty skip it.
        if (tags != null && tags.size() > 0) {
            item = new ListItem();
            item.viewType = 23;
            item.articleGroup = group;
            item.depth = layoutBuilder.baseId + index;
            layoutBuilder.items.add(item);
            index++;
        }

        // footer
        item = new ListItem();
        item.viewType = 9;
        item.depth = layoutBuilder.baseId + index;
        layoutBuilder.items.add(item);
        // The comment header and its margin take the two offsets after the footer.
        int commentIndex = index + 1;

        // comment
        if (group.getType() == 1
                && articleGroupNum.getCommentNum() > 0) {
            // comment header
            item = new ListItem();
            item.viewType = 5;
            item.articleGroup = group;
            item.depth = layoutBuilder.baseId + commentIndex;
            layoutBuilder.items.add(item);

            // margin
            item = new ListItem();
            item.viewType = 19;
            item.depth = layoutBuilder.baseId + (commentIndex + 1);
            layoutBuilder.items.add(item);
        }

        // Rows are laid out and the view notified once, after the whole header block is rebuilt.
        refreshList();
    }

    public void checkFollowAuthor() {
        UserInfoObject userInfo = userInfoStore.getUserInfo();
        // Needs both a loaded group and a logged-in user. An author viewing their own group
        // triggers no relation lookup.
        if (articleGroup != null && userInfo != null) {
            long followedUserId = articleGroup.getUser().getUserid();
            if (followedUserId != userInfo.getUserid()) {
                loadRelation(followedUserId);
            }
        }
    }

    public void toggleCollect() {
        // The direction is chosen from the cache at call time: a collected group is unstowed,
        // otherwise stowed, and the loading hint matches.
        final boolean isCollected = LikesCache.isArticleCollected(articleGroupId);
        final String url = (isCollected)
                ? ApiUrls.ShopApiUrls.getArticleGroupUnstowUrl(articleGroupId)
                : ApiUrls.ShopApiUrls.getStowArticleGroupUrl(articleGroupId);
        final String hint = appContext.getString(isCollected
                ? R.string.article_group_uncollecting : R.string.article_group_collecting);

        if (AppUtils.isNetworkAvailable(appContext)) {
            if (view != null) {
                view.showLoading(hint);
            }
            Response.Listener<String> listener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (view != null) {
                        view.hideLoading();
                    }

                    // The cache changes only after the server confirms, and each change is
                    // persisted right away.
                    BasicResponse basicResponse = com.velderex.beauteous.json.AppUtils.fromJson(response,
                            BasicResponse.class);
                    if (basicResponse.isOk()) {
                        if (!isCollected) {
                            LikesCache.addArticleId(articleGroupId);
                            LikesCache.persistArticleIds(appContext);
                            if (view != null) {
                                view.showMessage(appContext.getString(R.string.hint_success_collect));
                            }
                        } else {
                            LikesCache.removeArticleId(articleGroupId);
                            LikesCache.persistArticleIds(appContext);
                            if (view != null) {
                                view.showMessage(appContext.getString(R.string.hint_cancel_collect));
                            }
                        }
                    } else {
                        if (view != null) {
                            view.showMessage(basicResponse.getMessage());
                        }
                    }
                }
            };
            // Network errors go to the inherited errorListener rather than this listener.
            ApiRequest request = new ApiRequest(appContext, url, listener, errorListener);
            RequestQueueHelper.requestQueue.add(request);
        } else {
            showNoNetwork();
        }
    }

    public CommentItemBuilder getAdapter() {
        return adapter;
    }

    public ArticleGroupObject getArticleGroup() {
        return articleGroup;
    }

    public ArrayList<ArticleObject> getArticles() {
        return articles;
    }

    public ArrayList<TagObject> getTags() {
        return (articleGroup != null) ? articleGroup.getTags() : null;
    }

    public ArrayList<CommentObject> getComments() {
        return comments;
    }

    public ArrayList<MenuPopWindowItem> buildMenuItems() {
        // No menu exists before the detail loads.
        if (articleGroup == null) {
            return null;
        }

        ArrayList<MenuPopWindowItem> menuItems = new ArrayList<>();
        final boolean isCollected = LikesCache.isArticleCollected(articleGroupId);
        menuItems.add(new MenuPopWindowItem(
                appContext.getString(isCollected ? R.string.menu_cancel_collect : R.string.menu_collect),
                isCollected ? R.drawable.sns_btn_collected_selector : R.drawable.sns_btn_collect_selector
        ));

        menuItems.add(new MenuPopWindowItem(
                appContext.getString(R.string.menu_share), R.drawable.sns_btn_share_selector
        ));

        // The report entry is left out for the viewer's own group, so the menu has two items for
        // the author and three otherwise.
        if (!isOwnUser(articleGroup.getUser().getUserid())) {
            menuItems.add(new MenuPopWindowItem(
                    appContext.getString(R.string.menu_report), R.drawable.sns_btn_report_selector
            ));
        }
        return menuItems;
    }

    public ArrayList<PicObject> getBeforePhotos() {
        // Null both before the detail loads and when the group has no operation.
        if (articleGroup != null && articleGroup.getOperation() != null)
            return articleGroup.getOperation().getBeforePhotoes();
        else
            return null;
    }

    /**
     * Requires a loaded group. If the summary's weighted length exceeds 60, it is cut to its first
     * 60 characters. The share image is the first photo's URL, or empty when there are no photos.
     */
    public ShareInfo buildShareInfo() {
        ShareInfo shareInfo = new ShareInfo();
        String content = articleGroup.getSummary();
        if (com.velderex.beauteous.json.AppUtils.getWeightedLength((CharSequence) content) > 60) {
            String s = content.substring(0, 60);
            content = s;
        }
        String url = "";
        ArrayList<PicObject> photoes = articleGroup.getPhotoes();
        if (photoes != null && !photoes.isEmpty()) {
            url = photoes.get(0).getUrl();
        }
        shareInfo.content = content;
        shareInfo.id = articleGroup.getGid();
        shareInfo.imagePic = url;
        shareInfo.title = articleGroup.getTitle();
        shareInfo.type = 1;
        return shareInfo;
    }

    public void loadDetail() {
        // Runs cancelRequests first, then always asks for page 1; the local pageNum shadows the
        // field.
        cancelRequests();

        if (AppUtils.isNetworkAvailable(appContext)) {
            final int pageNum = 1;
            String url = ApiUrls.ShopApiUrls.getArticleGroupListUrl(articleGroupId, pageNum);
            Response.Listener<String> listener = new Response.Listener<String>() {
                @Override
                public void onResponse(String result) {
                    ArticleGroupDetailsResponse response = DebugLog.parse(
                            "response : ", result, result, ArticleGroupDetailsResponse.class);
                    // If the view is already detached, the whole response is dropped, including
                    // the state updates below.
                    if (view != null) {
                        view.hideLoading();
                        if (response.isOk()) {
                            ArticleGroupDetailsResponseContent contentResponse = response.getObj();
                            articleGroup = contentResponse.getArticleGroup();
                            // A reload replaces the article list instead of appending to it, and
                            // the page counter is reset to 1 below.
                            articles.clear();
                            if (contentResponse.getArticles() != null) {
                                articles.addAll(contentResponse.getArticles());
                            }
                            // Only types 1 and 3 log an event and set the flag. Other types leave
                            // it unset, so the check runs again on the next load.
                            if (!typeLogged) {
                                int groupType = articleGroup.getType();
                                if (groupType == 1) {
                                    AnalyticsHelper.trackEvent(appContext, "beauty");
                                    typeLogged = true;
                                } else if (groupType == 3) {
                                    AnalyticsHelper.trackEvent(appContext, "Ordinary");
                                    typeLogged = true;
                                }
                            }
                            ArticleDetailPresenter.this.pageNum = 1;
                            // Rows are rebuilt from the new group before the relation lookup, the
                            // bottom-bar update and the follow-up requests.
                            onRelationChanged();
                            checkFollowAuthor();
                            updateBottomBar();

                            // Type 1 fetches only commodities. Any other type also fetches the
                            // first comment page with size 2, tagged with commentTag instead of
                            // contentTag.
                            if (articleGroup.getType() == 1) {
                                loadCommodities();
                                view.showFooter(appContext.getString(R.string.article_diary_detail_title));
                            } else {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("size", "2");

                                String requestUrl = ApiUrls.ShopApiUrls.getCommentsByArticleGroupUrl(articleGroupId, 1);
                                JsonRequest request = new JsonRequest(
                                        appContext, requestUrl, params, new CommentsCallback(ArticleDetailPresenter.this), errorListener);
                                request.setTag(commentTag);
                                RequestQueueHelper.requestQueue.add(request);

                                loadCommodities();
                                view.showFooter(appContext.getString(R.string.article_detail_title));
                            }
                        } else {
                            handleError(response);
                        }
                    }
                }
            };
            JsonRequest request = new JsonRequest(appContext, url, listener, errorListener);
            request.setTag(contentTag);
            RequestQueueHelper.requestQueue.add(request);
        } else {
            showNoNetwork();
        }
    }

    /**
     * Unlike loadDetail, this shows a loading indicator and appends the next page instead of
     * replacing.
     */
    public void loadNextPage() {
        cancelRequests();

        if (AppUtils.isNetworkAvailable(appContext)) {
            if (view != null) {
                view.showLoading(null);
            }

            // The requested page is one past the last applied page, e.g. 2 after the initial load;
            // the field is written only in handleDetailPage on success.
            final int pageNum = this.pageNum + 1;
            String url = ApiUrls.ShopApiUrls.getArticleGroupListUrl(articleGroupId, pageNum);
            Response.Listener<String> listener = new Response.Listener<String>() {
                @Override
                public void onResponse(String result) {
                    ArticleGroupDetailsResponse response = DebugLog.parse(
                            "response : ", result, result, ArticleGroupDetailsResponse.class);
                    handleDetailPage(response, pageNum);
                }
            };
            JsonRequest request = new JsonRequest(appContext, url, listener, errorListener);
            request.setTag(contentTag);
            RequestQueueHelper.requestQueue.add(request);
        } else {
            showNoNetwork();
        }
    }

    public void loadCommodities() {
        // Requests two recommendations, adds the URL-encoded province and city when a stored
        // location exists, and passes the group's own stock id as exceptStocks.
        HashMap<String, String> params = new HashMap<>();
        params.put("size", "2");
        MDLLocationInfo loc = AppHelper.loadLocationInfo(appContext);
        if (loc != null) {
            String province = DeviceInfoUtils.urlEncode(loc.getProvince());
            String city = DeviceInfoUtils.urlEncode(loc.getCity());
            params.put("province", province);
            params.put("city", city);
        }
        // Requires a loaded group.
        OperationObject oo = articleGroup.getOperation();
        if (oo != null) {
            CommodityObject sto = oo.getStock();
            if (sto != null) {
                params.put("exceptStocks", "" + sto.getStockId());
            }
        }

        String requestUrl = ApiUrls.ShopApiUrls.getRecommendStocksPagedUrl(articleGroupId, 1);
        JsonRequest request = new JsonRequest(appContext, requestUrl, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                CommodityListResponse response = DebugLog.parse(
                        "response : ", result, result, CommodityListResponse.class);
                handleCommodities(response);
            }
        }, errorListener);
        request.setTag(recommendCommodityTag);
        RequestQueueHelper.requestQueue.add(request);
    }

    public void updateBottomBar() {
        // Does nothing until a view is attached and a group with a user has loaded.
        if (view == null) {
            return;
        }

        if (articleGroup == null) {
            return;
        }

        UserInfoObject user = articleGroup.getUser();
        if (user == null) {
            return;
        }

        // Non-authors get a comment draft keyed by the group id. It is created with the default
        // hint name on first use, and later calls reuse it. Type-1 groups still receive the -1
        // state.
        if (!isOwnUser(user.getUserid())) {
            final long draftKey = articleGroupId;
            WriteCommentInfo draft = WriteCommentDraftController.getDraft(draftKey);
            if (draft == null) {
                draft = WriteCommentDraftController.createDraft(draftKey, null, draftKey);
                draft.hintName = appContext.getString(R.string.comment_hint_default_name);
            }
            if (articleGroup.getType() == 1) {
                view.setActionState(-1, -1, -1L, "");
            } else {
                view.setActionState(5, 0, draftKey, draft.hintName);
            }
        } else {
            // Authors get a state chosen by group type: 3 for type 1, 2 for type 3, -1 otherwise.
            if (articleGroup.getType() == 1) {
                view.setActionState(3, -1, -1L, "");
            } else if (articleGroup.getType() == 3) {
                view.setActionState(2, -1, -1L, "");
            } else {
                view.setActionState(-1, -1, -1L, "");
            }
        }
    }

    /**
     * Synchronized on the presenter, while the mutators lock the adapter. It lays out the items,
     * then notifies the view with -1.
     */
    public synchronized void refreshList() {
        adapter.layoutItems();
        if (view != null)
            view.notifyDataChanged(-1);
    }

    /**
     * Posts the draft stored under draftKey through a PublishTaskLauncher; the listener shows the
     * posting indicator on start and handles the result below.
     */
    public void postComment(final long draftKey) {
        WriteCommentInfo draft = WriteCommentDraftController.getDraft(draftKey);
        // Nothing is posted without a stored draft.
        if (draft == null) {
            return;
        }

        // The target group comes from the draft's id, not this presenter's field.
        long articleGroupId = draft.id;
        String url = ApiUrls.ShopApiUrls.getArticleGroupCommentPublishUrl(articleGroupId);
        JSONObject params = new JSONObject();
        ArrayList<String> filePaths = new ArrayList<>();

        ArrayList<ImageBean> images = draft.images;
        if (images != null) {
            for (ImageBean imageBean : images) {
                filePaths.add(imageBean.getImagePath());
            }
        }

        // A JSONException is only logged; the upload still starts with whatever fields were set.
        try {
            params.put("content", draft.content);
            if (draft.mQuoteArticle != null) {
                JSONObject quoteObj = new JSONObject();
                quoteObj.put("gid", draft.mQuoteArticle.getGid());
                params.put("referArticleGroup", quoteObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Image paths from the draft are passed alongside the JSON params.
        PublishTaskLauncher taskLauncher = new PublishTaskLauncher(
                appContext, url, params, filePaths);
        taskLauncher.setListener(new PublishTaskLauncher.EmptyProgressListener() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showPosting();
                }
            }

            @Override
            public void onResult(int statusCode, String result) {
                String logMessage = "response : " + result;
                // An empty result skips all handling, but the posting indicator is still hidden
                // below.
                if (!TextUtils.isEmpty(result)) {
                    PostCommentResponse response = com.velderex.beauteous.json.AppUtils.fromJson(result,
                            PostCommentResponse.class);
                    if (response.isOk()) {
                        if (view != null) {
                            view.showMessage(appContext.getString(R.string.article_comment_post_success));
                        }
                        // The returned comment is given the current user locally before it is
                        // displayed.
                        UserInfoObject userInfoObject = userInfoStore.getUserInfo();
                        CommentObject comment = response.getObj();
                        comment.setUser(userInfoObject);

                        ArticleGroupNumObject num = articleGroup.getArticleGroupNum();
                        // The local comment count is bumped so the header reflects the new comment
                        // without a reload.
                        num.setCommentNum(num.getCommentNum() + 1);
                        synchronized (adapter) {
                            // The new comment goes to the top; comment items are then rebuilt and
                            // laid out under the adapter lock.
                            comments.add(0, comment);
                            adapter.buildCommentItems(articleGroup, comments);
                            refreshList();
                        }
                        // The draft is cleared only on success, so a failed post keeps the user's
                        // text and images.
                        WriteCommentDraftController.clearDraft(draftKey);
                    } else {
                        handleError(response);
                    }
                }

                if (view != null) {
                    view.hidePosting();
                    // For non-authors, updating the bar after a successful post creates a fresh
                    // draft with the default hint, because the old one was cleared.
                    updateBottomBar();
                }
            }
        });
        taskLauncher.startTask();
    }

    @Override
    public boolean isReady() {
        return articleGroup == null;
    }

    protected void handleDetailPage(ArticleGroupDetailsResponse response, int pageNum) {
        if (view != null) {
            view.hideLoading();
            if (response.isOk()) {
                ArticleGroupDetailsResponseContent contentResponse = response.getObj();
                ArticleGroupObject article = contentResponse.getArticleGroup();
                // Keeps the previous group when a page response carries none.
                if (article != null) {
                    articleGroup = article;
                }

                // The page counter advances only here, after a successful response.
                ArticleDetailPresenter.this.pageNum = pageNum;
                synchronized (adapter) {
                    if (contentResponse.getArticles() != null) {
                        // Pages are appended as received, with no duplicate filtering.
                        articles.addAll(contentResponse.getArticles());
                    }
                    onRelationChanged();
                }
            } else {
                view.showMessage(response.getMessage());
            }
        }
    }

    @Override
    public void onUserLoaded(long uid) {
        if (articleGroup != null) {
            long followed = articleGroup.getUser().getUserid();
            // Only a loaded user matching the author reruns the follow check.
            if (followed == uid) {
                checkFollowAuthor();
            }
        }
    }

    protected void handleComments(CommentsResponse response) {
        // A failed response leaves the current comments untouched.
        if (response.isOk()) {
            CommentResponseContent contentObject = response.getObj();
            synchronized (adapter) {
                // Comments are replaced, not appended, so the list holds only the latest fetched
                // page plus any locally posted comments.
                comments.clear();
                if (contentObject.getListData() != null) {
                    comments.addAll(contentObject.getListData());
                }
                adapter.buildCommentItems(articleGroup, comments);
                refreshList();
            }
        }
    }

    protected void handleCommodities(CommodityListResponse response) {
        // A failed response keeps the existing commodities.
        if (!response.isOk()) {
            return;
        }
        CommodityListResponseContent contentObject = response.getObj();
        synchronized (adapter) {
            commodities.clear();
            if (contentObject.getListData() != null) {
                commodities.addAll(contentObject.getListData());
            }
            adapter.buildCommodityItems(commodities);
            refreshList();
        }
    }

    public void removeArticle(ArticleObject article) {
        // Requires a loaded group and an attached view. The local counters change first: the
        // article count drops by one, and the comment count drops by that article's comments,
        // floored at 0.
        ArticleGroupNumObject groupNumObject = articleGroup.getArticleGroupNum();
        int articleNum = groupNumObject.getArticleNum();
        // Depleted when this was the last article, e.g. a count of 1 becomes 0.
        boolean articleDepleted = (articleNum - 1 <= 0);
        groupNumObject.setArticleNum(articleNum - 1);
        int commentNum = groupNumObject.getCommentNum();
        int comment = article.getArticleNum().getCommentNum();
        // Example: a group with 10 comments minus an article with 3 gives 7. An article with 10 or
        // 12 gives 0, because the subtraction runs only when the article has fewer comments than
        // the group.
        int realComment = (comment < commentNum) ? commentNum - comment : 0;
        groupNumObject.setCommentNum(realComment);

        if (articleDepleted) {
            // When no article remains, the screen closes and an update event with the group's type
            // and gid is dispatched.
            view.close();

            // dispatch article update event
            ListenerRegistry.dispatchTimed(1,
                    articleGroup.getType(), articleGroup.getGid());
        } else {
            synchronized (adapter) {
                // Otherwise the article is removed, and both the comment items and the header rows
                // are rebuilt under the adapter lock.
                articles.remove(article);
                adapter.buildCommentItems(articleGroup, comments);
                onRelationChanged();
            }
        }
    }

    public void deleteComment(final CommentObject comment) {
        String url = ApiUrls.ShopApiUrls.getCommentDeleteUrl(comment.getCid());
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                DebugLog.d("response: ", result);
                // Once the view is detached, the result is ignored and the counters stay
                // unchanged.
                if (view == null) {
                    return;
                }

                view.hideLoading();
                BasicResponse basicResponse = com.velderex.beauteous.json.AppUtils.fromJson(result,
                        BasicResponse.class);
                if (basicResponse.isOk()) {
                    ArticleGroupNumObject groupNumObject = articleGroup.getArticleGroupNum();
                    int commentNum = groupNumObject.getCommentNum();
                    int mainCommentNum = groupNumObject.getMainCommentNum();
                    int allCommentNum = groupNumObject.getAllCommentNum();
                    // All three counters drop by one and are clamped at 0: a count of 0 becomes
                    // -1, then 0.
                    commentNum -= 1;
                    mainCommentNum -= 1;
                    allCommentNum -= 1;
                    commentNum = commentNum < 0 ? 0 : commentNum;
                    mainCommentNum = mainCommentNum < 0 ? 0 : mainCommentNum;
                    allCommentNum = allCommentNum < 0 ? 0 : allCommentNum;
                    groupNumObject.setAllCommentNum(allCommentNum);
                    groupNumObject.setCommentNum(commentNum);
                    groupNumObject.setMainCommentNum(mainCommentNum);
                    synchronized (adapter) {
                        // Removal finds the comment through the list's equality check.
                        comments.remove(comment);
                        adapter.buildCommentItems(articleGroup, comments);
                        refreshList();
                    }
                } else {
                    view.showMessage(basicResponse.getMessage(), null);
                }
            }
        };
        postRequest(url, listener);
    }

    public void deleteArticle(final ArticleObject article) {
        // On success this delegates to removeArticle, which may close the screen.
        String url = ApiUrls.ShopApiUrls.getArticleDeleteUrl(article.getAid());
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                if (view != null) {
                    view.hideLoading();
                    BasicResponse basicResponse = com.velderex.beauteous.json.AppUtils.fromJson(result,
                            BasicResponse.class);
                    if (basicResponse.isOk()) {
                        removeArticle(article);
                    } else {
                        view.showMessage(basicResponse.getMessage(), null);
                    }
                }
            }
        };
        postRequest(url, listener);
    }

    /**
     * Sends a request only when the network is available, otherwise shows the no-network state;
     * errors go to the inherited errorListener.
     */
    private void postRequest(String url, Response.Listener<String> listener) {
        if (AppUtils.isNetworkAvailable(appContext)) {
            ApiRequest request = new ApiRequest(appContext, url, listener, errorListener);
            RequestQueueHelper.requestQueue.add(request);
        } else {
            showNoNetwork();
        }
    }
}
