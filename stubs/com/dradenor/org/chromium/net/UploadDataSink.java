// Stand-in for the repackaged copy of Chromium's Cronet network engine, which runs only with its
// native library: no engine is built here (CronetEngine.Builder.build throws UnsatisfiedLinkError,
// which the callers treat as "Cronet unavailable" and fall back to OkHttp). Only the members the
// app calls are declared.
package com.dradenor.org.chromium.net;

public abstract class UploadDataSink {
    public abstract void onReadSucceeded(boolean finalChunk);

    public abstract void onReadError(Exception exception);

    public abstract void onRewindSucceeded();

    public abstract void onRewindError(Exception exception);
}
