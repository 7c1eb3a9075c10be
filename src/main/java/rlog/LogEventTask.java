/*
 * Sends one event on the reporter's executor. It fills the event, serializes it with the
 * reporter's Gson, and then either posts it or writes it to the local log file. The event is
 * written locally when the device is offline or UploadPolicy refuses uploads, and again through
 * the callback when a post fails. The reporter's config, Gson holder, configProvider and
 * rlogSender are all dereferenced here, so they must already exist, which LogInitTask arranges.
 */
package rlog;

import android.text.TextUtils;

import app.net.LogHttpClient;
import app.net.LogUploader;
import app.net.UploadCallbackAdapter;
import app.net.UploadPolicy;
import app.util4.NetworkUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.rlog.logger.BaseEvent;

public final class LogEventTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RLogReporter2 logger;
    public final BaseEvent event;

    public LogEventTask(RLogReporter2 logger, BaseEvent event) {
        this.logger = logger;
        this.event = event;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40904, new Class[0], Void.TYPE).isSupported) {
            BaseEvent event = this.event;
            RLogReporter2 reporter = this.logger;
            reporter.fillEvent(event);
            String json = reporter.gsonHolder.toJson(event);
            // An empty serialization is dropped without being stored anywhere.
            if (!TextUtils.isEmpty(json)) {
                // When offline or when uploads are refused, the JSON is kept in the local file
                // instead of being posted.
                if (!NetworkUtils.isNetworkConnected(reporter.config.getContext()) || !UploadPolicy.canUpload()) {
                    reporter.configProvider.appendLog(json);
                    return;
                }

                LogUploader logUploader = reporter.rlogSender;
                String logType = event.getLogType();
                // On upload failure the event is kept in the local log file
                LogUploader.UploadCallback callback = new LogUploader.UploadCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onFail(String message) {
                        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 40905, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        LogEventTask.this.logger.configProvider.appendLog(json);
                    }

                    // Success needs no action, because this path never wrote the event locally.
                    @Override
                    public final void onSuccess(String message) {
                    }
                };
                // The post needs both a log type and JSON; with an empty log type nothing is
                // posted and the event is not written locally either.
                if (!PatchProxy.proxy(new Object[]{logType, json, callback}, logUploader, LogUploader.changeQuickRedirect, false, 41017, new Class[]{String.class, String.class, LogUploader.UploadCallback.class}, Void.TYPE).isSupported
                        && !TextUtils.isEmpty(logType) && !TextUtils.isEmpty(json)) {
                    PatchProxyResult urlResult = PatchProxy.proxy(new Object[]{logType}, logUploader, LogUploader.changeQuickRedirect, false, 41022, new Class[]{String.class}, String.class);
                    String url;
                    if (urlResult.isSupported) {
                        url = (String) urlResult.result;
                    } else {
                        // Example: logType "perf" gives
                        // logUrl?logType=perf&authKey=<key>&t=<millis>, so the timestamp makes
                        // each URL differ.
                        url = new StringBuilder(logUploader.logUrl).append("?logType=").append(logType).append("&authKey=")
                                .append(PerfEventSender.getAuthKey()).append("&t=").append(System.currentTimeMillis()).toString();
                    }
                    // The callback above reaches LogHttpClient only through this adapter.
                    UploadCallbackAdapter responseHandler = new UploadCallbackAdapter(logUploader, callback);
                    if (!PatchProxy.proxy(new Object[]{url, json, responseHandler}, (Object) null, LogHttpClient.changeQuickRedirect, true, 41007, new Class[]{String.class, String.class, LogHttpClient.ResponseHandler.class}, Void.TYPE).isSupported) {
                        LogHttpClient.post(url, json.getBytes(), responseHandler, false);
                    }
                }
            }

        }
    }
}
