/*
 * Holds share content and passes it to the router's share when share is called. Call
 * setShareContent first, or the fields go out as null and 0.
 */
package com.velderex.beauteous.controller;

import android.app.Activity;

import com.velderex.beauteous.navigation.DeepLinkRouter;

/**
 * Share of the older screens: the content set here goes to the app's share screen.
 */
public class ShareHelper {

    final Activity activity;
    String title;
    String summary;
    long id;
    String picture;
    int type;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void setShareContent(String title, String summary, long id, long groupId, String picture, int type) {
        this.title = title;
        this.summary = summary;
        this.id = id;
        this.picture = picture;
        this.type = type;
    }

    public void share() {
        DeepLinkRouter.shareWithBundle(activity, title, summary, id, "", picture, type);
    }
}
