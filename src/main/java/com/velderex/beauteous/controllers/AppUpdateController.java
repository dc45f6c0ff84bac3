package com.velderex.beauteous.controllers;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.AppUpdateObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.AppUpdateResponse;
import com.velderex.beauteous.utils.DeviceInfoUtils;

/**
 * App update info: fetched from the version endpoint, kept in the "AppUpdateInfo" preferences,
 * and the new apk downloaded with the system DownloadManager (BeauteousPushOpenReciver installs it
 * when the download completes).
 */
public class AppUpdateController {

    public interface UpdateCallback {
        /**
         * update is null when the server sent none.
         */
        void onUpdateResult(AppUpdateObject update);
    }

    private static final String PREFS_NAME = "AppUpdateInfo";
    private static final String KEY_UPDATE = "KEY_UPDATE_INFO";
    private static final String KEY_POP_TIME = "KEY_POP_TIME";

    private Context context;

    public AppUpdateController(Context context) {
        this.context = context.getApplicationContext();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The last update info fetched, or null when none is stored.
     */
    public AppUpdateObject getLatestUpdate() {
        String json = getPrefs(context).getString(KEY_UPDATE, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return AppUtils.fromJson(json, AppUpdateObject.class);
    }

    /**
     * Stores the update as shown (the caller has cleared its pop flag), so it does not pop again.
     */
    public void reportUpdateShown(AppUpdateObject update) {
        saveUpdate(context, update);
    }

    /**
     * Remembers the pop time of an update that popped; the same pop time will not pop again.
     */
    public void savePopTime(long popTime) {
        getPrefs(context).edit().putLong(KEY_POP_TIME, popTime).commit();
    }

    private static void saveUpdate(Context context, AppUpdateObject update) {
        getPrefs(context).edit().putString(KEY_UPDATE, AppUtils.toJsonString(update)).commit();
    }

    /**
     * Asks the server for the update of this version and stores it. callback and errorListener
     * may be null.
     */
    public static void checkUpdate(Context context, final UpdateCallback callback,
            ErrorListener errorListener) {
        final Context appContext = context.getApplicationContext();
        String url = ApiUrls.getVersionUrl(DeviceInfoUtils.getVersionCode(appContext));
        Request<String> request = new JsonRequest(appContext, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                AppUpdateResponse result = AppUtils.fromJson((String) response,
                        AppUpdateResponse.class);
                AppUpdateObject update = null;
                if (result.isOk()) {
                    update = result.getObj();
                    if (update != null) {
                        // An update whose pop time already popped is stored as not to pop.
                        long poppedTime = getPrefs(appContext).getLong(KEY_POP_TIME, 0);
                        if (update.getPop() == 1 && update.getPopTime() == poppedTime) {
                            update.setPop(0);
                        }
                        saveUpdate(appContext, update);
                    }
                }
                if (callback != null) {
                    callback.onUpdateResult(update);
                }
            }
        }, errorListener != null ? errorListener : new ErrorListener());
        RequestQueueHelper.requestQueue.add(request);
    }

    /**
     * Downloads the apk at url to the app's download folder as name.apk, with a notification.
     */
    public static long download(Context context, String url, String name) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name + ".apk");
        return manager.enqueue(request);
    }

    /**
     * Debug setting: forgets the stored update info.
     */
    public static void deleteTestData(Context context, Runnable onDone) {
        getPrefs(context).edit().clear().commit();
        onDone.run();
    }

    /**
     * Debug setting: switches to the release servers, resetting the data of the old ones.
     */
    public static void switchToReleaseApi(Context context, Runnable onDone) {
        AppDataResetHelper.resetAllData(context, 0);
        onDone.run();
    }
}
