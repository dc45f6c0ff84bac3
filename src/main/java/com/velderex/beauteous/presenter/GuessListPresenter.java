/*
 * Chooses between a search request and the user's own article list for an article-group list
 * loader. With guessMode on, buildUrl returns the search URL; with it off, the page number is
 * built into the all-my-articles URL.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import java.util.HashMap;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import org.apache.http.util.TextUtils;

public class GuessListPresenter extends ArticleGroupListLoader {

    private Boolean guessMode = false ;

    public GuessListPresenter(Context context) {
        super(context);
    }

    public void setGuessMode(Boolean guessMode) {
        this.guessMode = guessMode;
    }

    @Override
    protected HashMap<String, String> buildParams(int page) {
        HashMap<String, String> params = new HashMap<>() ;
        // An empty or null searchTag sends no parameters at all, not even the page number.
        if (!TextUtils.isEmpty(searchTag)) {
            params.put("q", DeviceInfoUtils.urlEncode(searchTag));
            params.put("pn", String.valueOf(page));
        }
        return params ;
    }

    public Boolean isGuessMode() {
        return guessMode;
    }

    @Override
    protected String buildUrl(int page) {
        // In guess mode the URL carries no page, so paging relies only on the pn parameter set
        // above.
        return guessMode ? ApiUrls.getSearchArticleGroupUrl() :
                ApiUrls.getAllMyArticlesUrl(page) ;
    }
}
