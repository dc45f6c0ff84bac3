/*
 * Turns a tapped block item into a navigation action chosen by the item's numeric type, using the
 * activity given at construction as the context for every route. Most types hand an id, URL,
 * search map or title to DeepLinkRouter. Types 6 and 9 reach a coupon screen through a reflective
 * call, and type 8 closes the activity stack down to the main screen. The boolean result tells the
 * caller whether the item was handled.
 */
package com.velderex.beauteous.controllers;

import android.app.Activity;
import android.content.Context;

import com.velderex.beauteous.activities.BaseActivity;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.SearchMapObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.navigation.DeepLinkRouter;

public class BlockItemClickHandler {
    Activity activity;

    public BlockItemClickHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns false for a null item, a zero list id or an unknown type, and true for every listed
     * type, even when a reflective call inside fails.
     */
    public boolean handleBlockItem(BlockItemObject item) {
        if (item == null) {
            return false;
        }
        if (item.getLiId() == 0) {
            return false;
        }
        int type = item.getType();
        switch (type) {
            case 1: {
                ArticleGroupObject articleGroup = item.getArticleGroup();
                DeepLinkRouter.openArticleGroupDetail(activity, articleGroup.getGid());
            }
            return true;
            case 2: {
                String url = item.getUrl();
                // The URL is first offered to the in-app router, and it opens in the web activity
                // only when no route claims it (false).
                if (!DeepLinkRouter.routeUrl(activity, url, false)) {
                    BaseForwardController.toMDLWebActivity(activity, url);
                }
            }
            return true;
            case 3: {
                CommodityObject stock = item.getStock();
                DeepLinkRouter.openCommodityDetail(activity, stock.getStockId());
            }
            return true;
            case 4: {
                SearchMapObject searchMapObject = new SearchMapObject();
                searchMapObject.setKey(item.getSearchKey());
                DeepLinkRouter.openSearchCommodity(activity, searchMapObject);
            }
            return true;
            case 5: {
                SearchMapObject map = item.getSearchMap();
                DeepLinkRouter.openSearchCommodity(activity, map);
            }
            return true;
            // Types 101, 102 and 103 open the same community list with list kinds 2, 3 and 4, each
            // titled by the item's title.
            case 101: {
                String title = item.getTitle();
                DeepLinkRouter.openCommunityList(activity, 2, title);
            }
            return true;
            case 102: {
                String title = item.getTitle();
                DeepLinkRouter.openCommunityList(activity, 3, title);
            }
            return true;
            case 103: {
                String title = item.getTitle();
                DeepLinkRouter.openCommunityList(activity, 4, title);
            }
            return true;
            case 6:
            case 9: {
                Activity current = activity;
                // ECForwardController is resolved by reflection
                try {
                    Class forwardClass = Class.forName("com.velderex.beauteous.controllers.ECForwardController");
                    forwardClass.getMethod("toMyCouponList", Context.class).invoke(forwardClass, current);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
            case 8: {
                ActivityStack activityStack = ActivityStack.getInstance();
                // Finishing runs over an array copy of the stack's list rather than the list
                // itself; every activity whose name is not "MainActivity" is finished.
                BaseActivity[] baseActivities = new BaseActivity[activityStack.activities.size()];
                activityStack.activities.toArray(baseActivities);
                for (int i = 0; i < baseActivities.length; i++) {
                    if (!baseActivities[i].getActivityName().equals("MainActivity")) {
                        baseActivities[i].finish();
                    }
                }

                BaseActivity main = null;
                // If more than one activity is named "MainActivity", the last one in the list is
                // chosen.
                for (BaseActivity ba : ActivityStack.getInstance().activities) {
                    if (ba.getActivityName().equals("MainActivity")) {
                        main = ba;
                    }
                }
                if (main != null) {
                    // Only writes the result code into the main activity's intent as an extra;
                    // nothing here starts or resumes that activity.
                    main.getIntent().putExtra("resultCode", 3331);
                }
            }
            return true;
        }

        return false;
    }
}
