package com.velderex.beauteous.controller;

import android.app.Activity;

import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.BeautifyListItemObject;
import com.velderex.beauteous.datamodels.PicObject;

import java.util.ArrayList;

/**
 * Where the older screens go: an article opens in its diary's detail at that article; pictures
 * open in the picture viewer.
 */
public class ActivityNavigator {

    public static void toArticleDetail(Activity activity, BeautifyListItemObject item) {
        SNSForwardController.toArticleGroupDetails(activity, item.getGroup().getGid(), item.getArticle().getAid(), false, true);
    }

    public static void toPictures(Activity activity, ArrayList<PicObject> pictures, int position) {
        BaseForwardController.toShowImages(activity, pictures, position);
    }
}
