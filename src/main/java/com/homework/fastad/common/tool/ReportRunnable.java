/*
 * Carries one report retry to a later run. The constructor captures the retry info, base info,
 * HTTP client and request. run hands all four to ReportAdnInfo.INSTANCE.executeRetry, unless a
 * Robust patch on ReportAdnInfo's hook handles them first.
 */
package com.homework.fastad.common.tool;

import com.meituan.robust.PatchProxy;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ReportRunnable implements Runnable {
    public final ReportAdnInfo.ReportBaseInfo baseInfo;
    public final OkHttpClient client;
    public final Request request;
    public final ReportAdnInfo.RetryInfo retryInfo;

    public ReportRunnable(ReportAdnInfo.RetryInfo retryInfo, ReportAdnInfo.ReportBaseInfo baseInfo, OkHttpClient client, Request request) {
        this.retryInfo = retryInfo;
        this.baseInfo = baseInfo;
        this.client = client;
        this.request = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReportAdnInfo.RetryInfo retryInfo = this.retryInfo;
        ReportAdnInfo.ReportBaseInfo baseInfo = this.baseInfo;
        OkHttpClient client = this.client;
        Request request = this.request;
        // The patch check uses ReportAdnInfo's hook, not one of this class, as a static call with
        // no receiver.
        if (PatchProxy.proxy(new Object[]{retryInfo, baseInfo, client, request}, null, ReportAdnInfo.changeQuickRedirect, true, 29064, new Class[]{ReportAdnInfo.RetryInfo.class, ReportAdnInfo.ReportBaseInfo.class, OkHttpClient.class, Request.class}, Void.TYPE).isSupported) {
            return;
        }
        ReportAdnInfo.INSTANCE.executeRetry(retryInfo, baseInfo, client, request);
    }
}
