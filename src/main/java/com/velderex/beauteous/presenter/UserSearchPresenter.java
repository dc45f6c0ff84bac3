/*
 * Lists a user's fans or followed users, page by page, using BaseListLoader. onArgumentsRead
 * chooses the list and the user. buildUrl chooses between the signed-in user's own endpoints and
 * another user's endpoints. A successful response is passed to applyData, and an error message
 * goes to the view.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.os.Bundle;

import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.adapter.UserListAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.datamodels.listitem.UserListLayoutItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.SearchUserResponse;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.TextUtils;

public class UserSearchPresenter extends BaseListLoader<UserInfoObject, UserListLayoutItem> {
    /**
     * 2 selects fans and 3 selects follows. Any other value leaves buildUrl returning an empty
     * string.
     */
    public int fromWhere = 2;
    private long userId;
    
    public UserSearchPresenter(Context context) {
        super(context);
    }
    
    @Override
    protected String buildUrl(int pageNumber) {
        // Stays 0 when no one is logged in. If userId is also 0, the own-list URLs are used.
        long loginUserId = 0;
        UserInfoStore store = new UserInfoStore(context);
        boolean isLogin = store.hasUserInfo();
        if (isLogin) {
            loginUserId = store.getUserInfo().getUserid();
        }
        String url = "";
        switch (fromWhere) {
        case 2:
            // The user id is left out only when the listed user is the signed-in user. For
            // example, login id 42 with userId 42 gives getFansUrl(page), and userId 7 gives
            // getUserFansUrl(7, page).
            if (loginUserId == userId) {
                url = ApiUrls.getFansUrl(pageNumber);
            } else {
                url = ApiUrls.getUserFansUrl(userId, pageNumber);
            }
            break;
        case 3:
            if (loginUserId == userId) {
                url = ApiUrls.getFollowsUrl(pageNumber);
            } else {
                url = ApiUrls.getUserFollowsUrl(userId, pageNumber);
            }
            break;
        }
        return url;
    }

    @Override
    public BaseItemAdapter createAdapter() {
        return new UserListAdapter(context, layoutItems);
    }
    @Override
    protected HashMap<String, String> buildParams(int pageNumber) {
        HashMap<String, String> p = new HashMap<String, String>();
        // Both q and pn are sent only while a search tag is set. Without a tag the map is empty,
        // and the page number travels in the URL.
        if (!TextUtils.isEmpty(searchTag)) {
            p.put("q", DeviceInfoUtils.urlEncode(searchTag));
            p.put("pn", String.valueOf(pageNumber));
        }
        return p;
    }
    @Override
    protected void onArgumentsRead(Bundle arguments) {
        if (arguments != null) {
            // Missing keys fall back to the fans list and user id 0.
            fromWhere = arguments.getInt("type_from_where_key", 2);
            userId = arguments.getLong("key_userId", 0);
        }
    }
    @Override
    protected void handleResponse(String response, Boolean isPull, int pageNumber) {
        SearchUserResponse r = AppUtils.fromJson(response, SearchUserResponse.class);
        if (r.isOk()) {
            applyData(r.getObj().getListData(), isPull, pageNumber);
        } else {
            if(listView!=null){
                listView.showError(false, r.getMessage());
            }
        }
    }
    @Override
    protected ArrayList<UserListLayoutItem> toLayoutItems(ArrayList<UserInfoObject> result) {
        ArrayList resultList = new ArrayList<UserListLayoutItem>();
        for (UserInfoObject object : result) {
            // No row type is set, so rows keep whatever type UserListLayoutItem starts with.
            LayoutBaseItem<UserInfoObject> item = new UserListLayoutItem();
            item.setmObject(object);
            resultList.add(item);
        }
        return resultList;
    }
}
