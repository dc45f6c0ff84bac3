/*
 * Stores and clears the signed-in user's data in the "UserInfo" preferences: the user object as
 * JSON and the time a commodity was last sent. logout also tears down the chat session, cookies,
 * the cached coupon and consult user info.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velderex.beauteous.chat.ChatManager;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.json.AppUtils;

public class UserInfoStore {

    Context context;

    public UserInfoStore(Context context) {
        this.context = context;
    }

    public void setLastSendCommodityTime(long value) {
        // Zero and negative values are ignored, so the stored time can only be cleared by logout,
        // which wipes the whole file.
        if (value > 0) {
            getUserPrefs().edit().putLong("key_last_send_commodity", value).commit();
        }
    }

    protected SharedPreferences getUserPrefs() {
        return context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
    }

    public UserInfoObject getUserInfo() {
        SharedPreferences prefs = getUserPrefs();
        String userInfoJson = prefs.getString("userInfo", null);
        // A missing or empty value returns null. Whitespace-only JSON still reaches the parser,
        // while hasUserInfo treats it as absent.
        if (!TextUtils.isEmpty(userInfoJson)) {
            UserInfoObject userInfo = AppUtils.fromJson(userInfoJson, UserInfoObject.class);
            return userInfo;
        }
        return null;
    }

    public boolean hasUserInfo() {
        SharedPreferences prefs = getUserPrefs();
        String jsonStr = prefs.getString("userInfo", null);
        if (jsonStr != null && !TextUtils.isEmpty(jsonStr.trim())) {
            return true;
        } else {
            return false;
        }
    }

    public void logout() {
        // The chat session is closed first, before the cookies and user data it may rely on are
        // removed.
        ChatManager.getInstance().logout();
        SharedPreferences preferences = context.getSharedPreferences("Cookies", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("cookies");
        editor.remove("COOKIE_VERSION2");
        editor.commit();
        // Clears every key in "UserInfo", including the last commodity send time.
        getUserPrefs().edit().clear().commit();
        SharedPreferences ecommerce_sp = context.getSharedPreferences("ecommerce_sp", Context.MODE_PRIVATE);
        ecommerce_sp.edit().remove("KEY_COUPON_INFO").commit();
        // 清理客服聊天ID
        try {
            Class clz = Class.forName("com.velderex.beauteous.controllers.ConsultForwardController");
            // Looked up by name at run time with the Class object as receiver; any failure is
            // printed and caught, so logout still completes.
            clz.getMethod("cleanUserInfo").invoke(clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getLastSendCommodityTime() {
        SharedPreferences prefs = getUserPrefs();
        return prefs.getLong("key_last_send_commodity", 0);
    }

    public void saveUserInfo(UserInfoObject userInfo) {
        // A null user is ignored and leaves the stored user unchanged.
        if (null != userInfo) {
            String jsonStr = AppUtils.toJsonString(userInfo);
            getUserPrefs().edit().putString("userInfo", jsonStr).commit();
        }
    }
}
