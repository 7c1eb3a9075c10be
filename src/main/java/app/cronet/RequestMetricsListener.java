/*
 * Runs when a RetryCall's UrlRequest finishes. It first reports the received byte count to any
 * ByteCountListener tagged on the OkHttp request. It then records the finish through
 * ShareListenerAdapter, but only while this attempt is still the current one.
 */
package app.cronet;

import android.os.SystemClock;

import com.dradenor.org.chromium.net.RequestFinishedInfo;
import com.dradenor.org.chromium.net.UrlResponseInfo;

import java.util.concurrent.ScheduledExecutorService;

public final class RequestMetricsListener extends RequestFinishedInfo.Listener {

    public final RetryCall requestContext;

    public RequestMetricsListener(RetryCall $requestCtx, ScheduledExecutorService $callbackExecutor) {
        super($callbackExecutor);
        this.requestContext = $requestCtx;
    }

    @Override
    public void onRequestFinished(RequestFinishedInfo finishedInfo) {
        ByteCountListener listener = this.requestContext.request.tag(ByteCountListener.class);
        if (listener != null) {
            // The value -1 is sent when the finished info or the response info is missing, so the
            // listener is still called exactly once.
            long byteCount = -1;
            if (finishedInfo != null){
                UrlResponseInfo info = finishedInfo.getResponseInfo();
                if (info != null){
                    byteCount = info.getReceivedByteCount();
                }
            }
            listener.onBytesReceived(byteCount);
        }

        RetryInterceptor dispatcher = this.requestContext.retryInterceptor;
        final int attempt = this.requestContext.attempt;
        UrlResponseInfo currentInfo = this.requestContext.responseInfo;
        // When the retry count differs from this call's attempt, a different attempt owns the
        // request and this finish goes unrecorded; for example, attempt 1 finishing after the
        // count reached 2 returns here.
        if (dispatcher.getRetryCount().get() != attempt) {
            finishedInfo.getUrl();
            SystemClock.elapsedRealtime();
            return;
        }
        // The response info that the call itself stored is passed along with Cronet's finished
        // info.
        ShareListenerAdapter.recordRequestFinished(finishedInfo, currentInfo);
        if (finishedInfo.getMetrics() != null) {
            finishedInfo.getMetrics().getRemoteIp();
        }
        finishedInfo.getFinishedReason();
        finishedInfo.getUrl();
        SystemClock.elapsedRealtime();
    }
}
