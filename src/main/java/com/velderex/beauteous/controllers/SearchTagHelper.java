/*
 * Persists search data in preferences. The hot words response is stored as JSON under
 * SearchTagInfo, and the history is stored under HistoryTagInfo as one string with each tag
 * followed by '#'.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.SearchTagResponse;

import java.util.Arrays;
import java.util.List;

public class SearchTagHelper {

	private Context context;
	public SearchTagHelper(Context context) {
		this.context = context;
	}

	public SearchTagResponse loadHotWords() {
		String response = context.getSharedPreferences("SearchTagInfo", 0).getString("hot_words_key", null);
		if (!TextUtils.isEmpty(response)) {
			return AppUtils.fromJson(response, SearchTagResponse.class);
		}
		return null;
	}

	public void saveHotWords(SearchTagResponse searchTagResponse) {
		if(searchTagResponse == null) {
			return;
		}
		String hotWordsStr = AppUtils.toJsonString(searchTagResponse);
		context.getSharedPreferences("SearchTagInfo", 0).edit().putString("hot_words_key", hotWordsStr).commit();
	}

	public static List<String> loadHistory(Context context) {
		// Returns null when nothing is stored; split drops trailing empty strings, so "a#b#" loads
		// as [a, b], and Arrays.asList returns a fixed-size list.
		String historyStr = context.getSharedPreferences("HistoryTagInfo", 0).getString("history_key", "");
		List<String> tagList = null;
		if (TextUtils.isEmpty(historyStr)) {
			return null;
		}
		String[] tags = historyStr.split("#");
		if (tags != null) {
			tagList = Arrays.asList(tags);
		}
		return tagList;
	}

	public static void saveHistory(Context context, List<String> tags) {
		String historyStr = "";
		// A null or empty list writes nothing, so the previously stored history stays in place.
		if (tags == null || tags.isEmpty()) {
			return;
		}
		String[] arr = tags.toArray(new String[tags.size()]);
		SharedPreferences pref = context.getSharedPreferences("HistoryTagInfo", 0);
		if (arr != null && arr.length > 0) {
			// Tags must not contain '#', since it separates the entries on load.
			for (String string : arr) {
				historyStr += string;
				historyStr += "#";
			}
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("history_key", historyStr);
			editor.commit();
		}
	}
	
}
