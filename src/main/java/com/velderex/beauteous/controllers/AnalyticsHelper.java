/*
 * Collects app usage data on the device, sends it to the server, and keeps a bundled hospital
 * database current. writeStatLine appends stat lines to a per-environment log file, which
 * uploadLogFile copies aside, deletes and uploads over Wi-Fi. Activity resumes build a JSON path
 * trail in SharedPreferences. saveStatRecord stores such a trail, with device details, as a
 * StatReportInfo row in Analysis_DB; loadStatReports reads these back at most five at a time, and
 * deleteStatReport removes them one by one. The DoctorAndHospital database is copied from assets
 * when it is missing or older than the bundled version, then patched from the server starting at
 * the stored update id. The three Analysis_DB methods and startLogUploader share the lock on
 * EmptyHolder.class.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.Request;
import com.android.volley.Response;
import com.velderex.beauteous.activities.BaseActivity;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.DoctorAndHospitalDBVersion;
import com.velderex.beauteous.datamodels.database.DBUpdateItem;
import com.velderex.beauteous.datamodels.database.DaoMaster;
import com.velderex.beauteous.datamodels.database.HospitalInfo;
import com.velderex.beauteous.datamodels.database.HospitalInfoDao;
import com.velderex.beauteous.datamodels.database.StatReportInfo;
import com.velderex.beauteous.datamodels.database.StatReportInfoDao;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.DBUpdateContent;
import com.velderex.beauteous.response.DBUpdateResponse;
import com.velderex.beauteous.upload.MultipartUploadTask;
import com.velderex.beauteous.upload.StatReportTask;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.velderex.beauteous.utils.SystemUtils2;
import com.qiyukf.unicorn.R;

import de.greenrobot.dao.query.LazyList;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static-only helper that holds no instance state; its one shared field is uploadTask.
 */
public class AnalyticsHelper {

    /**
     * Appends one '#'-separated record to the current log file in the order appid, host, os, uid,
     * type, time, stayTime, param, which is not the parameter order. For example, appid "a", host
     * "h", os "android", uid "7", type 1, time 1000, stayTime 5 and param "p" give
     * a#h#android#7#1#1000#5#p.
     */
    public static void writeStatLine(final Context context, final String appid, final String os, final String host, final String uid,
                                     final int type, final long time, final int stayTime, final String param) {
        final StringBuffer sb = new StringBuffer();
        sb.append(appid).append("#").append(host).append("#").append(os).append("#").append(uid)
                .append("#").append(type).append("#").append(time).append("#").append(stayTime)
                .append("#").append(param);
        // Resolved on every call, so a debuggable build that changes its stored environment type
        // writes to a different file from then on.
        final String logFile = getLogFile(context);
        try {
            // Opened in append mode so earlier lines survive until uploadLogFile moves the file
            // aside; I/O and out-of-memory failures only print a trace and drop the line.
            final FileWriter fw = new FileWriter(new File(logFile), true);
            final BufferedWriter bw = new BufferedWriter(fw);
            bw.write(sb.toString());
            bw.newLine();
            // Closing the BufferedWriter flushes the line and closes the underlying FileWriter.
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the DoctorAndHospital database for writing through DevOpenHelper; the caller owns the
     * returned handle and must close it, as syncDatabaseUpdates does.
     */
    public static SQLiteDatabase openDatabase(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DoctorAndHospital", null);
        // 获取数据库对象
        SQLiteDatabase db = helper.getWritableDatabase();
        return db;
    }

    /**
     * Reads the environment code saved in the Debug preferences, or 0 when none is stored;
     * buildLogFilePath maps 0 to the online log file.
     */
    public static int getEnvironmentType(Context context) {
        android.content.SharedPreferences sp = context.getSharedPreferences("Debug", context.MODE_PRIVATE);
        return sp.getInt("KEY_ENVIRONMENT_TYPE", 0);
    }

    /**
     * Returns the int stored under KEY_MAX_GL_TEXTURE in the Debug preferences, or 0 when unset.
     */
    public static int getMaxGlTexture(Context context) {
        android.content.SharedPreferences sp = context.getSharedPreferences("Debug", context.MODE_PRIVATE);
        return sp.getInt("KEY_MAX_GL_TEXTURE", 0);
    }

    /**
     * Only debuggable builds honour the stored environment type; other builds always use type 0,
     * so a release build with type 3 saved still writes ONLINE_LOG_FILE.
     */
    private static String getLogFile(Context context) {
        String env;
        if (SystemUtils2.isDebuggable(context)) {
            env = buildLogFilePath(context, getEnvironmentType(context));
        } else {
            env = buildLogFilePath(context, 0);
        }
        return env;
    }

    public static void initAnalytics(Context context) {
        c.i.a.b_2.a(new c.i.a.b_2.b_3(context, "YOUR_APP_KEY",
                DeviceInfoUtils.getChannel(context)));
    }

    /**
     * Makes sure a local DoctorAndHospital database exists and is not older than the one bundled
     * in assets, and copies the bundled file over it otherwise.
     */
    public static void updateDatabaseIfNeeded(Context context) {
        final File dbFile = context.getDatabasePath("DoctorAndHospital");
        SharedPreferences pref = context.getSharedPreferences("DoctorAndHospitalInfo", Context.MODE_PRIVATE);
        // This is 0 on a fresh install, so any positive bundled version triggers a copy.
        int version = pref.getInt("KEY_DB_VERSION", 0);

        // The bundled version comes from the about_db_version asset, and copyAssetDatabase stores
        // this same version after copying, so a later call with unchanged assets copies nothing.
        // Example: stored 2 and bundled 3 gives a copy; stored 3 and bundled 3 gives none.
        String dbVersionJson = AppUtils.readAssetFile("about_db_version", context);
        DoctorAndHospitalDBVersion versionInfo = com.velderex.beauteous.json.AppUtils.fromJson(dbVersionJson, DoctorAndHospitalDBVersion.class);
        int newVersion = versionInfo.getVersion();

        // A missing file is copied whatever the stored version, which covers a database deleted
        // while its preferences remain.
        if (!dbFile.exists()){
            copyAssetDatabase(context, dbFile);
        } else if ( version < newVersion ){
            copyAssetDatabase(context, dbFile);
        }
    }

    /**
     * Requests hospital changes after the stored update id and applies them to the local database.
     * The lock covers only building and queueing the request; onResponse runs later, outside it.
     */
    public static synchronized void syncDatabaseUpdates(final Context context) {
        SharedPreferences pref = context.getSharedPreferences("DoctorAndHospitalInfo", Context.MODE_PRIVATE);
        // Stays 0 until copyAssetDatabase or an earlier sync stores an id.
        long updateId = pref.getLong("KEY_DB_UPDATE_ID", 0);

        Request<String> request = new JsonRequest(context, ApiUrls.getSyncHosDocUrl(updateId),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        DBUpdateResponse updateResponse = com.velderex.beauteous.json.AppUtils.fromJson((String) response, DBUpdateResponse.class);
                        // A failed response only builds a message string and leaves the database
                        // and the update id unchanged.
                        if (updateResponse.isOk()) {
                            DBUpdateContent r = updateResponse.getObj();
                            if (r != null) {
                                ArrayList<DBUpdateItem> datas = r.getListData();
                                if (datas != null && !datas.isEmpty()) {
                                    try {
                                        SQLiteDatabase db = openDatabase(context);
                                        HospitalInfoDao hospDao = getHospitalInfoDao2(db);
                                        for (DBUpdateItem d : datas) {
                                            long id = d.getId();

                                            // Only items with t equal to 1 change the hospital
                                            // table; other items are skipped but still advance the
                                            // update id below.
                                            if (d.getT() == 1) {
                                                int action = d.getAt();
                                                HospitalInfo info = new HospitalInfo();
                                                info.setHospitalId(d.getHi());
                                                info.setApprove(d.getAp());
                                                info.setHospitalName(d.getN());
                                                try {
                                                    // An at of 1 deletes and an at of 0 inserts or
                                                    // replaces the row built from hi, ap and n; any
                                                    // other at value changes nothing. A failure here is
                                                    // caught per item, so the loop goes on.
                                                    if (action == 1) {
                                                        hospDao.delete(info);
                                                        String msg = "DB DELETE : " + info.toString();
                                                    } else if (action == 0) {
                                                        hospDao.insertOrReplace(info);
                                                        String msg = "DB EDIT : " + info.toString();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }

                                            // The id is committed after each item, so if a later
                                            // step throws, the next sync resumes after the last
                                            // item reached instead of repeating the whole batch.
                                            SharedPreferences pref = context.getSharedPreferences("DoctorAndHospitalInfo", Context.MODE_PRIVATE);
                                            pref.edit().putLong("KEY_DB_UPDATE_ID", id).commit();
                                        }
                                        db.close();
                                    } catch(Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            String msg = "onResponse : " + updateResponse.getMessage();
                        }
                    }
                });
        // Lets Volley cache the response for this URL, which carries the update id.
        request.setShouldCache(true);
        // Handed to the shared queue; the listener above runs only when the response arrives.
        RequestQueueHelper.requestQueue.add(request);

    }

    /**
     * Moves the current log aside and uploads it, but only when the log exists and Wi-Fi is
     * connected; otherwise lines keep building up for a later call.
     */
    public static void uploadLogFile(Context context) {

        String origFile = getLogFile(context);
        // The copy sits next to the log with a _temp suffix, such as ONLINE_LOG_FILE_temp, and
        // overwrites an earlier copy of that name.
        String tempFile = origFile + "_temp";
        File file = new File(origFile);
        if (!file.exists() || !AppUtils.isWifiConnected(context)) {
            return;
        }

        File copyFile = new File(tempFile);
        FileInputStream inputStream = null;
        FileChannel inChannel = null;
        FileOutputStream outputStream = null;
        FileChannel outChannel = null;

        try {
            inputStream = new FileInputStream(file);
            outputStream = new FileOutputStream(copyFile);
            inChannel = inputStream.getChannel();
            outChannel = outputStream.getChannel();
            // Copies the file by channel transfer from position 0 up to its current size.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (IOException ex) {
            ex.printStackTrace();
            // On a copy failure the original log is kept and nothing is uploaded, so the next call
            // can retry with the same lines; the finally block still closes the streams.
            return;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (inChannel != null) {
                    inChannel.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        }

        // The original is deleted only after a successful copy, so writeStatLine starts a fresh
        // file and lines written from here on go into the next upload.
        file.delete();

        HashMap<String, ArrayList<String>> fileParams = new HashMap<>();
        ArrayList<String> uploadFiles = new ArrayList<>();

        uploadFiles.add(tempFile);
        // The temp file is sent as the multipart part named file, and the callback receives the
        // temp path rather than the original.
        fileParams.put("file", uploadFiles);
        MultipartUploadTask logUploadTask = new MultipartUploadTask(context);
        logUploadTask.setUrl(ApiUrls.getAccessLogUrl());
        logUploadTask.setFiles(fileParams);
        logUploadTask.setCallback(new LogFileUploadCallback(tempFile));
        logUploadTask.execute(new Void[0]);
    }

    /**
     * Starts a StatReportTask only when uploadTask is null, so repeated calls do nothing while one
     * is stored; the lock stops two concurrent callers from each starting one.
     */
    public static void startLogUploader(Context context) {
        synchronized(EmptyHolder.class){
            if (uploadTask == null) {
                uploadTask = new StatReportTask(context);
                uploadTask.setCallback(new ClearCacheListener());
                uploadTask.start(new Void[0]);
            }
        }
    }

    /**
     * Same as trackEvent.
     */
    public static void onEvent(Context context, String event) {
        trackEvent(context, event);
    }

    /**
     * A null context is ignored; otherwise the application context is passed instead of the
     * caller's context.
     */
    public static void trackEvent(Context context, String event) {
        if (context != null){
            c.i.a.b_2.a(context.getApplicationContext(), event);
        }
    }

    /**
     * Stores one StatReportInfo row in Analysis_DB with device, user and network details, and the
     * given JSON as the activity path.
     */
    public static void saveStatRecord(Context context, String json) {
        synchronized(EmptyHolder.class){
            String msg = "addNewRecord json : " + json;

            // The row is built outside the try block, so a failure while gathering device details
            // reaches the caller instead of being printed.
            StatReportInfo statInfo = new StatReportInfo(System.currentTimeMillis());
            statInfo.setAppid("android");
            statInfo.setImei(DeviceInfoUtils.getDeviceId(context));
            statInfo.setChannel(DeviceInfoUtils.getChannel(context));
            statInfo.setOs(android.os.Build.VERSION.RELEASE);
            statInfo.setBrand(android.os.Build.BRAND);
            statInfo.setMachine(android.os.Build.MODEL);
            statInfo.setVersion(DeviceInfoUtils.getVersionCode(context));
            statInfo.setRatio(DeviceInfoUtils.getScreenSize(context));
            // errorTime is in whole seconds; for example, 12345678 ms becomes 12345.
            statInfo.setErrorTime((int) (System.currentTimeMillis() / 1000));
            UserInfoStore store = new UserInfoStore(context);
            // uid is set only when stored user info exists; otherwise it keeps its default.
            if (store.hasUserInfo()) {
                statInfo.setUid(store.getUserInfo().getUserid());
            }
            int state = DeviceInfoUtils.getCarrierType(context);
            String[] states = context.getResources().getStringArray(R.array.net_operator_state);
            // The carrier code indexes the net_operator_state array, and a code at or past its
            // length, such as 4 with four entries, is stored as unknown.
            statInfo.setOperator(state < states.length ? states[state] : "unknown");

            String netType = AppUtils.getNetworkTypeName(context);
            statInfo.setNet(netType);
            statInfo.setListActivityPath(json);

            // Each call opens, inserts into and closes its own connection; an insert failure is
            // printed and the record is lost.
            try {
                // 数据库连接封装
                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "Analysis_DB", null);
                // 获取数据库对象
                SQLiteDatabase db = helper.getWritableDatabase();
                DaoMaster master = new DaoMaster(db);
                StatReportInfoDao dao = master.newSession().getStatReportInfoDao();

                dao.insert(statInfo);
                db.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Maps an environment type to a file in the log directory: 3 gives DEV, 2 TEST, 1 PREVIEW and
     * 0 ONLINE; other values match no case.
     */
    private static String buildLogFilePath(Context context, int type) {
        String prefix = AppUtils.getLogDir(context);
        String postfix = "";
        switch (type) {
            case 3:
                postfix = "DEV_LOG_FILE";
                break;
            case 2:
                postfix = "TEST_LOG_FILE";
                break;
            case 1:
                postfix = "PREVIEW_LOG_FILE";
                break;
            case 0:
                postfix = "ONLINE_LOG_FILE";
                break;
        }
        File file = new File(prefix, postfix);
        return file.getAbsolutePath();
    }

    /**
     * Removes one report row from Analysis_DB under the same lock as insert and load, using its
     * own short-lived connection.
     */
    public static void deleteStatReport(Context context, StatReportInfo record) {
        synchronized(EmptyHolder.class){
            try {
                // 数据库连接封装
                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "Analysis_DB", null);
                // 获取数据库对象
                SQLiteDatabase db = helper.getWritableDatabase();
                DaoMaster master = new DaoMaster(db);
                StatReportInfoDao dao = master.newSession().getStatReportInfoDao();

                dao.delete(record);
                db.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Wraps the caller's open database in a new session; the caller keeps ownership and closes it.
     */
    public static HospitalInfoDao getHospitalInfoDao2(SQLiteDatabase db) {
        DaoMaster master = new DaoMaster(db);
        HospitalInfoDao hospitalicInfoDao = master.newSession().getHospitalInfoDao();
        return hospitalicInfoDao;
    }

    /**
     * Returns at most the first five stored reports in query order; on a database failure it
     * returns what was collected so far, which may be an empty list.
     */
    public static List<StatReportInfo> loadStatReports(Context context) {
        synchronized(EmptyHolder.class){
            List<StatReportInfo> stats = new ArrayList<>();
            try {
                // 数据库连接封装
                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "Analysis_DB", null);
                // 获取数据库对象
                SQLiteDatabase db = helper.getWritableDatabase();
                DaoMaster master = new DaoMaster(db);
                StatReportInfoDao dao = master.newSession().getStatReportInfoDao();

                // The uncached lazy list reads rows on demand, so it has to be read before it and
                // the database are closed below.
                LazyList<StatReportInfo> list = dao.queryBuilder().listLazyUncached();

                // 最多取前5条
                int total = list.size();
                // For example, 8 stored rows give 5 and 3 rows give 3; the rest stay in the table
                // for a later call.
                if (total > 5) {
                    for (int i = 0; i < 5; i++) {
                        stats.add(list.get(i));
                    }

                } else {
                    for (int i = 0; i < total; i++) {
                        stats.add(list.get(i));
                    }
                }
                // The list is closed before the database it reads from.
                list.close();

                db.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return stats;
        }
    }

    /**
     * Adds a resumed screen to the JSON trail stored under temp in Analysis_Pres, where each entry
     * holds time, path and code, and updates lastTime.
     */
    static void appendPendingRecord(Context context, String path, int hash) {
        SharedPreferences pref = context.getSharedPreferences("Analysis_Pres", Context.MODE_PRIVATE);
        String json = pref.getString("temp", null);
        if (json != null) {
            try {
                JSONArray array = new JSONArray(json);
                if (array.length() > 0) {
                    JSONObject lastItem = array.getJSONObject(array.length() - 1);
                    int code = lastItem.getInt("code");
                    // An entry whose code equals the last one's is skipped, so the same activity
                    // instance resuming twice in a row is recorded once.
                    if (code == hash) {
                        return;
                    }
                }

                JSONObject item = new JSONObject();
                item.put("time", System.currentTimeMillis());
                item.put("path", path);
                item.put("code", hash);
                String msg = "add item : " + item.toString();
                array.put(item);
                try {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("temp", array.toString());
                    editor.putLong("lastTime", System.currentTimeMillis());
                    editor.commit();
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                    System.gc();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // When no trail is stored, any JSON found is saved as a report row before the
            // preferences are cleared, and a new trail starts with this entry.
            SharedPreferences pref2 = context.getSharedPreferences("Analysis_Pres", Context.MODE_PRIVATE);
            String json2 = pref2.getString("temp", null);
            if (json2 != null) {
                saveStatRecord(context, json2);
            }
            try {
                // clear removes every key in Analysis_Pres, lastTime included, before the new
                // trail and lastTime are written.
                pref2.edit().clear().commit();
                JSONArray array = new JSONArray();
                JSONObject item = new JSONObject();
                item.put("time", System.currentTimeMillis());
                item.put("path", path);
                item.put("code", hash);
                array.put(item);
                String msg = "new record item : " + item.toString();
                SharedPreferences.Editor editor = pref2.edit();
                editor.putString("temp", array.toString());
                editor.putLong("lastTime", System.currentTimeMillis());
                editor.commit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    //执行缓存数据库的拷贝
    private static void copyAssetDatabase(Context context, File dest){
        // Overwrites dest with the DoctorAndHospital asset, then records the bundled version and
        // update id. The preferences are written only after a full copy, so a failed copy leaves
        // the old version and is retried on the next updateDatabaseIfNeeded call.
        InputStream is = null;
        OutputStream os = null;
        try {
            String destDir = dest.getParent();
            File destDirFile = new File(destDir);
            // Creates the parent directory first, because FileOutputStream cannot create a file in
            // a directory that does not exist.
            if (!destDirFile.exists()){
                destDirFile.mkdirs();
            }

            is = context.getAssets().open("DoctorAndHospital");
            os = new FileOutputStream(dest.getAbsolutePath());
            // Copies in 4 KiB chunks until read returns -1.
            byte[] buffer = new byte[4 * 1024];
            int len;
            while ((len = is.read(buffer))!=-1) {
                os.write(buffer, 0, len);
            }
            os.close();
            is.close();

            String dbVersionJson = AppUtils.readAssetFile("about_db_version", context);
            DoctorAndHospitalDBVersion versionInfo = com.velderex.beauteous.json.AppUtils.fromJson(dbVersionJson, DoctorAndHospitalDBVersion.class);
            int version = versionInfo.getVersion();
            long updateId = versionInfo.getId();

            SharedPreferences pref = context.getSharedPreferences("DoctorAndHospitalInfo", Context.MODE_PRIVATE);
            pref.edit().putInt("KEY_DB_VERSION", version).commit();
            // Resetting the update id to the bundled id makes syncDatabaseUpdates fetch only
            // changes newer than the copied file.
            pref.edit().putLong("KEY_DB_UPDATE_ID", updateId).commit();

        } catch (IOException e) {
            e.printStackTrace();
            // The streams are closed here only on an IOException; on success they were closed
            // above.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 记录界面resume
     */
    public static void onActivityResume(Context context, BaseActivity baseActivity) {
        // Records the resumed activity by class name and instance hash in the pending trail; any
        // exception is printed and ignored, so tracking never breaks a resume.
        try {
            String msg = "activityResume : " + baseActivity.getClass().getName();
            c.i.a.b_2.b(context);
            appendPendingRecord(context, baseActivity.getClass().getName(), baseActivity.hashCode());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Single shared task, read and set under the EmptyHolder.class lock in startLogUploader and
     * visible to the whole package.
     */
    static StatReportTask uploadTask;

}
