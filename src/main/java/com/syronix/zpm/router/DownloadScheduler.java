/*
 * Each download call wraps a record and its optional callback in a DownloadTask and hands it to
 * PriorityTaskScheduler. The task's prepare marks the record as downloading in RecordStore and on
 * the record, and reports "start". Its call picks the target file, tries the patch path, and falls
 * back to fetch, which streams the body through ProgressStream. Its onResult writes the final
 * status back to the store and reports "suc" or "fail". fetch leaves errNo and errMsg in the task
 * for onResult and report to read, and equality between tasks is by the record's primary key.
 */
package com.syronix.zpm.router;

import android.os.Process;
import android.text.TextUtils;

import com.dradenor.net.OkHttpClientFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.threadpool.CallbackExecutor;
import com.syronix.threadpool.ThreadPools;
import com.syronix.zpm.bean.Record;
import com.syronix.zpm.router.callback.StatsCallback;
import com.syronix.zpm.router.exectue.PriorityTaskScheduler;
import com.syronix.zpm.router.exectue.Schedulable;
import com.syronix.zpm.util.CacheFileUtil;
import com.syronix.zpm.util.RecordStore;
import com.syronix.zpm.util.ReportBuilder;
import com.syronix.zpm.util.ZpmLog;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads module files one at a time on a thread of its own; results come back on the router's
 * executor. A record is downloaded into modules/&lt;name&gt;/ under the part of its url's file name
 * after the first dot (CacheFileUtil.getModuleFile), from its diff patch when it has one and the
 * old file is there, else whole. onStart reaches the callback once the file is in place.
 */
final class DownloadScheduler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The download, or the file it gave, failed. */
    static final int ERROR_DOWNLOAD = -10007;

    private final PriorityTaskScheduler<DownloadTask, Boolean> scheduler;

    DownloadScheduler(CallbackExecutor callbackExecutor) {
        // The pool runs each task's call, and callbackExecutor carries the Boolean result to
        // onResult.
        scheduler = new PriorityTaskScheduler<>(ThreadPools.create("ZpmDownload", Process.THREAD_PRIORITY_BACKGROUND),
                callbackExecutor);
    }

    /** Queues every stored record of this status whose file still has to be fetched. */
    void scheduleByStatus(int status) {
        // Only records that are managed resources, have autoUpdate 1 and pass
        // checkResourceDownloadEnable are queued; with a null callback, their outcome shows only
        // in the store and in the report.
        List<Record> records = RecordStore.listByStatus(status);
        for (Record record : records) {
            if (record.isManageResource && record.autoUpdate == 1 && record.checkResourceDownloadEnable()) {
                download(record, null);
            }
        }
    }

    void download(Record record, StatsCallback callback) {
        scheduler.execute(new DownloadTask(record, callback));
    }

    private static final class DownloadTask implements Schedulable<DownloadTask, Boolean> {
        private final Record record;
        private final StatsCallback callback;
        /**
         * 0 means no fetch has set an error yet; onResult then reports ERROR_DOWNLOAD instead.
         */
        private int errNo;
        private String errMsg = "";

        DownloadTask(Record record, StatsCallback callback) {
            this.record = record;
            this.callback = callback;
        }

        @Override
        public void prepare() {
            RecordStore.markDownloading(record.name, record.upversion);
            record.markTaskDownloading();
            report("start");
        }

        @Override
        public Boolean call() {
            File target = new File(CacheFileUtil.getModuleDir(record.name), CacheFileUtil.getUrlFileExtension(record.url));
            // A file already there is taken as a finished download, so a repeated task skips the
            // network.
            if (target.exists()) {
                return true;
            }
            // Both the patch file and the whole download are written into this directory, so it
            // must exist first.
            target.getParentFile().mkdirs();
            if (record.diffMode == 1 && !TextUtils.isEmpty(record.dUrl)) {
                String patchName = CacheFileUtil.getUrlFileExtension(record.dUrl);
                File patchFile = new File(target.getParentFile(), patchName);
                // If the patch fetch or applyBsPatch fails, the patch file is deleted and the code
                // falls through to a whole download; that fetch then sets errNo and errMsg again
                // if it fails too.
                if (fetch(record.dUrl, patchFile) && CacheFileUtil.applyBsPatch(record.name, patchName, record.url)) {
                    patchFile.delete();
                    return true;
                }
                patchFile.delete();
                ZpmLog.debug(" %s patch of %s failed, downloading it whole ", "DownloadScheduler", record.name);
            }
            return fetch(record.url, target);
        }

        private boolean fetch(String url, File file) {
            // try-with-resources closes the response on every return path, the early error return
            // included; each fetch builds a new client from the factory's builder.
            try (Response response = OkHttpClientFactory.getInstance().createClientBuilder().build()
                    .newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    errNo = response.code();
                    errMsg = response.message();
                    return false;
                }
                // OkHttp gives -1 when the length is unknown, so the progress total can be -1.
                long total = response.body().contentLength();
                if (CacheFileUtil.saveStreamToFile(file, new ProgressStream(response.body().byteStream(), total))) {
                    return true;
                }
                errMsg = "save failed";
            } catch (Exception e) {
                errMsg = e.toString();
            }
            // Reached after a failed save or an exception; both report ERROR_DOWNLOAD.
            errNo = ERROR_DOWNLOAD;
            return false;
        }

        @Override
        public void onResult(Boolean success) {
            // A null result counts as a failure.
            if (success != null && success) {
                record.markFinish();
                RecordStore.update(record);
                report("suc");
                if (callback != null) {
                    callback.onStart();
                }
            } else {
                // Kept for the next dispatch: checkResourceDownloadEnable retries status 4 records.
                record.status = 4;
                // Clearing the flag lets a later dispatch queue the record again.
                record.taskDownloading = false;
                RecordStore.update(record);
                report("fail");
                if (callback != null) {
                    callback.onReport(errNo == 0 ? ERROR_DOWNLOAD : errNo, errMsg);
                }
            }
        }

        private void report(String status) {
            // Only "fail" carries errNo and errMsg; "start" and "suc" send "0" and an empty
            // message.
            ReportBuilder.create("UpcDownRatio").addParam("module", record.name).addParam("url", record.url)
                    .addParam("status", status).addParam("autoUpdate", String.valueOf(record.autoUpdate))
                    .addParam("err", "fail".equals(status) ? String.valueOf(errNo) : "0")
                    .addParam("errMsg", "fail".equals(status) ? errMsg : "").report();
        }

        /** Records marked to download at once (status 1) go before lazy ones (status 2). */
        @Override
        public int compareTo(DownloadTask other) {
            return Integer.compare(record.status, other.record.status);
        }

        @Override
        public boolean isSameTask(Object obj) {
            // Two tasks for the same record are equal even when their callbacks differ; hashCode
            // uses the same key, so the two stay consistent.
            return obj instanceof DownloadTask && record.getPrimaryKey().equals(((DownloadTask) obj).record.getPrimaryKey());
        }

        @Override
        public boolean equals(Object obj) {
            return isSameTask(obj);
        }

        @Override
        public int hashCode() {
            return record.getPrimaryKey().hashCode();
        }

        /** Tells the callback how many bytes have been read so far. */
        private final class ProgressStream extends FilterInputStream {
            private final long total;
            private long current;

            ProgressStream(InputStream in, long total) {
                super(in);
                this.total = total;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                // FilterInputStream.read(byte[]) routes here, but single-byte read() goes straight
                // to the wrapped stream and is not counted. For a 20000-byte body read in chunks
                // of 8192, the callback sees 8192, then 16384, then 20000.
                int n = super.read(b, off, len);
                // End of stream (-1) and empty reads report nothing.
                if (n > 0) {
                    current += n;
                    if (callback != null) {
                        callback.onReport(current, total);
                    }
                }
                return n;
            }
        }
    }
}
