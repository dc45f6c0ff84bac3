/*
 * Holds share content until showDialog, which hands all of it to a new share controller and opens
 * the sheet under the given title. setShareContent must come first; without it, the fields go out
 * as null and 0.
 */
package com.velderex.beauteous.controller;

import android.app.Activity;

import com.velderex.beauteous.controllers.MDLShareController;

/**
 * The older screens' share: the content set here goes to the app's share sheet.
 */
public class ShareDialog {

    final Activity activity;
    String title;
    String content;
    long id;
    String url;
    String picture;
    int type;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void setShareContent(String title, String content, long id, String url, String picture, int type) {
        this.title = title;
        this.content = content;
        this.id = id;
        this.url = url;
        this.picture = picture;
        this.type = type;
    }

    /**
     * A new controller is made on each call, so every show uses the content as last set.
     */
    public void showDialog(String dialogTitle) {
        MDLShareController share = new MDLShareController(activity);
        share.getBundle(title, content, id, url, picture, type);
        share.showShareDialog(dialogTitle);
    }
}
