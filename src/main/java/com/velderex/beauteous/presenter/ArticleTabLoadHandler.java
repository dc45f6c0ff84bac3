/*
 * Turns a Volley string reply into tabs for an article list screen. The reply is parsed as an
 * ArticleTabListResponse, and each listed tab becomes a TabItem whose title carries its group
 * count. The presenter's view is then told to show the tabs and an optional detail name, while a
 * reply that is not ok shows its message and hides loading. The view is read from the presenter on
 * each use, so a view cleared in the meantime stops the update.
 */
package com.velderex.beauteous.presenter;

import android.content.Intent;

import com.android.volley.Response;
import com.velderex.beauteous.datamodels.ArticleTabItemObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.fragments.ArticleListTabFragment.TabItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.ArticleTabListResponse;
import com.velderex.beauteous.response.ArticleTabListResponseContent;

import java.util.ArrayList;

import org.apache.http.util.TextUtils;

class ArticleTabLoadHandler implements Response.Listener {
	
	final Intent intent;
	
	final ArticleTabPresenter presenter;
	
	ArticleTabLoadHandler(ArticleTabPresenter presenter, Intent intent) {
		this.presenter = presenter;
		this.intent = intent;
	}

	@Override
	public void onResponse(Object result) {
		String response = (String) result;
		// When the presenter's view is already gone, the reply is dropped before any parsing.
		if (null == presenter.view){
			return;
		}
		
		ArticleTabListResponse listResponse = AppUtils.fromJson(response, ArticleTabListResponse.class);
		if (listResponse.isOk()){
			// The tab to select first comes from the launching intent and falls back to index 0.
			int defaultCurrentTab = intent.getIntExtra("KEY_TAB_DEFAULT_INDEX", 0);
			ArticleTabListResponseContent obj = listResponse.getObj();
			ArrayList<ArticleTabItemObject> listData = obj.getListData();
			ArrayList<TabItem> tabs = new ArrayList<>();
			for (ArticleTabItemObject tabItem : listData) {
				TabItem tab = new TabItem();
				tab.type = 1;
				tab.requestType = 20;
				// For example, the name "Skin" with group number 12 gives the title "Skin(12)".
				tab.title = tabItem.getTabName() + "(" + tabItem.getGroupNum() + ")";
				tabItem.getTabName();
				tab.url = tabItem.getUrl();
				tabs.add(tab);
			}
			
			if (presenter.view != null){
				presenter.view.showTabs(tabs, defaultCurrentTab);
				ItemObject item = obj.getItem();
				// The detail is shown only when the reply has an item with a non-empty name.
				if (null != item && !TextUtils.isEmpty(item.getItemName())){
					String itemName = obj.getItem().getItemName();
					presenter.view.showDetail(itemName);
				}
				
			}
			
		} else {
			if (null != presenter.view) {
				presenter.view.showMessage(listResponse.getMessage());
				presenter.view.hideLoading();
			}
		}
		
	}
	
}
