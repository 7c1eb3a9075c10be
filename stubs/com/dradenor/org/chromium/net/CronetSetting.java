// Stand-in for the repackaged copy of Chromium's Cronet network engine, which runs only with its
// native library: no engine is built here (CronetEngine.Builder.build throws UnsatisfiedLinkError,
// which the callers treat as "Cronet unavailable" and fall back to OkHttp). Only the members the
// app calls are declared.
package com.dradenor.org.chromium.net;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CronetSetting {
    private static final CronetSetting GLOBAL = new CronetSetting();

    private final CopyOnWriteArrayList<LogObserver> observers = new CopyOnWriteArrayList<>();

    public interface LogObserver {
        void onLog(int level, String tag, String message);
    }

    public static CronetSetting getGlobalSettings() {
        return GLOBAL;
    }

    public void addObserver(LogObserver observer) {
        observers.add(observer);
    }
}
