// Stand-in for the repackaged copy of Chromium's Cronet network engine, which runs only with its
// native library: no engine is built here (CronetEngine.Builder.build throws UnsatisfiedLinkError,
// which the callers treat as "Cronet unavailable" and fall back to OkHttp). Only the members the
// app calls are declared.
package com.dradenor.org.chromium.net;

public abstract class WebSocketBuilder {
    public abstract WebSocketBuilder setConnectTimeout(int millis);

    public abstract WebSocketBuilder setReadTimeout(int millis);

    public abstract WebSocketBuilder setWriteTimeout(int millis);

    public abstract WebSocketBuilder setRequestProxy(String proxy, String user, String password);

    public abstract WebSocketBuilder addHeader(String name, String value);

    public abstract WebSocket build();
}
