/*
 * Parses the tab list reply into the activity's tabItems and shows the tab fragment; a reply
 * arriving while the screen is closing is ignored.
 */
package com.velderex.beauteous.activities;

import com.android.volley.Response;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.ProductTabListResponse;

/**
 * ProductTabListActivity's tab reply: the tabs are kept and shown, a refusal is told in a toast.
 */
class TabSuccessListener implements Response.Listener<String> {

    TabSuccessListener(ProductTabListActivity activity) {
        this.activity = activity;
    }

    final ProductTabListActivity activity;

    @Override
    public void onResponse(String response) {
        if (activity.isFinishing()) {
            return;
        }
        ProductTabListResponse reply = AppUtils.fromJson(response, ProductTabListResponse.class);
        if (reply != null && reply.isOk() && reply.getObj() != null) {
            // Clearing before addAll replaces, rather than appends to, any tabs from an earlier
            // reply.
            activity.tabItems.clear();
            activity.tabItems.addAll(reply.getObj().getListData());
            ProductTabListActivity.showTabFragment(activity);
        } else if (reply != null) {
            activity.showToast(reply.getMessage());
        }
    }
}
