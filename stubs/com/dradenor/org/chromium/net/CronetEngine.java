// Stand-in for the repackaged copy of Chromium's Cronet network engine, which runs only with its
// native library: no engine is built here (CronetEngine.Builder.build throws UnsatisfiedLinkError,
// which the callers treat as "Cronet unavailable" and fall back to OkHttp). Only the members the
// app calls are declared.
package com.dradenor.org.chromium.net;

import android.content.Context;

import java.util.concurrent.Executor;

public abstract class CronetEngine {

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder enableBrotli(boolean value) {
            return this;
        }

        public Builder enableHttp2(boolean value) {
            return this;
        }

        public Builder enableHttpCache(int cacheMode, long maxSize) {
            return this;
        }

        public Builder enableQuic(boolean value) {
            return this;
        }

        public Builder addQuicHint(String host, int port, int alternatePort) {
            return this;
        }

        public Builder enableNetworkQualityEstimator(boolean value) {
            return this;
        }

        public CronetEngine build() {
            throw new UnsatisfiedLinkError("the Cronet native engine is not part of this build");
        }
    }

    public interface DnsResolver {
        DnsResolver setSkipZybDnsRules(boolean skip);

        void resolveIPv4();
    }

    public abstract void addDohHeader(String name, String value);

    public abstract void setDohConfigs(String appName, String deviceId, String serverIps);

    public abstract DnsResolver newDnsResolver(String host, Object callback, Executor executor);

    public abstract UrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor);

    public abstract WebSocketBuilder newWebSocketBuilder(String url, WebSocketListener listener, Executor executor);
}
