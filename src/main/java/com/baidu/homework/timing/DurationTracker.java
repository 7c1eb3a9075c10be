/*
 * Measures elapsed wall-clock time for named keys in a single shared map. start records a start
 * time for a key, and stop returns the milliseconds since then and forgets the key.
 */
package com.baidu.homework.timing;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class DurationTracker {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One entry per key, removed again by stop; it is a plain HashMap with no locking.
     */
    private Map<String, Entry> entries = new HashMap<>();
    private static DurationTracker instance;

    private DurationTracker() {
    }

    public static DurationTracker getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19889, new Class[0], DurationTracker.class);
        if (proxyResult.isSupported) {
            return (DurationTracker) proxyResult.result;
        }
        if (instance == null) {
            instance = new DurationTracker();
        }
        return instance;
    }

    /**
     * Starting a key that is already running keeps its elapsedMillis but resets startTime to now,
     * so the time before the second start is not counted.
     */
    public void start(String key) {
        if (!PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 19890, new Class[]{String.class}, Void.TYPE).isSupported) {
            Entry entry = entries.get(key);
            if (entry == null) {
                entry = new Entry();
                entry.elapsedMillis = 0;
            }
            entry.stopped = false;
            entry.startTime = System.currentTimeMillis();
            entries.put(key, entry);
        }
    }

    /**
     * For example, start at t = 1000 and stop at t = 1350 returns 350. A null, empty or unknown
     * key returns 0.
     */
    public long stop(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 19892, new Class[]{String.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        Entry entry = entries.get(key);
        if (entry == null) {
            return 0;
        }
        long elapsed = 0;
        // When stopped is set, only the accumulated elapsedMillis is returned and no live time is
        // added.
        if (entry.stopped) {
            elapsed = entry.elapsedMillis;
        } else {
            elapsed = entry.elapsedMillis + (System.currentTimeMillis() - entry.startTime);
        }
        // Removing the entry means a second stop on the same key returns 0, and the next start
        // begins again from zero.
        entries.remove(key);
        return elapsed;
    }

    /**
     * Per-key timing state: the milliseconds accumulated so far, whether the timer is stopped, and
     * the start time, which start overwrites.
     */
    public static final class Entry {
        public long elapsedMillis = 0;
        public boolean stopped = false;
        public long startTime = System.currentTimeMillis();
    }
}
