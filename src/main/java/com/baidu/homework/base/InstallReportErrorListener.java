/*
 * Error listener for the install report request. On each failure it logs an INSTALL_REPORT_NET
 * event with state error, the status code and the retry count, then posts a RetryRunnable carrying
 * the same retry count to the shared handler one second later.
 */
package com.baidu.homework.base;

import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.ErrorListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import com.baidu.homework.common.task.TaskExecutor;

public final class InstallReportErrorListener extends ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int retryCount;

    public InstallReportErrorListener(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public void onErrorResponse(final NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 15793, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        final ErrorCode errorCode = error != null ? error.getErrorCode() : null;
        // A null exception or null error code is reported as status 0, so the event is still
        // logged and the retry still scheduled.
        final int statusCode = errorCode != null ? errorCode.code : 0;
        StatisticsLogger.logEvent("INSTALL_REPORT_NET", "state", "error", "errorCode", String.valueOf(statusCode), "retryCount", String.valueOf(retryCount));
        // The count is passed on unchanged; no increment or upper limit is applied in this
        // listener.
        TaskExecutor.getHandler().postDelayed(new RetryRunnable(retryCount), 1000);
    }
}
