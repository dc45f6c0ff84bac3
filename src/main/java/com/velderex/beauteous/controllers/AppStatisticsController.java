/*
 * An app-wide helper for two local stores: a launch log in a statistics folder under the config
 * dir, and cached icons of the home tabs. recordLaunch appends one line per call. isValid checks
 * that the tab icons are on disk. If any are missing, it starts one background thread that fetches
 * them through downloadIcon. The downloading flag guards this, so a second check during a download
 * starts no other thread. Icons are named by the MD5 of their url, so getLocalPath finds them
 * again without any index.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;
import android.text.TextUtils;

import com.velderex.beauteous.datamodels.HomeTabInfoObject;
import com.velderex.beauteous.datamodels.HomeTabsObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import common.core.util.log.Logger;
import common.net.http.call.Call;
import common.net.http.client.HttpClientImpl;
import okhttp3.Response;

/**
 * 统计文件及首页 tab 图标的本地缓存。启动记录写入 statUserInfoFilePath（每次启动一行：时间秒数,用户 id），
 * tab 图标按 url 的 MD5 存在配置目录的 home_tabs 下。
 */
public class AppStatisticsController {

    private static AppStatisticsController instance;

    /**
     * The application context, so the singleton does not hold on to an activity.
     */
    Context appContext;

    /**
     * The launch record file; its folder holds all statistic files.
     */
    public String statUserInfoFilePath;

    /**
     * True while icons are being fetched, so only one download thread runs.
     */
    boolean downloading = false;

    /**
     * Creates the statistics folder up front so that recordLaunch can open its file without
     * checking; the path is fixed once, here.
     */
    private AppStatisticsController(Context context) {
        appContext = context.getApplicationContext();
        File statDir = new File(AppUtils.getConfigDir(appContext), "statistics");
        if (!statDir.exists()) {
            statDir.mkdirs();
        }
        statUserInfoFilePath = new File(statDir, "launch_record").getAbsolutePath();
    }

    /**
     * Only the first caller's context builds the instance; the contexts of later callers are
     * ignored.
     */
    public static synchronized AppStatisticsController getInstance(Context context) {
        if (instance == null) {
            instance = new AppStatisticsController(context);
        }
        return instance;
    }

    /**
     * The folder of a given file, for example the statistics folder when given
     * statUserInfoFilePath.
     */
    public static String getStatDirPath(String filePath) {
        return new File(filePath).getParent();
    }

    /**
     * Local file of a tab icon url, or null for an empty url. The file may not exist yet.
     */
    public static String getLocalPath(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The same url always maps to the same file name, so a changed url means a new download,
        // while the old file is not removed here.
        return Logger.join(getTabIconDir(context), "/", DeviceInfoUtils.md5Hex(url));
    }

    protected static String getTabIconDir(Context context) {
        // The folder is created on each call, so any path handed out always has a parent folder to
        // write into.
        String dir = Logger.append(AppUtils.getConfigDir(context), "/home_tabs");
        File iconDir = new File(dir);
        if (!iconDir.exists()) {
            iconDir.mkdirs();
        }
        return dir;
    }

    /**
     * Appends one line for this launch: the time in seconds and the logged-in user id (0 when
     * logged out).
     */
    public void recordLaunch() {
        UserInfoObject userInfo = new UserInfoStore(appContext).getUserInfo();
        // With no stored user, the launch is logged with id 0.
        long userId = userInfo == null ? 0 : userInfo.getUserid();
        FileWriter writer = null;
        try {
            // Append mode keeps earlier launches; a failed write is logged, and that launch goes
            // unrecorded.
            writer = new FileWriter(statUserInfoFilePath, true);
            writer.write(System.currentTimeMillis() / 1000 + "," + userId + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The writer is closed even after a failed write.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * True when every icon of the configured tabs (the middle tab has none) is stored locally.
     * Missing icons are fetched in the background for a later check.
     */
    public boolean isValid(HomeTabsObject tabs) {
        final ArrayList<String> missing = new ArrayList<String>();
        HomeTabInfoObject[] infos = {tabs.getFirstTab(), tabs.getSecondTab(), tabs.getFourthTab(), tabs.getFifthTab()};
        for (HomeTabInfoObject info : infos) {
            if (info == null) {
                continue;
            }
            // Each tab has two icons, its url and its click url; an empty url gives a null path
            // and is not counted as missing.
            for (String url : new String[]{info.getUrl(), info.getClickUrl()}) {
                String path = getLocalPath(appContext, url);
                if (path != null && !new File(path).exists()) {
                    missing.add(url);
                }
            }
        }
        // When all icons are present, the method returns true and no thread is started.
        if (missing.isEmpty()) {
            return true;
        }
        // Check and set happen under one lock, so of two concurrent callers only one starts a
        // thread; the other returns false at once.
        synchronized (this) {
            if (downloading) {
                return false;
            }
            downloading = true;
        }
        // Downloads run one after another off the calling thread. This call returns false without
        // waiting, so the icons count only on a later isValid.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String url : missing) {
                    downloadIcon(url);
                }
                // The flag is cleared only after every url was tried, failed or not; a failed icon
                // is simply missing again at the next check and is fetched again then.
                synchronized (AppStatisticsController.this) {
                    downloading = false;
                }
            }
        }).start();
        return false;
    }

    /**
     * Writes to a temp file first, so a broken download never counts as cached.
     */
    protected boolean downloadIcon(String url) {
        String path = getLocalPath(appContext, url);
        File tempFile = new File(path + ".tmp");
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            HttpClientImpl httpClient = new HttpClientImpl();
            // The app's usual device headers go with the request.
            httpClient.addHeaders(DeviceInfoUtils.buildRequestHeaders(appContext));
            httpClient.url(url);
            Call call = httpClient.build();
            Response response = call.execute();
            // A non-success status writes nothing, so the icon stays missing.
            if (!response.isSuccessful()) {
                return false;
            }
            is = response.body().byteStream();
            fos = new FileOutputStream(tempFile);
            int byteCount;
            byte[] buffer = new byte[2048];
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            // The stream is closed and nulled before the rename, so the file is complete when
            // renamed and the finally block does not close it again.
            fos.flush();
            fos.close();
            fos = null;
            // The rename is the moment the icon becomes visible to isValid; the result tells
            // whether the rename worked.
            return tempFile.renameTo(new File(path));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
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
    }
}
