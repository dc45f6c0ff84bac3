/*
 * Uncaught-exception handler that writes the throwable's stack trace to a time-stamped file in the
 * app's log directory and then passes the crash on. It captures the previous default handler in
 * its constructor. It must therefore be created before it is installed as the default, which is
 * the order the application uses.
 */
package com.velderex.beauteous;

import android.content.Context;

import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DebugLog;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;

public class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    Context context;

    Thread.UncaughtExceptionHandler defaultHandler;

    public CrashLogHandler(Context context) {
        this.context = context;

        // Read here, before this instance replaces it; null means there was no earlier handler to
        // chain to.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (ex != null) {
            DebugLog.builder("handleException : ").append(ex.getLocalizedMessage()).toString();
            Context context = this.context;
            try {
                long currentTime = System.currentTimeMillis();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                String sysTimeStr = formatter.format(currentTime);
                // create file
                String fileName = AppUtils.getLogDir(context) + "/error_log_"
                        + sysTimeStr;

                File file = new File(fileName);
                if (!file.exists()) {
                    file.createNewFile();
                }

                FileWriter fstream = new FileWriter(file);
                PrintWriter pWriter = new PrintWriter(fstream);
                ex.printStackTrace(pWriter);
                pWriter.close();
            } catch (Exception e) {
                // Write failures are only printed, so the crash still reaches the handler chain
                // below.
                e.printStackTrace();
            }
        }

        // With no earlier handler, the process is killed and exits with status 1 instead of
        // continuing after the crash.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

}
