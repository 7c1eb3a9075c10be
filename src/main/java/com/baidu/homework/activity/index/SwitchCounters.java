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

    public static final class SwitchTimes {
        public long firstTime = 0;
        public long lastTime = 0;
        public long totalTime = 0;
        public long hitCount = 0;
    }


}
