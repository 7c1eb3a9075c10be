package zyb.okhttp3.cronet;

import com.dradenor.org.chromium.net.RequestFinishedInfo;

import java.util.Date;

/**
 * The phase durations (ms) and sizes of one finished Cronet request, from its metrics. A phase
 * whose start or end the engine did not record counts 0.
 */
public final class MetricsCalculator {
    private final RequestFinishedInfo.Metrics metrics;

    public MetricsCalculator(RequestFinishedInfo.Metrics metrics) {
        this.metrics = metrics;
    }

    private static long elapse(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        return Math.max(0, end.getTime() - start.getTime());
    }

    public long getRequestSize() {
        Long sent = metrics.getSentByteCount();
        return sent != null ? sent : 0;
    }

    public long getResponseSize() {
        Long received = metrics.getReceivedByteCount();
        return received != null ? received : 0;
    }

    public long getDnsElapse() {
        return elapse(metrics.getDnsStart(), metrics.getDnsEnd());
    }

    public long getConnectElapse() {
        return elapse(metrics.getConnectStart(), metrics.getConnectEnd());
    }

    public long getSslElapse() {
        return elapse(metrics.getSslStart(), metrics.getSslEnd());
    }

    public long getSendElapse() {
        return elapse(metrics.getSendingStart(), metrics.getSendingEnd());
    }

    /** From the end of sending to the first response byte. */
    public long getWaitElapse() {
        return elapse(metrics.getSendingEnd(), metrics.getResponseStart());
    }

    /** From the first response byte to the end of the request. */
    public long getReceiveElapse() {
        return elapse(metrics.getResponseStart(), metrics.getRequestEnd());
    }

    public long getCallElapse() {
        Long total = metrics.getTotalTimeMs();
        if (total != null && total > 0) {
            return total;
        }
        return elapse(metrics.getRequestStart(), metrics.getRequestEnd());
    }

    public long getCallStartMs() {
        Date start = metrics.getRequestStart();
        return start != null ? start.getTime() : 0;
    }

    public long getCallEndMs() {
        Date end = metrics.getRequestEnd();
        return end != null ? end.getTime() : 0;
    }

    public boolean isSocketReused() {
        return metrics.getSocketReused();
    }
}
