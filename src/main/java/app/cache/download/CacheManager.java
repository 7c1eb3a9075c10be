package app.cache.download;

import android.os.Process;

import com.dradenor.net.OkHttpClientFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.threadpool.CallbackExecutor;
import com.syronix.threadpool.TaskExecutor;
import com.syronix.threadpool.ThreadPools;
import com.syronix.zpm.bean.Record;
import com.syronix.zpm.util.CacheFileUtil;
import com.syronix.zpm.util.ZpmLog;

import java.io.File;

import app.config3.DownloadCallback;
import app.task4.LifoTaskQueue;
import app.task4.PrioritizedCallable;
import app.task4.PriorityTaskQueue;
import app.task4.TaskDispatcher;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 类描述：模块文件下载。Managed resources queue on a priority dispatcher, other modules on a
 * last-in-first-out one; both run their downloads one at a time on one background thread and
 * hand the results back on the controller's executor, where the dispatcher reports them.
 */
public final class CacheManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The download, or the file it gave, failed. */
    public static final int ERROR_DOWNLOAD = -10007;
    /** Priority given to a managed resource asked for again while queued; raised by one each time. */
    public static int priorityCounter = 1;
    public final TaskDispatcher<CacheDownloadTask, DownloadResult> resourceDispatcher;
    public final TaskDispatcher<CacheDownloadTask, DownloadResult> defaultDispatcher;

    public CacheManager(CallbackExecutor executor) {
        TaskExecutor downloadExecutor = ThreadPools.create("CacheDownloader", Process.THREAD_PRIORITY_BACKGROUND);
        this.resourceDispatcher = new PriorityTaskQueue<>(downloadExecutor, executor);
        this.defaultDispatcher = new LifoTaskQueue<>(downloadExecutor, executor);
    }

    /** One record's file download; the dispatcher calls it on the download thread. */
    public final class CacheDownloadTask implements PrioritizedCallable<CacheDownloadTask, DownloadResult> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final Record record;
        public DownloadCallback callback;
        /** 0: a module asked for by a caller; 1: a record queued by a config update. */
        public final int type;
        public int priority;
        public String currentUrl;
        public String errorMessage = "";
        public int errorCode;

        public CacheDownloadTask(Record record, DownloadCallback callback, int type) {
            this.record = record;
            this.callback = callback;
            this.type = type;
            this.currentUrl = record.url;
        }

        public CacheManager getOwner() {
            return CacheManager.this;
        }

        @Override
        public DownloadResult call() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41663, new Class[0], DownloadResult.class);
            if (proxy.isSupported) {
                return (DownloadResult) proxy.result;
            }
            File target = new File(CacheFileUtil.getModuleDir(record.name), CacheFileUtil.getUrlFileExtension(record.url));
            boolean success = target.exists() || fetch(target);
            if (success) {
                record.filePath = target.getAbsolutePath();
                record.markFinish();
            } else if (errorCode == 0) {
                errorCode = ERROR_DOWNLOAD;
            }
            return new DownloadResult(this, record, success, success ? 0 : errorCode);
        }

        private boolean fetch(File target) {
            target.getParentFile().mkdirs();
            try (Response response = OkHttpClientFactory.getInstance().createClientBuilder().build()
                    .newCall(new Request.Builder().url(currentUrl).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    errorCode = response.code();
                    errorMessage = response.message();
                    return false;
                }
                ProgressResponseBody body = new ProgressResponseBody(response.body(), callback);
                if (CacheFileUtil.saveStreamToFile(target, body.source().inputStream())) {
                    return true;
                }
                errorMessage = "save failed";
            } catch (Exception e) {
                errorMessage = e.toString();
            }
            ZpmLog.error(" %s download %s failed: %s", "CacheDownloader", record.name, errorMessage);
            return false;
        }

        /** A higher priority runs first. */
        @Override
        public int compareTo(CacheDownloadTask other) {
            return Integer.compare(other.priority, priority);
        }
    }

    /** What a download gave: the task, its record, and the error code when it failed. */
    public static final class DownloadResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final CacheDownloadTask task;
        public final Record record;
        public final boolean success;
        public final int errorCode;

        public DownloadResult(CacheDownloadTask task, Record record, boolean success, int errorCode) {
            this.task = task;
            this.record = record;
            this.success = success;
            this.errorCode = errorCode;
        }
    }
}
