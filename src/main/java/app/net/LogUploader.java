package app.net;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Sends the app's remote logs: single events go to logUrl (see LogEventTask), and flush() sends
 * the log files kept in logDir to batchUrl, deleting each one the server has taken.
 */
public class LogUploader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final ScheduledExecutorService scheduler;
    public final File logDir;
    public final String logUrl;
    public final String batchUrl;

    /** Hears whether an upload was taken. */
    public interface UploadCallback {
        void onFail(String message);

        void onSuccess(String message);
    }

    public LogUploader(Context context, ScheduledExecutorService scheduler, File logDir, String logUrl, String batchUrl) {
        this.context = context;
        this.scheduler = scheduler;
        this.logDir = logDir;
        this.logUrl = logUrl;
        this.batchUrl = batchUrl;
    }

    /** Sends every kept log file now, on the calling thread. */
    public void flush() {
        File[] files = logDir == null ? null : logDir.listFiles(File::isFile);
        if (files == null || !UploadPolicy.canUpload()) {
            return;
        }
        for (final File file : files) {
            if (!UploadPolicy.canUpload()) {
                break;
            }
            byte[] content;
            try {
                content = Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                continue;
            }
            LogHttpClient.post(batchUrl, content, new UploadCallbackAdapter(this, new UploadCallback() {
                @Override
                public void onFail(String message) {
                }

                @Override
                public void onSuccess(String message) {
                    file.delete();
                }
            }), true);
        }
    }
}
