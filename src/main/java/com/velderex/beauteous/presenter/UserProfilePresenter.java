/*
 * Backs a user profile screen: it follows or unfollows the shown user, reloads that user's
 * homepage data and uploads a new avatar, reporting each outcome to a ProfileView. setUserInfo
 * must run first, since the follow action, the URL getters and the self checks all read the user
 * id from userInfo. Whether the profile is the signed-in user's own comes from comparing that id
 * with the session held by UserInfoStore. Requests from loadUserInfo carry a per-instance tag that
 * release cancels while detaching the view; the follow request carries no tag.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.R;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.LogFileListener;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.response.UserHomePageResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.BitmapUtil;

import org.apache.http.util.TextUtils;

public class UserProfilePresenter {

	Context context;

	UserInfoStore userSession;

	UserInfoObject userInfo;

	ProfileView view;

	String requestKey;

	/**
	 * Set from the relationship value in setUserInfo and flipped after a successful follow or
	 * unfollow.
	 */
	protected boolean isFollowed = false;

	/**
	 * Snapshot taken in setUserInfo; a later loadUserInfo does not update it.
	 */
	protected boolean isNotSelf = false;

	/**
	 * True while an avatar upload is running; read through isUploading.
	 */
	boolean headChanged = false;

	String localHeadPath = null;

	/**
	 * Becomes true once an upload succeeds with a view attached; isHeadChanged returns this flag,
	 * not headChanged.
	 */
	boolean headSaved = false;

	/**
	 * Used only by the follow request: a Volley failure hides the loading state and calls
	 * onFollowResult with true and no message.
	 */
	ErrorListener requestListener = new ErrorListener(){
		@Override
		public void onError(VolleyError volleyError) {
			super.onError(volleyError);
			if (view != null) {
				view.hideLoading();
				view.onFollowResult(true, null);
			}
		}
	};

	/**
	 * Only the application context is kept; the hash code makes the request tag distinct for each
	 * presenter.
	 */
	public UserProfilePresenter(Context context) {
		this.context = context.getApplicationContext();
		this.userSession = new UserInfoStore(this.context);
		this.requestKey = "loadUserInfo" + this.hashCode();
	}

	public void setView(ProfileView view) {
		this.view = view;
	}

	public void release() {
		RequestQueueHelper.cancelRequests(this.requestKey);
		this.view = null;
	}

	public void toggleFollow() {
		if (!AppUtils.isNetworkAvailable(context)) {
            if (view != null) {
            	view.hideLoading();
                view.onFollowResult(false, null);
            }

            return;
        }

		// Read before sending, so the handler knows which action it answered even if the field
		// changes meanwhile.
		final boolean following = isFollowing();
		final long userId = this.userInfo.getUserid();

        String api = following ? ApiUrls.getUnfollowUrl(userId) : ApiUrls.getFollowUrl(userId);
        ApiRequest request = new ApiRequest(this.context, api, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                BasicResponse response = com.velderex.beauteous.json.AppUtils.fromJson(json, BasicResponse.class);

                if (view != null) {
    				view.hideLoading();

        			// On success the state flips, listeners are told through the registry with
        			// level 2 and the user id, and the profile reloads; with no view attached the
        			// response is ignored and the state stays as it was.
        			if (response.isOk()) {

        				String message = "";
        				if (following) {
        					isFollowed = false;
        					message = context.getString(R.string.user_unfollow);
        				} else {
        					isFollowed = true;
        					message = context.getString(R.string.user_followed);
        				}

        				//refresh following info
        				ListenerRegistry.dispatchLevel(2, userId);
        				loadUserInfo();
        				view.setFollowState(isFollowed);
        				view.showToast(message);
        			} else {
        				view.showToast(context.getString(R.string.follow_failed));
        			}
    			}
            }
        }, this.requestListener);

        RequestQueueHelper.requestQueue.add(request);
	}

	public String getUserUrl() {
		long userId = this.userInfo.getUserid();

		UserInfoStore userStore = new UserInfoStore(this.context);
        // With no stored session the compared id stays 0, so any nonzero profile id gets the
        // other-user URL.
        long userId2 = 0;
        if (userStore.hasUserInfo()) {
            UserInfoObject session = userStore.getUserInfo();
            userId2 = session.getUserid();
        }

        String url;
        if (userId2 == userId) {
            url = ApiUrls.getGeneralMyArticlesUrl();
        } else {
            url = ApiUrls.getGeneralArticlesByUserUrl(userId);
        }
        return url;
	}

	public String getHomeUrl() {
		long userId = this.userInfo.getUserid();

        String api;
        if (this.isSelf()) {
            api = ApiUrls.getBeautifyMyArticlesUrl();
        } else {
            api = ApiUrls.getBeautifyArticlesByUserUrl(userId);
        }
        return api;
	}

	public UserInfoObject getUserInfo() {
		return this.userInfo;
	}

	public boolean isHeadChanged() {
		return this.headSaved;
	}

	public boolean isSelf() {
		UserInfoObject session = this.userSession.getUserInfo();
        return session != null && (session.getUserid() == this.userInfo.getUserid());
	}

	public boolean isOwnPage() {
		return isSelf();
	}

	public boolean isFollowing() {
		return this.isFollowed;
	}

	public boolean isNotSelfUser() {
		return this.isNotSelf;
	}

	public boolean isUploading() {
		return this.headChanged;
	}

	public boolean isBusy() {
		return isUploading();
	}

	/**
	 * Offline it returns without telling the view. Earlier requests with this presenter's tag are
	 * cancelled first, so only the latest reload can deliver. An ok response replaces userInfo
	 * whole, while isFollowed and isNotSelf keep their values from setUserInfo.
	 */
	public void loadUserInfo() {
		if (!AppUtils.isNetworkAvailable(this.context)) {
			return;
		}

		RequestQueueHelper.cancelRequests(this.requestKey);

		Context context = this.context;
		UserInfoObject userInfo = this.userInfo;
		UserInfoStore userStore = new UserInfoStore(context);
        String api;

        if (userStore.hasUserInfo() && (userStore.getUserInfo().getUserid() == userInfo.getUserid())) {
            api = ApiUrls.getMyHomepageUrl();
        } else {
            api = ApiUrls.getUserHomeUrl(userInfo.getUserid());
        }

        Request<String> request = new JsonRequest(context, api, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                if (view != null) {
                    UserHomePageResponse homepage = com.velderex.beauteous.json.AppUtils.fromJson(json, UserHomePageResponse.class);

                    if (homepage.isOk()) {
                        UserInfoObject userInfo = homepage.getObj();
                        UserProfilePresenter.this.userInfo = userInfo;
                        view.onUserInfoLoaded();
                    }
                }
            }

        });

        request.setTag(this.requestKey);

        RequestQueueHelper.requestQueue.add(request);
	}

	public void setUserInfo(UserInfoObject info) {
		this.userInfo = info;
		// Relationship values 1 and 3 both count as followed.
		this.isFollowed = info.getRelationShip() == 1 || info.getRelationShip() == 3;
		this.isNotSelf = !isSelf();
	}

	public void setLocalHeadPath(String path) {
		this.localHeadPath = path;
	}

	/**
	 * Reads the image path from the change_head_key extra; an empty path does nothing. The preview
	 * is shown at once from a file URI, then the upload starts; on success the flags change only
	 * while a view is attached, and a failure just clears the uploading flag.
	 */
	public void onHeadChanged(Intent data) {
		Bundle result = data.getExtras();
        String localPath = result.getString("change_head_key", "");

        if (!TextUtils.isEmpty(localPath)) {

            if (view != null) {
                view.showHeadPreview(BitmapUtil.toFileUri(localPath));
            }

            headChanged = true;

            AppHelper.executeRequest(context, localPath, new LogFileListener() {

                @Override
                public void onUploadSuccess(String networkPath) {
                    if (view != null) {
                        view.onHeadUploaded(networkPath);

                        AppHelper.reportUserInfo(context);
                        headSaved = true;
                        headChanged = false;
                    }
                }

                @Override
               public void onUploadFailure(String error) {
                    headChanged = false;
                }
            });
        }
	}

	/**
	 * Needs setLocalHeadPath first; the media scanner broadcast asks the system to index the saved
	 * file before the view is told.
	 */
	public void notifyHeadSaved() {
		 if (TextUtils.isEmpty(localHeadPath)) {
	            return;
	     }

		 context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .parse("file://" + localHeadPath)));

		 if (view != null) {
			 view.onHeadSaved(localHeadPath);
		 }
	}

	/**
	 * onFollowResult receives true from the network error listener and false when offline.
	 */
	public interface ProfileView {

		void setFollowState(boolean follow);

		/**
		 * The message argument is null in every call made by this presenter.
		 */
		void onFollowResult(boolean success, String message);

		void showToast(String message);

		void onHeadSaved(String imagePath);

		void showHeadPreview(String url);

		void onHeadUploaded(String networkUrl);

		void onUserInfoLoaded();

		void hideLoading();

	}
}
