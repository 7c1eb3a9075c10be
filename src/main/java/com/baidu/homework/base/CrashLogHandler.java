/*
 * Appends each uncaught exception's stack trace, after a separator and a timestamp, to a log file
 * in the app's external files directory, then hands the exception to the previous default handler.
 * The main process writes one shared file; other processes write to a file named by their pid.
 */
package com.baidu.homework.base;

import android.content.Context;
import android.os.Process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final boolean isMainProcess;
    /**
     * Default handler from before installation; when it is null nothing runs after logging.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashLogHandler(Context context, boolean isMainProcess, Thread.UncaughtExceptionHandler defaultHandler) {
        this.context = context;
        this.isMainProcess = isMainProcess;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{thread, throwable}, this, changeQuickRedirect, false, 15801, new Class[]{Thread.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        throwable.printStackTrace();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss", Locale.CHINA);
            // Names come out as homework_crash_main.log or homework_crash_ plus the pid; if
            // getExternalFilesDir returns null, new File(null, name) is resolved against the
            // working directory.
            File logFile = new File(context.getExternalFilesDir(null), "homework_crash_"
                    + (isMainProcess ? "main" : Process.myPid()) + ".log");
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            // Append mode keeps earlier crashes in the file.
            try (FileOutputStream fileout = new FileOutputStream(logFile, true);
                 PrintWriter printWriter = new PrintWriter(fileout)) {
                printWriter.println("\n============================================================\n");
                printWriter.println(simpleDateFormat.format(new Date()));
                throwable.printStackTrace(printWriter);
                printWriter.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
