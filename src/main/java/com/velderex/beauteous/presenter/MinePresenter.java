package com.velderex.beauteous.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.velderex.beauteous.R;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AppUpdateController;
import com.velderex.beauteous.controllers.ArticleController;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.AppUpdateObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.MineLayoutItem;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.util.ArrayList;

/**
 * Builds the "mine" screen menu. getMenuItems returns the live list, which updateMenuItems
 * refills.
 */
public class MinePresenter  {
	
	public static interface MineView {
		
		void onAppUpdateChecked(AppUpdateObject obj);

		void onTipChanged(String profileCompletionTips);

		void onLoginStateChanged(boolean logined);
		
	}
	
	UserInfoStore userManager;
	Context context;
	ArrayList<MineLayoutItem> menuItems = new ArrayList<MineLayoutItem>();
	long lastUpdateCheckTime;
	final String userInfoRequestTag;
	final String orderInfoRequestTag;
	final String appVersionRequestTag;
	MineView listener;

	/**
	 * These arrays are parallel: one index picks the icon, title and item type together, so each
	 * set's arrays must keep equal lengths. Type 1 users get four entries, everyone else two.
	 */
	int[] typeOneIconIds = new int[]{R.drawable.user_message,R.drawable.user_favorite,R.drawable.user_like_record,  R.drawable. user_setting   };
	int[] typeOneTitleIds = new int[] { R.string.interaction_message, R.string.sample_group_title,R.string.mine_like_record,R.string.settings_label };
	int[] typeOneItemTypes = new int[] {5, 6, 4, 7};
	int[] otherIconIds = new int[]{R.drawable.user_message,R.drawable. user_setting        };
	int[] otherTitleIds = new int[] { R.string.interaction_message, R.string.settings_label };
	int[] otherItemTypes = new int[] { 5, 7 };
	
	String headerTip = "";
	String draftTip = "";
	String unreadTip = "";
	public MinePresenter(Context context) {
		this.context = context.getApplicationContext();
		userManager = new UserInfoStore(this.context);
		userInfoRequestTag = "REQUEST_USER_INFO" + hashCode();
		orderInfoRequestTag = "REQUEST_ORDER_INFO" + hashCode();
		appVersionRequestTag = "REQUEST_APP_VERSION" + hashCode(); 
	}

	public void setListener(MineView listener) {
		this.listener = listener;
	}

	public ArrayList<MineLayoutItem> getMenuItems() {
		return menuItems;
	}

	public UserInfoObject getUserInfo() {
		return userManager.getUserInfo();
	}

	/**
	 * The bind tip is shown only to type 1 users with no login code. The draft count is read
	 * locally. Network requests go out only for type 1 users.
	 */
	public void refresh() {
		UserInfoObject userInfo = userManager.getUserInfo();
		if (listener != null) {
			if (userInfo != null
					&& userInfo.getType() == 1
					&& TextUtils.isEmpty(userInfo.getLoginCode())) {
				listener.onTipChanged(userInfo.getBindLoginCodeTips());
			} else {
				listener.onTipChanged("");
			}
		}
		if (userInfo != null) {
			int articleCount = ArticleController.getDraftCount(context, userInfo.getUserid());
			draftTip = formatCount(articleCount);
			if(userInfo.getType() == 1){
				Request<String> checkOrderRequest = new JsonRequest(context,
						ApiUrls.ShopApiUrls.getMyVouchersNumUrl(),
						new VoucherNumCallback(this));
				checkOrderRequest.setTag(orderInfoRequestTag);
				RequestQueueHelper.requestQueue.add(checkOrderRequest);
				
				Request<String> request = new JsonRequest(context,
						ApiUrls.getMyHomeUrl(),
						new UserHomeCallback(this));
				request.setTag(userInfoRequestTag);
				RequestQueueHelper.requestQueue.add(request);
			}
		}
		updateMenuItems(userInfo);
		AppUpdateController updateController = new AppUpdateController(context);
		// The saved update is shown immediately, before any fresh check.
		notifyAppUpdate(updateController.getLatestUpdate());
		long now = System.currentTimeMillis();
		// Checks at most once per hour per instance (3,600,000 ms). lastUpdateCheckTime starts at
		// 0, so the first refresh always checks.
		if (now - lastUpdateCheckTime >= 1000L * 60 * 60) {
			lastUpdateCheckTime = now;
			AppUpdateController.checkUpdate(context, new UpdateCallback(this),
					null);
		}
	}

	/**
	 * Ignored while logged out. Otherwise the whole menu is rebuilt.
	 */
	public void setUnreadCount(int unreadCount) {
		UserInfoObject myInfo = getUserInfo();
		if (myInfo == null) {
			return;
		}
		unreadTip = formatCount(unreadCount);
		updateMenuItems(myInfo);
	}
	
	/**
	 * Zero or negative gives "", 1 to 99 gives the digits, and 100 or more gives "N". For example,
	 * 7 gives "7" and 150 gives "N".
	 */
	protected String formatCount(int count) {
		return count > 0 ? (count > 99 ? "N" : "" + count) : "";
	}

	/**
	 * Logged out: a type 0 header and two dividers. Logged in: header, divider, the entries, then
	 * six dividers.
	 */
	protected void updateMenuItems(UserInfoObject userInfo) {
		if (userInfo == null) {
			menuItems.clear();
			MineLayoutItem headerItem = new MineLayoutItem(0, 8);
			menuItems.add(headerItem);
			for (int i = 0; i < 2; i++) {
				MineLayoutItem dividerItem = new MineLayoutItem(3);
				menuItems.add(dividerItem);
			}
		} else {	
			menuItems.clear();
			//header
			MineLayoutItem headerItem = new MineLayoutItem(2, 8);
			headerItem.tip = headerTip; 
			headerItem.userInfoObject = userInfo;
			menuItems.add(headerItem);
			//divider
			MineLayoutItem divideritem = new MineLayoutItem(3);
			menuItems.add(divideritem);
			int itemIds[] = typeOneTitleIds;
			int itemIcons[] = typeOneIconIds;
			int itemTypes[] = typeOneItemTypes;
			if(userInfo.getType() != 1){
				itemIds = otherTitleIds;
				itemIcons = otherIconIds;
				itemTypes = otherItemTypes;
			}
			for (int i = 0; i < itemIds.length; i++) {
				MineLayoutItem item = new MineLayoutItem(
						1, itemIcons[i], context
								.getString(itemIds[i]),
						itemTypes[i]);
				menuItems.add(item);
				// The first entry carries the unread tip. The second carries the draft tip only
				// for type 1 users.
				if(i==0){
					item.tip = unreadTip;
				}
				if (i == 1 && userInfo.getType() == 1) {
					item.tip = draftTip;
					item.isDraft = true;
				}

				if (i == typeOneIconIds.length - 1) {
					item.isEnd = true;
				}
			}
			
			//divider
			MineLayoutItem dividerItem = new MineLayoutItem(3);
			menuItems.add(dividerItem);
			//divider
			dividerItem = new MineLayoutItem(3);
			menuItems.add(dividerItem);
			//divider
			dividerItem = new MineLayoutItem(3);
			menuItems.add(dividerItem);
			
			//divider
			dividerItem = new MineLayoutItem(3);
			menuItems.add(dividerItem);
			dividerItem = new MineLayoutItem(3);
			menuItems.add(dividerItem);
			dividerItem = new MineLayoutItem(3);
			menuItems.add(dividerItem);
		}
		if (listener != null) {
			listener.onLoginStateChanged(userInfo != null);
		}
	}

	/**
	 * Passes the object only when its version code is above the installed one. Otherwise it passes
	 * null so the view can clear any update badge.
	 */
	protected void notifyAppUpdate(AppUpdateObject appInfo) {
		if (listener == null)
			return;
		boolean result = appInfo != null
				&& appInfo.getVersionCode() > DeviceInfoUtils
						.getVersionCode(context);
		if (result) {
			listener.onAppUpdateChecked(appInfo);
		} else {
			listener.onAppUpdateChecked((AppUpdateObject) null);
		}
	}

	public void release() {
		listener = null;
		RequestQueueHelper.cancelRequests(orderInfoRequestTag);
		RequestQueueHelper.cancelRequests(appVersionRequestTag);
		RequestQueueHelper.cancelRequests(userInfoRequestTag);
	}
	
}
