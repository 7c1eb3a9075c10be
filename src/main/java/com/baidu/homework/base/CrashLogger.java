/*
 * In QA or debug builds, replaces the process-wide default uncaught-exception handler with one
 * that appends each crash, with a timestamp, to a per-process log file in the app's external files
 * directory, then passes the crash to the handler that was installed before. installCrashHandler
 * should run early in each process so the earlier handler is captured; a second call would wrap
 * the first wrapper, and each crash would be written twice.
 */
package com.baidu.homework.base;

import android.content.Context;

import com.baidu.homework.common.utils.AppIdProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * QA/debug 包中记录崩溃日志到文件中
 */
public class CrashLogger {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 安装crash handler
     */
    public static void installCrashHandler(final Context context) {
        // When a Robust patch reports it supports this method, the patched code runs instead and
        // the body below is skipped.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true,
                13331, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BaseApplication.isQaOrDebug()) {
            return;
        }
        // Captured before the replacement is installed so the crash can still be forwarded to it
        // at the end.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        String processName = AppIdProvider.getProcessName(context);
        // The main process is the one whose name equals the package name; it logs to
        // homework_crash_main.log, while any other process, for example one with pid 1234, logs to
        // homework_crash_1234.log.
        final boolean isMainProcess = context.getPackageName().equals(processName);
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                if (PatchProxy.proxy(new Object[]{thread, ex}, this, changeQuickRedirect, false,
                        13332, new Class[]{Thread.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }

                ex.printStackTrace();
                FileOutputStream outputStream = null;
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss", Locale.CHINA);
                    File logFile = new File(context.getExternalFilesDir(null),
                            "homework_crash_" + (isMainProcess ? "main" : android.os.Process.myPid()) + ".log");
                    if (!logFile.exists()) {
                        logFile.createNewFile();
                    }
                    // Opened in append mode, so earlier crashes are kept; each entry starts with a
                    // separator line and the time.
                    outputStream = new FileOutputStream(logFile, true);
                    PrintWriter printWriter = new PrintWriter(outputStream);
                    printWriter.println("\n============================================================\n");
                    printWriter.println(dateFormat.format(new Date()));
                    ex.printStackTrace(printWriter);
                    printWriter.flush();
                } catch (Exception e) {

                } finally {
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (Exception e) {

                    }
                }
                // This is reached even when writing the log failed, because those exceptions are
                // caught and ignored above; if there was no earlier handler, the crash is not
                // passed on.
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, ex);
                }
            }
        });
    }
}
