/*
 * Keeps a lazily created singleton that holds camera timing and focus fields. A static helper
 * sends a sampled crop-size event to StatisticsLogger.
 */
package com.baidu.homework.common.camera;

import app.stat2.StatisticsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CameraTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int flushCount;
    public static volatile CameraTracker instance;
    public static long lastFlushTime;
    public static int sampleCount;
    public long previewTime;
    public long frameCount;
    public boolean fingerFocused;
    public long startTime;
    public boolean waitingFirstPreview = true;
    public boolean waitingFirstFocus = true;
    public long focusSuccessTime = 0;

    public static CameraTracker getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16249, new Class[0], CameraTracker.class);
        if (proxy.isSupported) {
            return (CameraTracker) proxy.result;
        }
        // Double-checked locking: instance is volatile, so a thread that sees it non-null also
        // sees a fully constructed object.
        if (instance == null) {
            synchronized (CameraTracker.class) {
                if (instance == null) {
                    instance = new CameraTracker();
                }
            }
        }
        return instance;
    }

    public static void trackCropSize(String... strArr) {
        // Only about 10% of calls are reported
        if (!PatchProxy.proxy(new Object[]{strArr}, null, changeQuickRedirect, true, 16250, new Class[]{String[].class}, Void.TYPE).isSupported && ((int) (Math.random() * 100.0d)) < 10) {
            StatisticsLogger.logEvent("PHOTO_CROP_SIZE", strArr);
        }
    }
}
