/*
 * Loads and lays out the profile page of a doctor or hospital user, handles following that user,
 * and reports to a UserProfileView. A caller sets the user with setUserInfo and attaches a view
 * before calling refresh. refresh redraws the list from cached data, then fetches recent articles
 * and case article groups over Volley. Each successful response replaces a cached list and calls
 * rebuildLayoutItems, which refills layoutItems and tells the view. onDestroy detaches the view
 * and cancels the tagged loads, and every callback returns early or does nothing once the view is
 * gone.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.DoctorAndHospitalAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.HomeDataController;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.ExtendObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.HospitalPayLiveObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.DoctorAndHospitalLayoutItem;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.ArticleGroupListResponse;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.response.HospitalPayLiveResponse;
import com.velderex.beauteous.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class UserProfilePresenter2 {
	
	/**
	 * Every request in this class shares this listener. After the base ErrorListener handling, it
	 * hides the loading indicator and reports through showLoadResult, but only while a view is
	 * attached.
	 */
	ErrorListener errorListener = new ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			super.onErrorResponse(error);
			if (view != null) {
				view.hideLoading();
				view.showLoadResult(true, null);
			}
		}
		
	};
	
	/**
	 * Implemented by the screen; the presenter calls it only while view is non-null, so a detached
	 * screen receives nothing.
	 */
	public static interface UserProfileView {

		void showLoadResult(boolean success, String loadError);

		void showPayLive(HospitalPayLiveObject hospitalPayLiveObject);

		void hideLoading();

		void onDataChanged();

		void setFollowState(boolean following);

		void showMessage(String msg);

	}
	
	/**
	 * Set by setUserInfo and dereferenced without a null check by the loaders, toggleFollow,
	 * loadHospitalPayLive, isSelf and rebuildLayoutItems, so it must be set first.
	 */
	protected UserInfoObject userInfo;
	/**
	 * Results of the last successful loads. Because rebuildLayoutItems reads them, refresh first
	 * draws with the previous data and redraws as each response arrives.
	 */
	protected ArrayList<ArticleGroupObject> recentArticles = new ArrayList<ArticleGroupObject>();
	protected ArrayList<ArticleGroupObject> caseArticles = new ArrayList<ArticleGroupObject>();
	/**
	 * Copied from userInfo.getType(); 3 is treated as a doctor and 2 as a hospital. With any other
	 * value refresh starts nothing and rebuildLayoutItems leaves the list empty.
	 */
	protected int userType;
	protected UserInfoStore userManager;
	/**
	 * The tags are built from this instance's hashCode. Each load uses its tag to cancel a stale
	 * request before sending a new one, and onDestroy uses both tags to cancel the rest.
	 */
	final String articleRequestTag;
	final String caseRequestTag;
	protected UserProfileView view;
	protected Context context;
	protected ArrayList<DoctorAndHospitalLayoutItem> layoutItems = new ArrayList<DoctorAndHospitalLayoutItem>();
	/**
	 * Derived from the relationship in setUserInfo and flipped by a successful toggleFollow
	 * response.
	 */
	protected boolean following = false;

	public UserProfilePresenter2(Context context) {
		this.context = context.getApplicationContext();
		userManager = new UserInfoStore(this.context);
		articleRequestTag = "requestTagForArticle" + hashCode();
		caseRequestTag = "requestTagForCase" + hashCode();
	}

	public void setView(UserProfileView view) {
		this.view = view;
	}

	/**
	 * Call this when the screen goes away. Clearing view makes pending callbacks return early, but
	 * only the tagged article and case requests are cancelled. Follow and pay-live requests still
	 * complete and then find no view.
	 */
	public void onDestroy() {
		this.view = null;
		RequestQueueHelper.cancelRequests(articleRequestTag);
		RequestQueueHelper.cancelRequests(caseRequestTag);
	}

	/**
	 * Reads the follow state before sending so the callback knows which way the request went. If
	 * already following, it calls the unfollow URL and on success sets following to false;
	 * otherwise it calls the follow URL and sets it to true.
	 */
	public void toggleFollow() {
		if (AppUtils.isNetworkAvailable(context)) {
			final boolean followingNow = isFollowing();
			String url;
			final long userid = userInfo.getUserid();
			if (!followingNow)
				url = ApiUrls.getFollowUrl(userid);
			else
				url = ApiUrls.getUnfollowUrl(userid);
			ApiRequest request = new ApiRequest(context, url, new Response.Listener() {
						@Override
						public void onResponse(Object response) {
							BasicResponse basicResponse = com.velderex.beauteous.json.AppUtils.fromJson(
									(String) response, BasicResponse.class);
							if (view == null) {
								return;
							}
							view.hideLoading();
							if (basicResponse.isOk()) {
								String msg;
								if (followingNow) {
									following = false;
									msg = context.getString(R.string.hint_unfollow_success);
								} else {
									following = true;
									msg = context.getString(R.string.alert_follow_success);
								}
								view.setFollowState(following);
								view.showMessage(msg);
								ListenerRegistry.dispatchLevel(2, userid);
							} else {
								view.showMessage(context.getString(R.string.hint_failed_to_change));
							}	
						}
			}, errorListener);
			RequestQueueHelper.requestQueue.add(request);
		} else {
			if (view != null) {
				view.hideLoading();
				view.showLoadResult(false, null);
			}
		}
	}

	/**
	 * Passes the result to showPayLive only when the response is OK and getSceneEnabled() is 1; in
	 * every other case the view shows the response message.
	 */
	public void loadHospitalPayLive() {
		if (AppUtils.isNetworkAvailable(context)) {
			JsonRequest request = new JsonRequest(context,
					ApiUrls.ShopApiUrls.getHStocksUrl(userInfo.getUserid()),
					new Response.Listener() {
						@Override
						public void onResponse(Object response) {
							String source = (String) response;
							if (view == null) {
								return;
							}
							view.hideLoading();
							HospitalPayLiveResponse hStocksResponse = com.velderex.beauteous.json.AppUtils
									.fromJson(source, HospitalPayLiveResponse.class);
							if (!hStocksResponse.isOk()) {
								view.showMessage(hStocksResponse.getMessage());
								return;
							}
							HospitalPayLiveObject responseObject = hStocksResponse
									.getObj();
							if (responseObject.getSceneEnabled() != 1) {
								view.showMessage(hStocksResponse.getMessage());
								return;
							}
							view.showPayLive(responseObject);
						}

					}, errorListener);
			RequestQueueHelper.requestQueue.add(request);
		} else {
			if (view != null) {
				view.hideLoading();
				view.showLoadResult(false, null);
			}
		}
	}

	/**
	 * The adapter is constructed with layoutItems, the list that rebuildLayoutItems clears and
	 * refills before calling onDataChanged.
	 */
	public DoctorAndHospitalAdapter createAdapter() {
		DoctorAndHospitalAdapter adapter = new DoctorAndHospitalAdapter(
				context, layoutItems);
		return adapter;
	}

	public UserInfoObject getUserInfo() {
		return userInfo;
	}

	public int getUserType() {
		return userType;
	}

	public boolean isSelf() {
		UserInfoObject myInfo = userManager.getUserInfo();
		return myInfo != null && myInfo.getUserid() == userInfo.getUserid();
	}

	public boolean isFollowing() {
		return following;
	}

	/**
	 * Draws immediately from the cached lists and then starts the loads. A doctor gets recent
	 * articles and case groups, while a hospital gets only case groups.
	 */
	public synchronized void refresh() {
		if (userType == 3) {// doctor
			rebuildLayoutItems();
			loadRecentArticles();
			loadArticleGroups();
		} else if (userType == 2) {// hospital
			rebuildLayoutItems();
			loadArticleGroups();
		}
	}

	/**
	 * Cancels any earlier case request with the same tag first, so only the newest response can
	 * replace caseArticles.
	 */
	protected void loadArticleGroups() {
		if (AppUtils.isNetworkAvailable(context)) {
			RequestQueueHelper.requestQueue.cancelAll(caseRequestTag);
			String url;
			if (userType == 3) {
				url = ApiUrls.getDoctorCasesUrl(userInfo.getUserid());
			} else {
				url = ApiUrls.getHospitalCasesUrl(userInfo.getUserid());
			}
			url += "1";
			Request<String> request = new JsonRequest(context,
					url, new Response.Listener() {
						@Override
						public void onResponse(Object response) {
							String source = (String) response;
							ArticleGroupListResponse modelResponse = com.velderex.beauteous.json.AppUtils
									.fromJson(source,
											ArticleGroupListResponse.class);
							// A null, failed or late (view already cleared) response leaves
							// caseArticles as it was, so an error keeps the previous list.
							if (view == null || modelResponse == null
									|| !modelResponse.isOk()) {
								return;
							}
							caseArticles.clear();
							ArrayList<ArticleGroupObject> articleList = modelResponse
									.getObj().getListData();
							if (articleList != null) {
								caseArticles.addAll(articleList);
							}
							rebuildLayoutItems();
						}

					}, errorListener);
			request.setTag(caseRequestTag);
			RequestQueueHelper.requestQueue.add(request);
		} else {
			if (view != null) {
				view.hideLoading();
				view.showLoadResult(false, null);
			}
		}
	}

	/**
	 * Asks for size 1 because rebuildLayoutItems shows only the first recent article. Unlike the
	 * other loads, it gives the view no feedback when offline.
	 */
	protected void loadRecentArticles() {
		if (AppUtils.isNetworkAvailable(context)) {
			RequestQueueHelper.requestQueue.cancelAll(articleRequestTag);
			
			String url = ApiUrls.getDoctorArticlesUrl(userInfo.getUserid());
			url += "1";
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("size", String.valueOf(1));
			Request<String> request = new JsonRequest(context, url, params,
					new Response.Listener() {

						@Override
						public void onResponse(Object response) {
							String str = (String) response;
							if (view == null) {
								return;
							}
							ArticleGroupListResponse groupResponse = com.velderex.beauteous.json.AppUtils
									.fromJson(str, ArticleGroupListResponse.class);
							// A non-OK response goes to onPreviewFailed and keeps the earlier
							// recentArticles.
							if (!groupResponse.isOk()) {
								onPreviewFailed();
								return;
							}
							ArrayList<ArticleGroupObject> articleList = groupResponse
									.getObj().getListData();
							recentArticles.clear();
							if (articleList != null) {
								recentArticles.addAll(articleList);
							}
							rebuildLayoutItems();
						}

					}, errorListener);
			request.setTag(articleRequestTag);
			RequestQueueHelper.requestQueue.add(request);
		}
	}

	/**
	 * Must run before refresh and the loaders. following is true for relationship 1 or 3; for
	 * example, 2 or 0 give false.
	 */
	public void setUserInfo(UserInfoObject userInfo) {
		this.userInfo = userInfo;
		userType = userInfo.getType();
		following = userInfo.getRelationShip() == 1;
		following |= userInfo.getRelationShip() == 3;
	}

	/**
	 * Rebuilds the whole list each time rather than patching it. A doctor gets profile items, then
	 * an articles section with a type 5 header (total from getArticleNum2) and the first recent
	 * article, then case items. A hospital gets profile items, case items and a doctors section.
	 */
	protected void rebuildLayoutItems() {
		layoutItems.clear();
		if (userType == 3) {
			HomeDataController.addDoctorItems(layoutItems, context, userInfo);
			if (!recentArticles.isEmpty()) {
				// section header followed by the first recent article
				int articleCount = HomeDataController.getArticleNum2(userInfo);
				DoctorAndHospitalLayoutItem headerItem = new DoctorAndHospitalLayoutItem();
				headerItem.setType(5);
				headerItem.setLeftTitle(context.getString(R.string.user_articles_title));
				headerItem.setRightTitle(context.getString(R.string.section_all_articles_count, Integer.valueOf(articleCount)));
				headerItem.setActionTag(new ActionTag(4, -1));
				layoutItems.add(headerItem);
				for (int i = 0; i < 1; i++) {
					ArticleGroupObject article = recentArticles.get(i);
					DoctorAndHospitalLayoutItem articleItem = new DoctorAndHospitalLayoutItem();
					articleItem.setActionTag(new ActionTag(3, -1, article));
					// The article item is type 7, or 8 when its extend data has getIsSpesial()
					// equal to 1; a missing extend keeps 7.
					articleItem.setType(7);
					ExtendObject extend = article.getExtend();
					if (extend != null && extend.getIsSpesial() == 1) {
						articleItem.setType(8);
					}
					layoutItems.add(articleItem);
				}
			}
			if (!caseArticles.isEmpty()) {
				HomeDataController.addArticleItems(context, layoutItems,
						caseArticles, userInfo);
			}
		} else if (userType == 2) {
			HomeDataController.addHospitalItems(layoutItems, context, userInfo);
			if (!caseArticles.isEmpty()) {
				HomeDataController.addArticleItems(context, layoutItems,
						caseArticles, userInfo);
			}
			// getHospital() is used without a null check, so a hospital user must carry hospital
			// data.
			HospitalPageObject hospital = userInfo.getHospital();
			ArrayList<DoctorPageObject> doctors = userInfo.getHospital().getDoctors();
			if (doctors != null && !doctors.isEmpty()) {
				// show at most three doctors
				int doctorCount = doctors.size() <= 3 ? doctors.size() : 3;
				if (doctorCount > 0) {
					DoctorAndHospitalLayoutItem headerItem = new DoctorAndHospitalLayoutItem();
					headerItem.setType(5);
					headerItem.setLeftTitle(context.getString(R.string.hospital_doctors_title));
					headerItem.setRightTitle(context.getString(R.string.section_all_doctors_count,
							Integer.valueOf(hospital.getHospitalNum().getDoctorNum())));
					headerItem.setmObject(userInfo);
					headerItem.setActionTag(new ActionTag(1, -1, userInfo));
					layoutItems.add(headerItem);
					// With five doctors, doctorCount is 3 and items use indices 0 to 2; with two
					// doctors it is 2. The header still shows the hospital's full doctor number.
					for (int i = 0; i < doctorCount; i++) {
						DoctorAndHospitalLayoutItem doctorItem = new DoctorAndHospitalLayoutItem();
						doctorItem.setType(11);
						doctorItem.setActionTag(new ActionTag(2, -1, doctors.get(i)));
						layoutItems.add(doctorItem);
					}
				}
			}
		}
		// Notifies the view even when nothing was added, so a type other than 2 or 3 leaves the
		// view with an empty list.
		if (view != null) {
			view.onDataChanged();
		}
	}

	/**
	 * Empty hook for subclasses, called when the recent-articles response is not OK.
	 */
	protected void onPreviewFailed() {
		
	}

}
