/*
 * Tracks whole seconds elapsed since a one-time start and since a resettable mark. It also formats
 * a seconds count as minutes and seconds, and passes playback positions to and from
 * PlayProgressCache by key. start and mark must be called before their elapsed getters return
 * anything but 0. Times come from System.currentTimeMillis divided by 1000, so they follow the
 * wall clock and drop the milliseconds.
 */
package com.baidu.homework.common.video.multiple.util;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Formatter;
import java.util.Locale;

public class PlaybackTimer {

    public static ChangeQuickRedirect changeQuickRedirect; // hook修复标记

    private Activity activity;

    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    /**
     * Zero means not started. start only sets this while it is zero or below, so later calls keep
     * the first start time.
     */
    private long startTime = 0;
    private long lastElapsedCheck = 0;
    private long markTime = 0;
    private long lastMarkCheck = 0;

    public PlaybackTimer(Activity activity) {
        this.activity = activity;
    }

    public static void logPlayback(String... logMsg) {
        if (PatchProxy.proxy(new Object[]{logMsg}, null, changeQuickRedirect, true, 19273, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds the messages after a fixed prefix, each followed by ", ", then deletes the last
        // two characters to drop the trailing separator.
        StringBuilder sb = new StringBuilder();
        sb.append("Playback log:");
        for (String str : logMsg) {
            sb.append(str);
            sb.append(", ");
        }
        sb.delete(sb.length() - 2, sb.length());
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.startTime <= 0) {
            // Stored in seconds, e.g. 65,400 ms becomes 65.
            this.startTime = System.currentTimeMillis() / 1000;
        }
    }

    public long getElapsedTime() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19275, new Class[0], Long.TYPE);
        if (patchProxyResult.isSupported) {
            // When the proxy handles the call, its boxed Long result is returned in place of the
            // computed value.
            return ((Long) patchProxyResult.result).longValue();
        }
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        this.lastElapsedCheck = currentTimeMillis;
        long j = this.startTime;
        // Returns 0 before start and whenever the clock has not passed the start time. With a
        // start at 1000 s and now at 1065 s, the result is 65.
        if (j > 0 && currentTimeMillis > j) {
            return currentTimeMillis - j;
        }
        return 0L;
    }

    public void mark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19276, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each call moves the mark, so getElapsedSinceMark always counts from the latest one.
        this.markTime = System.currentTimeMillis() / 1000;
    }

    public long getElapsedSinceMark() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19277, new Class[0], Long.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Long) patchProxyResult.result).longValue();
        }
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        this.lastMarkCheck = currentTimeMillis;
        long j = this.markTime;
        // Same rule as getElapsedTime: 0 before any mark or if the clock has not moved past it.
        if (j > 0 && currentTimeMillis > j) {
            return currentTimeMillis - j;
        }
        return 0L;
    }

    public static String formatSeconds(int timeSeconds) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(timeSeconds)}, null, changeQuickRedirect, true, 19278, new Class[]{Integer.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        long j = timeSeconds;
        // Minutes are not wrapped into hours: 125 gives "2:05" and 3725 gives "62:05".
        return formatter.format("%d:%02d", Long.valueOf(j / 60), Long.valueOf(j % 60)).toString();
    }

    public static void saveProgress(String key, long pos) {
        if (PatchProxy.proxy(new Object[]{key, new Long(pos)}, null, changeQuickRedirect, true, 19279, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates to PlayProgressCache under the same key that loadProgress reads back.
        com.baidu.homework.common.video.multiple.db.PlayProgressCache.savePlayPosition(key, pos);
    }

    public static long loadProgress(String key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 19280, new Class[]{String.class}, Long.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Long) patchProxyResult.result).longValue();
        }
        return com.baidu.homework.common.video.multiple.db.PlayProgressCache.getLastPos(key);
    }
}
