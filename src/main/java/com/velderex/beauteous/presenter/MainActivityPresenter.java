package com.velderex.beauteous.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.velderex.beauteous.BeauteousApplication;
import com.velderex.beauteous.R;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.chat.ChatManager;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.AppDataResetHelper;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.HomeDataController;
import com.velderex.beauteous.controllers.NewerPopupManager;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.MDLLocationInfo;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.MyMsgNumResponse;
import com.velderex.beauteous.utils.DebugLog;

import java.util.HashMap;

import org.apache.http.util.TextUtils;

/**
 * 首页面 对应的 Presenter.
 * MainActivityPresenter 负责用户运营活动block的请求、消息数量的查询和定位的处理。
 */
public class MainActivityPresenter {

    /**
     * Callbacks the presenter drives. Every call site checks view for null first, because
     * release() clears it.
     */
    public interface MainActivityView {
        public void hideBlock();

        void showBlock(BlockItemObject blockItem);

        void updateMsgCount(int count);

        void updateMsgRedPoint(int count);

        void showMessage(String msg);

        void showCityChangedDialog(String city, DialogInterface.OnDismissListener listener);
    }

    /**
     * Call when the screen goes away. It cancels the requests that share requestTag and resets the
     * shared popup manager. It then drops the view, so callbacks that arrive later update nothing
     * on screen.
     */
    public void release() {
        RequestQueueHelper.cancelRequests(requestTag);
        blockManager.reset();
        view = null;
    }


    private final String requestTag;
    private MainActivityView view;
    private Context appContext;
    private UserInfoStore userManager;
    private NewerPopupManager blockManager;
    private BDLocation location;

    public MainActivityPresenter(Context appContext) {
        this.appContext = appContext.getApplicationContext();
        blockManager = NewerPopupManager.getInstance(appContext);
        blockManager.setListener(blockListener);
        userManager = new UserInfoStore(this.appContext);
        // Built from the object string plus the hash code, so it differs per instance and
        // release() cancels only this presenter's requests.
        requestTag = this + "" + hashCode();
    }

    /**
     * A null item means no tip is ready, so the block is hidden.
     */
    NewerPopupManager.OnNewerTipListener blockListener = new NewerPopupManager.OnNewerTipListener() {

        @Override
        public void onNewerTip(BlockItemObject blockItem) {
            if (view != null) {
                if (blockItem != null) {
                    view.showBlock(blockItem);
                } else {
                    view.hideBlock();
                }
            }
        }
    };

    /**
     * Shows any tip that is already ready at once, then asks for a new one. The new one arrives
     * through blockListener.
     */
    public void refresh() {
        HomeDataController.fetchAreaInfo(appContext);
        BlockItemObject blockItem = blockManager.getReadyTip();
        if (view != null) {
            if (blockItem != null) {
                view.showBlock(blockItem);
            } else {
                view.hideBlock();
            }
        }
        blockManager.requestRefresh();

    }

    /**
     * Does nothing until checkLocation has stored a location. Saves the province and the matched
     * city name, and skips the save when either raw value is empty.
     */
    public void saveLocation() {
        if (location == null)
            return;
        String province = location.l();
        String city = location.c();

        if (!TextUtils.isEmpty(province)
                && !TextUtils.isEmpty(city)) {

            MDLLocationInfo location = new MDLLocationInfo();
            String cityCn = HomeDataController
                    .findMatchingCity(
                            city,
                            appContext);
            location.setProvince(province);
            location.setCity(cityCn);
            AppHelper.saveLocationInfo(appContext,
                    location);
        }
    }


    public void setView(MainActivityView view) {
        this.view = view;
    }

    //--------------------------- User request section begin --------------------------

    ErrorListener errorListener = new ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError response) {
            super.onErrorResponse(response);
        }
    };

    /**
     * Returns false when there is no user store.
     */
    public boolean isLoggedIn() {
        if (userManager != null) {
            return userManager.hasUserInfo();
        } else {
            return false;
        }
    }

    //消息数量查询间隔(毫秒)
    public long checkInterval;
    /**
     * checkInterval starts at 0, so the first call after login always queries. The response
     * handler then keeps it between one and three minutes.
     */
    private long lastCheckTime = 0;
    int lastMsgCount = 0; //上一次查询的消息数量

    /**
     * Set by MessageCountCallback and added to the total on the next count response.
     */
    int pendingCount = 0;

    /**
     * Throttled: it queries only when checkInterval has passed since the last query, unless
     * showRedPoint forces a query. Nothing is sent when logged out.
     */
    public void checkMsgNum(boolean showRedPoint) {
        if (!isLoggedIn()) {
            return;
        }
        long nowTime = System.currentTimeMillis();
        if ((nowTime - lastCheckTime) > checkInterval || showRedPoint) {
            lastCheckTime = nowTime;
            DebugLog.builder("MainActivityPresenter 中请求消息 , checkMsgNum = ").append(checkInterval).toString();
            UserInfoStore userManager = new UserInfoStore(appContext);
            // The unread request needs a user and a non-empty chat token. Without them only the
            // message count request goes out, and pendingCount keeps its last value.
            if (userManager.hasUserInfo() && !TextUtils.isEmpty(ChatManager.getInstance().getToken())) {
                UserInfoObject userInfo = userManager.getUserInfo();
                HashMap<String, String> paramsObj = new HashMap<String, String>();
                paramsObj.put("appid", String.valueOf(107502));
                paramsObj.put("token", String.valueOf(ChatManager.getInstance().getToken()));
                paramsObj.put("userId", String.valueOf(userInfo.getUserid()));
                Request<String> request = new JsonRequest(appContext, ApiUrls
                        .getUnreadMessageCountUrl(), paramsObj, new MessageCountCallback(this), errorListener);
                request.setTag(requestTag);
                RequestQueueHelper.requestQueue.add(request);
            }
            Request<String> req = new JsonRequest(appContext, ApiUrls.getMyMessageCountUrl(),
                    new Response.Listener() {

                        @Override
                        public void onResponse(Object response) {

                            MyMsgNumResponse messageNumResp = null;
                            messageNumResp = AppUtils.fromJson((String) response, MyMsgNumResponse.class);
                            if (messageNumResp != null && messageNumResp.isOk()) {
                                if (messageNumResp.getObj() != null) {
                                    int msgCount = messageNumResp.getObj().getMsgNum();
                                    int tradeMsgNum = messageNumResp.getObj().getTradeMsgNum();
                                    int prvnum = messageNumResp.getObj().getPrvmsgNum();
                                    // Type-1 users see the sum of messages, private messages and
                                    // trade messages. Other users see msgCount only. Example: 2, 1
                                    // and 3 give 6 for type 1 and 2 otherwise.
                                    int tempCount = msgCount + prvnum + tradeMsgNum;
                                    if (MainActivityPresenter.this.userManager.getUserInfo().getType() != 1) {
                                        tempCount = msgCount;
                                    }
                                    //加上待处理消息
                                    tempCount += pendingCount;
                                    // Starting from 0, counts that never grow give intervals of 1,
                                    // 2, 3, then 1 minute again, because 4 minutes exceeds the
                                    // 3-minute cap.
                                    if (tempCount > lastMsgCount) {
                                        checkInterval = 1 * 60 * 1000;
                                    } else {
                                        checkInterval += 1 * 60 * 1000;
                                        if (checkInterval > 3 * 60 * 1000) {
                                            checkInterval = 1 * 60 * 1000;
                                        }
                                    }
                                    //如果消息数没有增加，就延长查询间隔，超过3分钟就恢复为1分钟

                                    lastMsgCount = tempCount;
                                    if (view != null) {
                                        view.updateMsgCount(tempCount);
                                        view.updateMsgRedPoint(tempCount);
                                    }
                                }
                            } else if (messageNumResp != null && messageNumResp.getCode() == -103) {
                                //token失效
                                if (view != null) {
                                    view.showMessage(appContext.getString(R.string.token_experied));
                                }
                                // Local login data is cleared even when no view is attached to
                                // show the message.
                                AppDataResetHelper.logoutCleanup(appContext);
                            }
                        }
                    }, errorListener);
            req.setTag(requestTag);
            RequestQueueHelper.requestQueue.add(req);
        }
    }

    /**
     * Reads the application's location and clears it there, so a second call sees null until a new
     * fix arrives. Returns true only when the detected city differs from the saved one. The dialog
     * shows only if a view is attached.
     */
    public boolean checkLocation(Activity activity, DialogInterface.OnDismissListener dismiss) {
        if (appContext == null)
            return false;
        boolean pass = true;
        BeauteousApplication application = (BeauteousApplication) activity
                .getApplication();
        location = application.getLocation();
        if (location != null) {
            application.clearLocation();
            String city = location.c();
            String province = location.l();
            double latitude = location.e();
            double longitude = location.i();

            if (!TextUtils.isEmpty(city)
                    && !TextUtils.isEmpty(province)) {
                //更新GPS位置
                MDLLocationInfo gpsLocationCache = AppHelper.loadLastLocation(appContext);
                double gpsLatitude = location.e();
                double gpsLongitude = location.i();
                boolean gpsChanged = true;
                if (gpsLocationCache != null) {
                    double cachedLatitude = gpsLocationCache.getLatitude();
                    double cachedLongitude = gpsLocationCache.getLongitude();
                    // Exact double comparison: any movement at all rewrites the GPS cache.
                    gpsChanged = !(gpsLatitude == cachedLatitude && gpsLongitude == cachedLongitude);
                }
                if (gpsChanged) {
                    MDLLocationInfo gpsInfo = new MDLLocationInfo();
                    gpsInfo.setCity(city);
                    gpsInfo.setProvince(province);
                    gpsInfo.setLatitude(gpsLatitude);
                    gpsInfo.setLongitude(gpsLongitude);
                    SharedPreferences.Editor editor = appContext.getSharedPreferences("LocationInfo", 0).edit();
                    editor.putString("KEY_LAST_LOCATION_INFO", AppUtils.toJson(gpsInfo));
                    // commit() writes synchronously on the calling thread.
                    editor.commit();
                }
                //更新location缓存信息
                MDLLocationInfo lastLocationCache = AppHelper
                        .loadLocationInfo(appContext);
                // With no saved location, the first fix is saved without any dialog.
                if (lastLocationCache == null) {
                    MDLLocationInfo locationInfo = new MDLLocationInfo();
                    locationInfo
                            .setProvince(HomeDataController
                                    .findMatchingProvince(
                                            province, appContext));
                    locationInfo
                            .setCity(HomeDataController
                                    .findMatchingCity(
                                            city,
                                            appContext));
                    locationInfo
                            .setLatitude(latitude);
                    locationInfo
                            .setLongitude(longitude);
                    AppHelper.saveLocationInfo(
                            appContext,
                            locationInfo);
                } else {
                    String currentProvince = lastLocationCache
                            .getProvince();
                    String currentCity = lastLocationCache.getCity();
                    if (!TextUtils.isEmpty(currentProvince)
                            && !TextUtils.isEmpty(currentCity)) {
                        // The city counts as changed only when the detected name matches a known
                        // city and does not contain the saved city name. For example, saved "X"
                        // and detected "X市" counts as unchanged.
                        boolean isCityChanged = !TextUtils.isEmpty(HomeDataController
                                .findMatchingCity(city, appContext))
                                && !city.contains(currentCity)
                                && !city.contains(currentCity);
                        if (isCityChanged) {
                            pass = false;
                        }
                    }
                }
            }
        }
        if (!pass) {
            // location is non-null here, because pass only becomes false inside the location
            // branch.
            String city = location.c();
            if (this.view != null) {
                this.view.showCityChangedDialog(city, dismiss);
            }
        }
        return !pass;
    }

    /**
     * Tab 2 and any unknown index leave eventId empty, so nothing is tracked.
     */
    public void openTab(int tabIndex) {
        String eventId = "";

        switch (tabIndex) {
            case 0: {
                eventId = "index";
            }
            break;
            case 1: {
                eventId = "sns";
            }
            break;
            case 3: {
                eventId = "mgou";
            }
            break;
            case 4: {
                eventId = "my";
            }
            break;
        }

        if (!TextUtils.isEmpty(eventId))
            AnalyticsHelper.trackEvent(appContext, eventId);
    }
    //--------------------------- User request section end --------------------------
}
