/*
 * Keeps one tip popup for new users: a background task fetches the tip config from the server,
 * stores the raw JSON in a private preferences file and downloads the tip's image and cover into a
 * config subdirectory, each named by the MD5 hex of its URL. Callers read the cached tip back
 * through getReadyTip or getShowableTip, which return it only when both picture files exist on
 * disk and the UserInfoStore gate reports no user info. A listener, if set, is told when a fetch
 * that was not cancelled reports a tip worth showing. State is shared through the singleton, the
 * "newer_popups" preferences and the image files, so requestRefresh cancels any earlier task
 * before starting a new one.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;
import android.content.SharedPreferences;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.MDLLocationInfo;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.response.NewerTipResponse;
import com.velderex.beauteous.upload.BaseAsyncTask;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import common.core.util.log.Logger;
import common.net.http.call.Call;
import common.net.http.client.HttpClient;
import common.net.http.client.HttpClientImpl;
import okhttp3.Response;

public class NewerPopupManager {
    /**
     * Lazily created by getInstance and cleared by reset; the next getInstance after reset builds
     * a fresh manager.
     */
    static NewerPopupManager instance;
    /**
     * While this reports user info, requestRefresh does nothing and neither getReadyTip nor
     * getShowableTip returns a tip.
     */
    UserInfoStore popupGate;
    Context appContext;
    OnNewerTipListener listener;
    /**
     * The most recent task, kept so requestRefresh can cancel it before starting another.
     */
    FetchTipTask fetchTask;

    private NewerPopupManager(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to a short-lived context.
        appContext = context.getApplicationContext();
        popupGate = new UserInfoStore(appContext);
    }

    /**
     * Creates the directory on first use, so every path built from it can be written without a
     * separate check.
     */
    protected static String getPopupDir(Context context) {
        String dir = Logger.append(AppUtils.getConfigDir(context), "/newer_popups");
        File popupDir = new File(dir);
        if (!popupDir.exists()) {
            popupDir.mkdirs();
        }
        return dir;
    }

    public static NewerPopupManager getInstance(Context context) {
        if (instance == null) {
            instance = new NewerPopupManager(context);
        }
        return instance;
    }

    /**
     * Wipes both the stored tip JSON and the KEY_CAN_EC_SHOW flag, then deletes the picture files,
     * leaving neither stored config nor pictures.
     */
    public void clearAll() {
        getPrefs().edit().clear().commit();
        clearCacheFiles();
    }

    protected void clearCacheFiles() {
        String dir = getPopupDir(appContext);
        File dirFile = new File(dir);
        if (dirFile.exists() && dirFile.isDirectory()) {
            // listFiles returns null when the directory cannot be listed, which the next check
            // guards; only the directory's direct children are deleted.
            File[] files = dirFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    public BlockItemObject getCachedTip() {
        // Parses the same JSON the fetch task stored under KEY_DATA, returning its object only
        // when the response reports ok.
        String data = getPrefs().getString("KEY_DATA", "");
        NewerTipResponse tipResponse = com.velderex.beauteous.json.AppUtils.fromJson(data, NewerTipResponse.class);
        if (tipResponse.isOk()) {
            return tipResponse.getObj();
        }
        return null;
    }

    protected SharedPreferences getPrefs() {
        return appContext.getSharedPreferences("newer_popups", Context.MODE_PRIVATE);
    }

    /**
     * Only clears the singleton reference and the listener; it does not touch a running
     * FetchTipTask.
     */
    public void reset() {
        listener = null;
        instance = null;
    }

    public void disableEcPopup() {
        getPrefs().edit().putBoolean("KEY_CAN_EC_SHOW", false).commit();
    }

    public void setListener(OnNewerTipListener listener) {
        this.listener = listener;
    }

    /**
     * Any earlier task is flagged, its HTTP call cancelled and the task cancelled, so its later
     * steps stop writing pictures and its onPostExecute skips the listener.
     */
    public void requestRefresh() {
        if (popupGate.hasUserInfo()) {
            return;
        }
        if(fetchTask != null){
            fetchTask.cancelled = true;
            if(fetchTask.call != null){
                fetchTask.call.cancel();
            }
            fetchTask.cancel(true);
        }
        fetchTask = new FetchTipTask();
        fetchTask.execute(new Void[0]);
    }

    public BlockItemObject getReadyTip() {
        BlockItemObject tipInfo = getCachedTip();
        // Unlike getShowableTip, this ignores the KEY_CAN_EC_SHOW flag.
        if (isCached(tipInfo) && !popupGate.hasUserInfo()) {
            return tipInfo;
        }
        return null;
    }

    public boolean isValid(BlockItemObject obj) {
        return obj != null;
    }

    /**
     * A tip counts as cached only when it has both an image and a cover and both files named by
     * getImagePath exist; file contents are not checked.
     */
    protected boolean isCached(BlockItemObject tip) {
        if (tip == null) {
            return false;
        }
        PicObject image = tip.getImage();
        PicObject coverPic = tip.getCover();
        if (image == null || coverPic == null) {
            return false;
        }
        File imageFile = new File(getImagePath(appContext, image.getUrl()));
        File coverFile = new File(getImagePath(appContext, coverPic.getUrl()));
        if (imageFile.exists() && coverFile.exists()) {
            return true;
        }
        return false;
    }

    public BlockItemObject getShowableTip() {
        BlockItemObject tipInfo = getCachedTip();
        boolean isReady = isCached(tipInfo);

        // The flag defaults to false, so a tip shows only after a fetch has stored a new tip and
        // set the flag; disableEcPopup turns it off again.
        boolean canECShow = getPrefs().getBoolean("KEY_CAN_EC_SHOW", false);
        if (isReady && canECShow && !popupGate.hasUserInfo() && isValid(tipInfo)) {
            return tipInfo;
        }
        return null;
    }

    public static String getImagePath(Context context, String url) {
        // Naming the file by the MD5 hex of the URL means the same URL always maps to the same
        // file, so downloadImage overwrites it in place.
        String path = Logger.join(NewerPopupManager.getPopupDir(context),
                "/", DeviceInfoUtils.md5Hex(url));
        return path;
    }

    /**
     * Runs the fetch off the main thread and returns a Boolean that onPostExecute uses to decide
     * whether to notify the listener.
     */
    class FetchTipTask extends BaseAsyncTask {
        /**
         * The current HTTP call, replaced by each picture download, so cancelling from
         * requestRefresh stops whichever request is in flight.
         */
        Call call;
        /**
         * Set by requestRefresh and checked between steps and after each chunk written.
         */
        boolean cancelled = false;
        @Override
        protected Object doInBackground(Object[] params) {
            MDLLocationInfo locInfo = AppHelper.loadLocationInfo(appContext);
            HttpClientImpl httpClient = new HttpClientImpl();
            httpClient.addHeaders(DeviceInfoUtils.buildRequestHeaders(appContext));
            httpClient.url(ApiUrls.getLastHomePopupsUrl());
            // Without a stored location the request goes out with no city or province parameters.
            if (locInfo != null) {
                httpClient.addParam("city", locInfo.getCity());
                httpClient.addParam("province", locInfo.getProvince());
            }
            call = httpClient.build();
            try {
                Response response = call.tag(null).execute();
                // A cancelled task stops here without touching the cache.
                if (response.isSuccessful() && !cancelled) {
                    String resp = response.body().string();
                    NewerTipResponse tipResponse = com.velderex.beauteous.json.AppUtils.fromJson(resp, NewerTipResponse.class);
                    if (tipResponse.isOk()) {
                        BlockItemObject oldTip = getCachedTip();
                        BlockItemObject newTip = tipResponse.getObj();
                        // No tip, or a tip id of -1, takes the else branch below and wipes
                        // everything.
                        if (newTip != null && newTip.getLiId() != -1) {
                            // Same tip id as stored: the saved JSON is kept and pictures are
                            // downloaded only if one is missing; returning false when both exist
                            // means the listener is not called again for a tip already cached.
                            if (oldTip != null && oldTip.getLiId() == newTip.getLiId()) {
                                boolean isCached = isCached(oldTip);
                                return isCached ? false : cacheTipImages(oldTip);
                            } else {
                                // A different tip: drop the old images and store the new config
                                clearCacheFiles();
                                getPrefs().edit().putString("KEY_DATA", resp).commit();
                            }
                        } else {
                            clearCacheFiles();
                            disableEcPopup();
                            clearAll();
                            // Returns true, so onPostExecute still calls the listener with
                            // whatever getCachedTip yields after the wipe.
                            return true;
                        }
                        // Reached only for a new tip id, after its JSON was stored, so
                        // getShowableTip can return it once both pictures are saved.
                        getPrefs().edit().putBoolean("KEY_CAN_EC_SHOW", true).commit();
                        // True only if both image and cover downloaded; the if below returns the
                        // same value either way.
                        boolean isCached = cacheTipImages(newTip);
                        if (isCached) {
                            return true;
                        }
                        return isCached;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Each return path of doInBackground yields a Boolean, so this unboxing matches it.
            boolean needShow = (Boolean) o;
            if (!cancelled && needShow && listener != null) {
                listener.onNewerTip(NewerPopupManager.this.getCachedTip());
            }
        }

        protected boolean downloadImage(String url) {
            if (url == null) {
                return false;
            }

            String path = getImagePath(appContext, url);
            File imageFile = new File(path);

            // Reads the size of whatever file is at that path before deciding whether to fetch.
            int[] imageSize = BitmapUtil.getImageSize(path);

            // Fetches when no file exists or the existing file decodes with a positive width
            if (!imageFile.exists() || imageSize[0] > 0) {
                try {
                    HttpClient<HttpClientImpl> httpClient = new HttpClientImpl();
                    httpClient.addHeaders(DeviceInfoUtils.buildRequestHeaders(appContext));
                    httpClient.url(url);
                    // Replaces the task's call so requestRefresh can cancel this download too.
                    call = ((HttpClientImpl) httpClient).build();
                    Response response = call.execute();
                    if (response.isSuccessful() && !cancelled) {
                        InputStream is = null;
                        FileOutputStream fos = null;
                        try {
                            is = response.body().byteStream();
                            File file = new File(path);
                            fos = new FileOutputStream(file);

                            int byteCount = 0;
                            byte[] buffer = new byte[2048];
                            // Copies in 2048-byte chunks, checking the cancel flag after each
                            // write.
                            while ((byteCount = is.read(buffer)) != -1) {
                                fos.write(buffer, 0, byteCount);
                                if (cancelled) {
                                    // a partial picture would later count as cached
                                    file.delete();
                                    return false;
                                }
                            }
                            fos.flush();
                        } catch (IOException e) {
                            // a failed read, as a cancelled call's is, leaves a partial picture too
                            imageFile.delete();
                            throw e;
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Reports success only after the whole stream was copied without
                        // cancellation; any exception above lands in the outer catch and returns
                        // false.
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        /**
         * The cover is fetched only after the image succeeds, so a failed image skips the cover; a
         * null image or cover throws, which the catch in doInBackground turns into false.
         */
        protected boolean cacheTipImages(BlockItemObject tipInfo) {
            PicObject image = tipInfo.getImage();
            PicObject coverPic = tipInfo.getCover();
            if (downloadImage(image.getUrl())) {
                return downloadImage(coverPic.getUrl());
            }
            return false;
        }
    }

    /**
     * Called from onPostExecute with the tip read back from preferences.
     */
    public interface OnNewerTipListener {
        public void onNewerTip(BlockItemObject newerTip);
    }
}
