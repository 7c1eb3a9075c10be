package com.baidu.homework.activity.index;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Static timing and hit counters, shared process-wide as plain longs with no synchronization.
 */
public final class SwitchCounters {
    public static long loadStartTime;
    public static long loadEndTime;
    public static long totalLoadTime = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    /** Cached device figures in MB (0 until first measured). */
    public static long maxHeapSize;
    public static long totalMemorySize;
    public static long totalDiskSize;

    public static final class SwitchTimes {
        public long firstTime = 0;
        public long lastTime = 0;
        public long totalTime = 0;
        public long hitCount = 0;
    }

    /** The app's storage use in MB: total, and its app, data and cache parts. */
    public static final class StorageInfo {
        public long totalSize;
        public long appSize;
        public long dataSize;
        public long cacheSize;
    }


}
