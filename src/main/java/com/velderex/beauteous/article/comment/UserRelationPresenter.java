/*
 * Holds the state shared by pages that show another user and let the viewer follow or unfollow
 * them. The constructor derives per-instance request tags and the initial login state.
 * loadRelation and toggleFollow then keep relationState in step with the server and report each
 * change through the onRelationChanged hook. attachView must come before results can reach the
 * page. Responses and errors check for a null view and skip their UI updates after detachView,
 * which also cancels the tagged requests. Subclasses supply handleIntent, isReady, getUserInfo and
 * the hooks.
 */
package com.velderex.beauteous.article.comment;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ItemDeduplicator;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.presenter.PageView;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.response.UserHomePageResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.CommonDialog;
import com.qiyukf.unicorn.R;

public abstract class UserRelationPresenter {
    protected PageView view;
    ItemDeduplicator requestManager;
    Context appContext;

    UserInfoStore userInfoStore;

    /**
     * Each tag ends with this instance's hash code, so cancelling by tag only reaches requests
     * started with these tags.
     */
    protected String contentTag;
    protected String commentTag;
    @Deprecated
    protected String recommendArticleTag;
    protected String recommendCommodityTag;
    protected String projectInfoTag;
    protected String relationTag;

    /**
     * Set to -1 while unknown or loading, 0 when not following and 1 when following. This class
     * assigns only these three values.
     */
    int relationState = -1;

    boolean loggedIn = false;

    public UserRelationPresenter(Context context) {
        appContext = context.getApplicationContext();
        int hashcode = this.hashCode();
        contentTag = "tagForRequestContent" + hashcode;
        commentTag = "tagForRequestCommentContent" + hashcode;
        recommendArticleTag = "tagForRecommendArticleContent" + hashcode;
        recommendCommodityTag = "tagForRecommendCommodityContent" + hashcode;
        projectInfoTag = "tagForProjectInfo" + hashcode;
        relationTag = "tagForGetRelationBetweenAuthor" + hashcode;
        requestManager = new ItemDeduplicator();
        userInfoStore = new UserInfoStore(appContext);
        this.loggedIn = userInfoStore.hasUserInfo();
        // A viewer without stored user info starts at 0 instead of the unknown -1.
        if (!this.loggedIn) {
            relationState = 0;
        }
    }

    public abstract boolean handleIntent(Intent intent);

    public void attachView(PageView listView) {
        this.view = listView;
    }

    /**
     * Resets the state to -1 and calls onRelationChanged before sending, then cancels any earlier
     * relation request, so only the newest reply sets the state. A response that is not ok leaves
     * the state at -1, and the error listener only runs the base handling.
     */
    protected void loadRelation(final long dstUserId) {
        relationState = -1;
        onRelationChanged();
        RequestQueueHelper.cancelRequests(relationTag);
        Request<String> request = new JsonRequest(appContext,
                ApiUrls.UserUrls.getUserRelationUrl(dstUserId),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String data = (String)response;
                        // A reply that arrives after detachView changes nothing.
                        if (view == null) {
                            return;
                        }

                        UserHomePageResponse resp = com.velderex.beauteous.json.AppUtils.fromJson(data, UserHomePageResponse.class);
                        if (resp.isOk()) {
                            UserInfoObject userInfoObject = resp.getObj();
                            // 关系为1或3时视为已关注
                            if (userInfoObject.getRelationShip() == 1 ||
                                    userInfoObject.getRelationShip() == 3) {
                                relationState = 1;
                            } else {
                                relationState = 0;
                            }
                            onRelationChanged();
                        }
                    }
                }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
        request.setTag(relationTag);
        RequestQueueHelper.requestQueue.add(request);
    }

    protected void onLoginStateChanged() {

    }

    protected void onRelationChanged() {

    }

    public void detachView() {
        cancelRequests();
        view = null;
    }

    public abstract boolean isReady();

    /**
     * Returns null here, so toggleFollow returns early unless a subclass returns a user.
     */
    public UserInfoObject getUserInfo() {
        return null;
    }

    /**
     * onLoginStateChanged runs before loggedIn is updated, so inside the hook the field still
     * holds the old state. A call with no change returns early and fires nothing.
     */
    public void refreshLoginState() {
        boolean newLoggedIn = userInfoStore.hasUserInfo();
        if (newLoggedIn == this.loggedIn) {
            return;
        }

        onLoginStateChanged();
        this.loggedIn = newLoggedIn;
    }

    public void onUserLoaded(long userId) {
    }

    /**
     * Shows the retry view only when the subclass reports isReady.
     */
    protected void notifyRetry() {
        if (isReady()) {
            view.showRetryView();
        }
    }

    protected void showNoNetwork() {
        if (view != null) {
            view.showToast(appContext.getString(R.string.error_has_not_network));
            view.hideLoading();
            notifyRetry();
        }
    }

    /**
     * Shared error handler. After the base handling it hides loading, shows the network error
     * toast and may offer a retry, but only while a view is attached.
     */
    protected ErrorListener errorListener = new ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            super.onErrorResponse(error);

            if (view != null) {
                view.hideLoading();
                view.showToast(appContext.getString(R.string.error_network_exception));
                notifyRetry();
            }
        }
    };

    /**
     * Cancels every tag this presenter built, including the relation request.
     */
    protected void cancelRequests() {
        RequestQueueHelper.cancelRequests(commentTag);
        RequestQueueHelper.cancelRequests(contentTag);
        RequestQueueHelper.cancelRequests(recommendArticleTag);
        RequestQueueHelper.cancelRequests(recommendCommodityTag);
        RequestQueueHelper.cancelRequests(projectInfoTag);
        RequestQueueHelper.cancelRequests(relationTag);
    }

    /**
     * Any state other than 1, including -1, counts as not followed and picks the follow URL.
     * Without network it shows the no-network toast instead, and request failures go to
     * errorListener.
     */
    public void toggleFollow() {
        if (AppUtils.isNetworkAvailable(appContext)) {
            final boolean isFollowed = relationState == 1;
            UserInfoObject userInfo = getUserInfo();
            if (userInfo == null) {
                return;
            }
            final long userId = userInfo.getUserid();
            String url = !isFollowed ? ApiUrls.getFollowUrl(userId) : ApiUrls.getUnfollowUrl(userId);
            ApiRequest request = new ApiRequest(appContext, url,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            BasicResponse resp = com.velderex.beauteous.json.AppUtils.fromJson((String) response,
                                    BasicResponse.class);
                            if (view != null) {
                                view.hideLoading();
                                // Only an ok response flips relationState. It then dispatches
                                // level 2 with the user id through ListenerRegistry, shows the
                                // toast and calls onRelationChanged. Otherwise the state stays as
                                // it was.
                                if (resp.isOk()) {
                                    String msg;
                                    if (isFollowed) {
                                        relationState = 0;
                                        msg = appContext.getString(R.string.relation_unfollow_success);
                                    } else {
                                        relationState = 1;
                                        msg = appContext.getString(R.string.relation_follow_success);
                                    }
                                    ListenerRegistry.dispatchLevel(2, userId);
                                    view.showToast(msg);
                                    onRelationChanged();
                                } else {
                                    view.showToast(appContext.getString(R.string.relation_change_failed));
                                }
                            }
                        }
                    }, errorListener);

            RequestQueueHelper.requestQueue.add(request);
        } else {
            showNoNetwork();
        }
    }

    /**
     * Codes -300, -200 and -10000 get a message dialog whose negative button finishes the page,
     * and any other code gets a plain dialog. Both paths hide loading and may show the retry view,
     * and both do nothing without a view.
     */
    protected void handleError(BasicResponse response) {
        if (response.getCode() == -300
                || response.getCode() == -200 ||
                response.getCode() == -10000) {
            if (view != null) {
                view.hideLoading();
                view.showMessageDialog(response.getMessage(), new CommonDialog.ButtonClickAdapter() {
                    @Override
                    public void onNegativeClick() {
                        if (view != null) {
                            view.finishPage();
                        }
                    }
                });
                notifyRetry();
            }
            return;
        }

        if (view != null) {
            view.hideLoading();
            view.showMessageDialog(response.getMessage(), null);
            notifyRetry();
        }
    }
}
