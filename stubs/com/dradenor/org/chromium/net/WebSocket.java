// Stand-in for the repackaged copy of Chromium's Cronet network engine, which runs only with its
// native library: no engine is built here (CronetEngine.Builder.build throws UnsatisfiedLinkError,
// which the callers treat as "Cronet unavailable" and fall back to OkHttp). Only the members the
// app calls are declared.
package com.dradenor.org.chromium.net;

public abstract class WebSocket {
    public abstract void start();

    public abstract boolean send(String text);

    public abstract boolean send(byte[] bytes);

    public abstract boolean close(int code, String reason);

    public abstract void cancel();
}
