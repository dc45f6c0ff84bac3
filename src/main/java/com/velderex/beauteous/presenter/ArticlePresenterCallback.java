package com.velderex.beauteous.presenter;

/**
 * What the older article presenters tell their screen: a load has ended, or a message to show.
 */
public interface ArticlePresenterCallback {

    /** A page of the list has loaded. */
    void onDataLoaded();

    void onMessage(String message);
}
