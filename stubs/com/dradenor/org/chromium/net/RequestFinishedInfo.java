// Stand-in for the repackaged copy of Chromium's Cronet network engine, which runs only with its
// native library: no engine is built here (CronetEngine.Builder.build throws UnsatisfiedLinkError,
// which the callers treat as "Cronet unavailable" and fall back to OkHttp). Only the members the
// app calls are declared.
package com.dradenor.org.chromium.net;

import java.util.Collection;
import java.util.Date;
import java.util.concurrent.Executor;

public abstract class RequestFinishedInfo {
    public static final int SUCCEEDED = 0;
    public static final int FAILED = 1;
    public static final int CANCELED = 2;

    public abstract static class Listener {
        private final Executor executor;

        public Listener(Executor executor) {
            this.executor = executor;
        }

        public Executor getExecutor() {
            return executor;
        }

        public abstract void onRequestFinished(RequestFinishedInfo info);
    }

    public abstract static class Metrics {
        public abstract Date getRequestStart();

        public abstract Date getRequestEnd();

        public abstract Long getTotalTimeMs();

        public abstract String getRemoteIp();

        public abstract String getResolvedIps();

        public abstract String getCurrentState();

        public abstract Date getDnsStart();

        public abstract Date getDnsEnd();

        public abstract Date getConnectStart();

        public abstract Date getConnectEnd();

        public abstract Date getSslStart();

        public abstract Date getSslEnd();

        public abstract Date getSendingStart();

        public abstract Date getSendingEnd();

        public abstract Date getResponseStart();

        public abstract boolean getSocketReused();

        public abstract Long getSentByteCount();

        public abstract Long getReceivedByteCount();
    }

    public abstract String getUrl();

    public abstract Collection<Object> getAnnotations();

    public abstract Metrics getMetrics();

    public abstract int getFinishedReason();

    public abstract UrlResponseInfo getResponseInfo();

    public abstract CronetException getException();
}
