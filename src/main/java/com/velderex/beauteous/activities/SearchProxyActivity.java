/*
 * Routes search-related ProxyData action codes to search screens. Action 2 either starts the
 * detail search for a result using the proxy's request code, or opens the result page directly
 * when that code is -101. The other actions open the search entry, the commodity search or the
 * search page with a true or false flag. Only the for-result branch returns false.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.content.Intent;

import com.velderex.beauteous.datamodels.SearchMapObject;
import com.velderex.beauteous.datamodels.proxy.ProxyData;
import com.velderex.beauteous.helpers.SearchNavigator;
import com.velderex.beauteous.search.SearchAnimIds;

public class SearchProxyActivity extends BaseProxyActivity {

	@Override
	protected final boolean handleProxyData(ProxyData proxyData) {
		switch (proxyData.getActionType()) {
		case 2:
			Integer searchType = (Integer) proxyData.getObj("KEY_SEARCH_TYPE");
			String places = (String) proxyData.getObj("KEY_SEARCH_TAG");
			// Without a search type nothing opens; the tag string may be null and is passed on as
			// it is.
			if (searchType == null) {
				return true;
			}
			// A request code of -101 opens the result page with no result callback. Any other
			// code, for example 5, starts the detail screen for result 5 and returns false.
			if (proxyData.getRequestCode() != -101) {
				int type = searchType.intValue();
				int requestCode = proxyData.getRequestCode();
				Intent intent = new Intent(this, SearchDetailActivity.class);
				intent.putExtra("REQUEST_TYPE_KEY", type);
				intent.putExtra("search_tag_key", places);
				if (this instanceof Activity) {
					Activity activity = (Activity) this;
					activity.startActivityForResult(intent, requestCode);
					activity.overridePendingTransition(SearchAnimIds.openEnter, SearchAnimIds.openExit);
				} else {
					startActivity(intent);
				}
				return false;
			} else {
				SearchNavigator.openSearchResult(this, searchType.intValue(), places);
			}
			break;
		case 0:
			String fromWhere = (String) proxyData.getObj("KEY_FROM_WHERE");
			// The origin string from KEY_FROM_WHERE is forwarded so the search screen knows where
			// it was opened from.
			Intent intent = new Intent(this, SearchActivity.class);
			intent.putExtra("search_from_where", fromWhere);
			startActivity(intent);
			if (this instanceof Activity) {
				Activity activity = (Activity) this;
				activity.overridePendingTransition(SearchAnimIds.openEnter, SearchAnimIds.openExit);
			}
			break;
		case 3:
			SearchMapObject map = (SearchMapObject) proxyData.getObj("KEY_SEARCH_COMMODITY_MAP");
			// The commodity map comes from KEY_SEARCH_COMMODITY_MAP and is opened with mode 1.
			SearchNavigator.openCommoditySearch(this, map, 1);
			break;
		case 1:
			// Actions 1 and 4 open the same page and differ only in the boolean flag.
			SearchNavigator.openSearchPage(this, true);
			break;
		case 4:
			SearchNavigator.openSearchPage(this, false);
			break;
		}
		return true;
	}
}
