/*
 * Initializes the reporter on its executor thread. It records the thread id, makes sure the log
 * directory exists, and runs expiry cleanup on two kinds of log file. It then creates the
 * LogUploader and FileLogger if they are absent and registers a TrimMemoryListener. The uploader
 * must exist before the FileLogger, which receives it. The send, write and flush tasks depend on
 * the objects created here.
 */
package rlog;

import app.filelog.FileLogger;
import app.filelog.LogFiles;
import app.net.LogUploader;
import app.util4.AppLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.List;

public final class LogInitTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RLogReporter2 logger;
    public final LogConfig2 config;

    public LogInitTask(RLogReporter2 logger, LogConfig2 config) {
        this.logger = logger;
        this.config = config;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40902, new Class[0], Void.TYPE).isSupported) {
            RLogReporter2 reporter = this.logger;
            // The pool thread's id is stored in lastSendTime, which the debug log then prints.
            reporter.lastSendTime = Thread.currentThread().getId();
            AppLogger.logDebug("RLog pool thead id = %d", reporter.lastSendTime);
            File logDir;
            // The directory comes from a patch if one handles either lookup; otherwise it comes
            // from LogFiles.getLogDir with the reporter's config.
            PatchProxyResult dirResult = PatchProxy.proxy(new Object[]{reporter}, (Object) null, RLogReporter2.changeQuickRedirect, true, 40900, new Class[]{RLogReporter2.class}, File.class);
            if (dirResult.isSupported) {
                logDir = (File) dirResult.result;
            } else {
                PatchProxyResult ownDirResult = PatchProxy.proxy(new Object[0], reporter, RLogReporter2.changeQuickRedirect, false, 40890, new Class[0], File.class);
                logDir = ownDirResult.isSupported ? (File) ownDirResult.result : LogFiles.getLogDir(reporter.config);
            }
            if (!PatchProxy.proxy(new Object[]{logDir}, (Object) null, LogFiles.changeQuickRedirect, true, 40965, new Class[]{File.class}, Void.TYPE).isSupported && !logDir.exists()) {
                logDir.mkdirs();
            }

            PatchProxyResult manualResult = PatchProxy.proxy(new Object[]{logDir}, (Object) null, LogFiles.changeQuickRedirect, true, 40969, new Class[]{File.class}, List.class);
            // File kinds 1 and 2 are each listed in the directory and then passed to deleteExpired
            // for that kind.
            List manual = manualResult.isSupported ? (List) manualResult.result : LogFiles.deleteExpired(1, LogFiles.listLogFiles(logDir, 1));

            PatchProxyResult crashResult = PatchProxy.proxy(new Object[]{logDir}, (Object) null, LogFiles.changeQuickRedirect, true, 40970, new Class[]{File.class}, List.class);
            List crash = crashResult.isSupported ? (List) crashResult.result : LogFiles.deleteExpired(2, LogFiles.listLogFiles(logDir, 2));

            // Existing instances are kept, so running this task again does not replace the
            // uploader or the file logger.
            if (reporter.rlogSender == null) {
                reporter.rlogSender = new LogUploader(this.config.getContext(), reporter.scheduler, logDir, "https://log.example/api/frontend/log", "https://log.example/api/frontend/log/batch");
            }

            if (reporter.configProvider == null) {
                reporter.configProvider = new FileLogger(reporter.scheduler, this.config, reporter.networkCallback, reporter.rlogSender);
            }

            // Each run registers a new listener with the context.
            this.config.getContext().registerComponentCallbacks(new TrimMemoryListener());
        }
    }
}
