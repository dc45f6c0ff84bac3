/*
 * Handles two kinds of broadcast. A finished system download is opened as an APK install. Any
 * other broadcast is treated as a push tap and forwarded to PushForwardActivity. Both branches
 * catch every exception and only print its stack trace.
 */
package com.velderex.beauteous;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.velderex.beauteous.activities.PushForwardActivity;
import com.velderex.beauteous.utils.SystemUtils2;

import java.io.File;

public class BeauteousPushOpenReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // 系统下载服务完成下载
            try {
                // 0 is the default when the extra is missing, and such broadcasts are ignored.
                long fileId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);

                if (fileId != 0) {

                    DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(fileId);
                    // Filtering by one ID gives at most one row; the finally block closes the
                    // cursor even when reading it throws.
                    Cursor c = manager.query(query);
                    try {
                    if (c.moveToFirst()) {
                        String filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                        if (filePath != null) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            // The package-archive MIME type makes the view intent open the file in
                            // the system installer.
                            i.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                            // 启动更新
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // A receiver context has no activity task, so this start relies on the
                            // NEW_TASK flag added above.
                            context.startActivity(i);
                        }
                    }
                    } finally {
                        c.close();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Push消息
            try {
                Intent activityIntent = new Intent(context, PushForwardActivity.class);
                // All extras of the push broadcast are copied, then two flags are added for the
                // activity: that it came from a push, and whether the app was in the foreground.
                activityIntent.putExtras(intent);
                activityIntent.putExtra("KEY_FROM_PUSH", true);
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                activityIntent.putExtra("KEY_IS_APP_IN_FOREGROUND", SystemUtils2.isAppInForeground(context));
                context.startActivity(activityIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
