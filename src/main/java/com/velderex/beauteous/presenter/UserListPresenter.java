/*
 * Loads paged user lists and lays them out under month group headers for UserListAdapter2.
 * handleResponse keeps items, layoutItems and loadedGroupIds in step and clears all three together
 * on a first load. toLayoutItems records each new group id so that headers continue correctly
 * across pages.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.adapter.UserListAdapter2;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.UserListLayoutItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.SearchUserResponse;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.HashMap;

public class UserListPresenter extends BaseListLoader<UserInfoObject, UserListLayoutItem> {
    /**
     * Group ids that already have a header, in order; only the last one is compared.
     */
    private ArrayList<Long> loadedGroupIds = new ArrayList<>();
    public UserListPresenter(Context context) {
        super(context);
    }

    @Override
    protected String buildUrl(int page) {
        // Page 3 gives url + "/3".
        return url + "/" + page;
    }

    @Override
    protected HashMap<String, String> buildParams(int page) {
        // Returns no parameter map.
        return null;
    }

    @Override
    protected void handleResponse(String json, Boolean refresh, int page) {
        SearchUserResponse response = AppUtils.fromJson(json, SearchUserResponse.class);
        if (response.isOk()) {
            final ArrayList<UserInfoObject> data = response.getObj().getListData();
            // A false refresh flag means a first load, so the header memory is cleared too;
            // otherwise a new list could start without its header.
            if (!refresh) {
                items.clear();
                layoutItems.clear();
                loadedGroupIds.clear();
            }

            if (items.isEmpty() && data.size() == 0) {
                if (listView != null) {
                    listView.stopRefreshing();
                    listView.showEmptyView();
                    listView.showEmptyState(1);
                }
            } else {
                if (listView != null) {
                    listView.showLoading();
                }

                pageNumber = page;
                // Any user on this page keeps paging on.
                hasMore = data.size() > 0;

                items.addAll(data);
                ArrayList<UserListLayoutItem> objs = toLayoutItems(data);

                layoutItems.addAll(objs);

                if (listView != null) {
                    listView.setHasMore(hasMore);
                    listView.stopRefreshing();
                }
            }
        } else {
            if (listView != null) {
                // Unlike the article list, the error is shown with false as its first flag.
                listView.showError(false, response.getMessage());
            }
        }
    }

    @Override
    public BaseItemAdapter createAdapter() {
        return new UserListAdapter2(context, layoutItems);
    }

    @Override
    protected ArrayList<UserListLayoutItem> toLayoutItems(ArrayList<UserInfoObject> list) {
        ArrayList<UserListLayoutItem> layoutItems = new ArrayList<>();
        for (UserInfoObject userInfoObject : list) {
            long groupId = userInfoObject.getGroup().getId();
            // The title is year-month, then two spaces, then the group's remaining invite count as
            // formatted text.
            String title = userInfoObject.getGroup().getYear() + "-" + userInfoObject.getGroup().getMonth()
                    + "  " + context.getString(R.string.format_residual_invite_num,
                    userInfoObject.getGroup().getSubNum());
            // A user in the same group as the previous row adds only a user row (type 1); a new
            // group first adds a header (type 0). Groups 5, 5, 7 give header, user, user, header,
            // user, while 5, 7, 5 gives three headers because only the last id is checked.
            if (!loadedGroupIds.isEmpty() && loadedGroupIds.get(loadedGroupIds.size() - 1) == groupId) {
                UserListLayoutItem item = new UserListLayoutItem();
                item.setType(1);
                item.setmObject(userInfoObject);

                layoutItems.add(item);
            } else {
                loadedGroupIds.add(groupId);
                UserListLayoutItem item = new UserListLayoutItem();
                item.setType(0);
                item.setTitle(title);
                layoutItems.add(item);

                UserListLayoutItem item2 = new UserListLayoutItem();
                item2.setType(1);
                item2.setmObject(userInfoObject);

                layoutItems.add(item2);
            }
        }
        return layoutItems;
    }
}
