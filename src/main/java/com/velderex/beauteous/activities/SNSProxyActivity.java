/*
 * Routes a ProxyData action code to an app screen. Each case reads typed values from the proxy
 * data by key, then either builds an Intent itself or hands off to a FeedbackUtils helper. Only
 * action 3 returns false, after starting an edit screen for result 203. Every other action returns
 * true, including codes that no case matches.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.DialogMsgsObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.proxy.ProxyData;
import com.velderex.beauteous.helpers.FeedbackUtils;
import com.velderex.beauteous.res.ActivityAnimIds;
import com.velderex.beauteous.res.StringIds;

public class SNSProxyActivity extends BaseProxyActivity {

	@Override
	protected final boolean handleProxyData(ProxyData proxyData) {
		switch (proxyData.getActionType()) {
		case 0: 
			UserInfoObject userInfo = (UserInfoObject) proxyData.getObj("KEY_USER");
			FeedbackUtils.openUserInfo(this, userInfo);
			return true;
		case 2:
			String orderId = (String) proxyData.getObj("KEY_ORDER_ID");
			Integer type = (Integer) proxyData.getObj("KEY_TYPE");
			// KEY_TYPE is optional; a missing value counts as 0, which makes isFeedback false
			// below.
			int defaultTag = 0;
			if (type != null) {
				defaultTag = type.intValue();
			}
			// Without an order id a feedback publish page opens with id 0. For example, type 1
			// gives isFeedback true, while a type that is 0 or absent gives false.
			if (TextUtils.isEmpty(orderId)) {
				boolean isFeedback = defaultTag != 0;
				FeedbackUtils.openFeedbackPublish(this, 0L, isFeedback);
				return true;
			}
			// With an order id, a new draft of article type 1 and draft type 1 is tied to that
			// order and passed to the article publisher with the from-mine flag off.
			Intent intent = new Intent();
			ArticleDraftInfo draft = new ArticleDraftInfo();
			draft.setArticleType(1);
			draft.setDraftType(1);
			draft.orderId = orderId;
			draft.setBid(0L);
			intent.putExtra("KEY_IS_FROM_MINE", false);
			FeedbackUtils.openArticlePublish(this, intent, draft, 0);
			return true;
		case 3:
			// Action 3 prefills an edit screen with the stored user's mobile number, under action
			// tag (6, -1) and the bind-phone title.
			UserInfoStore mgr = new UserInfoStore(this);
			UserInfoObject user = mgr.getUserInfo();
			intent = new Intent();
			intent.putExtra("edit_actionTag_key", new ActionTag(6, -1));
			intent.putExtra("titleBar_title_key",
					getString(StringIds.bindPhoneTitle));
			intent.putExtra("edit_content_text_key", user.getMobile());
			intent.setClass(this, MyInfoEditActivity.class);
			// Requests result code 203 so the edited value comes back to this screen, then plays
			// the open animation; the else branch is a plain start with no result.
			if (this instanceof Activity) {
				Activity activity = (Activity) this;
				activity.startActivityForResult(intent, 203);
				activity.overridePendingTransition(ActivityAnimIds.openEnter, ActivityAnimIds.openExit);
			} else {
				startActivity(intent);
			}
			// Returns false, unlike every other action, after launching for a result.
			return false;
		case 4:
			DialogMsgsObject dialogMsg = (DialogMsgsObject)proxyData.getObj("KEY_DIALOG_MSG");
			// The string passed as the second argument comes from KEY_TITLE, and the dialog type
			// comes from the DialogMsgsObject.
			String url = (String) proxyData.getObj("KEY_TITLE");
			FeedbackUtils.openDialogMessages(this, url, dialogMsg.getDialogType());
			return true;
		case 5:
			Long gidObj = (Long) proxyData.getObj("KEY_ARTICLE_GID");
			// Without a group id nothing opens, but the action still returns true.
			if (gidObj == null) {
				return true;
			}
			
			Long aid = (Long) proxyData.getObj("KEY_ARTICLE_AID");
			Long skipId = (Long) proxyData.getObj("KEY_ARTICLE_SKIP_ID");
			Integer skipType = (Integer) proxyData.getObj("KEY_ARTICLE_SKIP_TYPE");
			
			// With no skip id, the group itself opens. Skip type 6 opens an article inside the
			// group and skip type 4 opens a topic of it; any other skip type opens nothing.
			if (skipId == null) {
				FeedbackUtils.openArticleGroup(this, gidObj);
			} else if (skipType.intValue() == 6){
				FeedbackUtils.openArticleInGroup(this, gidObj, aid, skipId);
			} else if (skipType.intValue() == 4) {
				FeedbackUtils.openGroupTopic(this, gidObj, skipId);
			}
			
			return true;
		case 9:
			ArticleObject article = (ArticleObject)proxyData.getObj("KEY_ARTICLE");
			// Opens the article inside its group, passing the article's cid in the same argument
			// slot that action 5 fills with the skip id.
			Long aidLong = article.getAid(); 
			Long cid = article.getCid();
			Long gid = article.getGid();
			FeedbackUtils.openArticleInGroup(this, gid, aidLong, cid);
			return true;
		case 7:
			Long itemId = (Long)proxyData.getObj("KEY_ITEM_ID");
			Integer index = (Integer)proxyData.getObj("KEY_INDEX");
			// A missing tab index defaults to the first tab (0); the tab type is always 2.
			if (index == null) {
				index = 0;
			}
			intent = new Intent();
			intent.putExtra("KEY_TAB_DEFAULT_INDEX", index.intValue());
			intent.putExtra("KEY_TAB_ITEM_ID", itemId.longValue());
			intent.putExtra("KEY_TAB_TYPE", 2);
			intent.setClass(this, ArticleListTabActivity.class);
			startActivity(intent);
			if (this instanceof Activity) {
				Activity activity = (Activity) this;
				activity.overridePendingTransition(ActivityAnimIds.openEnter, ActivityAnimIds.openExit);
			}
			return true;
		case 8:
			CommodityObject commodity = (CommodityObject)proxyData.getObj("KEY_STOCK");
			String title = (String)proxyData.getObj("KEY_TITLE");
			// The commodity's stock id and request type 39 are what the article list receives; the
			// title bar shows KEY_TITLE with its right word hidden.
			long stockId = commodity.getStockId();
			intent = new Intent();
			intent.putExtra("request_type_key", 39);
			intent.putExtra("titleBar_show_right_word_key", false);
			intent.putExtra("titleBar_title_key", title);
			intent.putExtra("key_article_commodity_id", stockId);
			intent.setClass(this, ArticleListActivity.class);
			startActivity(intent);
			if (this instanceof Activity) {
				Activity activity = (Activity) this;
				activity.overridePendingTransition(ActivityAnimIds.openEnter, ActivityAnimIds.openExit);
			}
			return true;
		case 10:
			FeedbackUtils.openDefaultPage(this);
			return true;
		case 11:
			Integer userType = (Integer)proxyData.getObj("KEY_USER_LIST_TYPE");
			// The list type only gates the launch: when present, the invite list opens without
			// receiving the value; when absent, nothing opens.
			if (userType == null) {
				return true;
			}
			intent = new Intent();
			intent.setClass(this, InviteFriendsListActivity.class);
			startActivity(intent);
			if (this instanceof Activity) {
				Activity activity = (Activity) this;
				activity.overridePendingTransition(ActivityAnimIds.openEnter, ActivityAnimIds.openExit);
			}
			return true;
		case 12:
			// The community id is read from KEY_TYPE, the same key that action 2 reads its type
			// from.
			Integer communityId = (Integer)proxyData.getObj("KEY_TYPE");
			String communityName = (String)proxyData.getObj("KEY_TITLE");
			FeedbackUtils.openCommunityHome(this, communityId.intValue(), communityName);
			return true;
		}
		// Unmatched action codes start nothing and return true.
		return true;
	}

}
