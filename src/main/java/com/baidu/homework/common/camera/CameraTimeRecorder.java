/*
 * One shared holder for a single timestamp. setStartTime overwrites the earlier value, and the
 * field is volatile so that a write on one thread is seen by others.
 */
package com.baidu.homework.common.camera;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds when the current camera session was started (epoch milliseconds).
 */
public final class CameraTimeRecorder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final CameraTimeRecorder INSTANCE = new CameraTimeRecorder();
    private volatile long startTime;

    private CameraTimeRecorder() {
    }

    public static CameraTimeRecorder getInstance() {
        return INSTANCE;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
