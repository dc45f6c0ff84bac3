package com.velderex.beauteous.controller;

import com.velderex.beauteous.datamodels.ArticleGroupObject;

import java.util.ArrayList;

/**
 * The article list as it stood before a search, with its page, so that leaving the search shows
 * it again without a new request.
 */
public class ArticleCache {

    public final ArrayList<ArticleGroupObject> groups = new ArrayList<ArticleGroupObject>();
    public int pageNumber = 1;

    public void save(ArrayList<ArticleGroupObject> shown, int page) {
        groups.clear();
        groups.addAll(shown);
        pageNumber = page;
    }
}
