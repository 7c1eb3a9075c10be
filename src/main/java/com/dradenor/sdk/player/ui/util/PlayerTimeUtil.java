/*
 * Tracks playback duration in whole seconds and formats times for display. recordStartPlay sets an
 * overall start once, and recordEndPlay measures from it. recordEachStartPlay and
 * recordEachEndPlay do the same for a single segment, whose start is overwritten on each call.
 * Static helpers format a count of seconds as minutes and seconds, and store or read a last
 * position per id through PlayTimeHelper.
 */
package com.dradenor.sdk.player.ui.util;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Formatter;
import java.util.Locale;

public class PlayerTimeUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    /**
     * Start of the whole session in epoch seconds; 0 means no start has been recorded yet.
     */
    private long mStartPlayTime;
    private long mEndPlayTime;
    private Activity activity;
    private long eachStartPlayTime;
    private long eachEndPlayTime;

    public PlayerTimeUtil(Activity activity) {
        this.activity = activity;
    }

    public void recordStartPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Keeps the first start time, so later calls leave it unchanged while it is positive.
        if (mStartPlayTime <= 0) {
            mStartPlayTime = System.currentTimeMillis() / 1000;
        }
    }


    public long recordEndPlay() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53642, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        mEndPlayTime = System.currentTimeMillis() / 1000;
        // Returns 0 when no start was recorded or the clock did not advance; for example, a start
        // of 1000 and an end of 1090 give 90 seconds.
        if (mStartPlayTime > 0 && mEndPlayTime > mStartPlayTime) {
            return mEndPlayTime - mStartPlayTime;
        } else {
            return 0L;
        }
    }

    public void recordEachStartPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53643, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Overwritten on every call, so a segment is measured from the latest start.
        eachStartPlayTime = System.currentTimeMillis() / 1000;
    }


    public long recordEachEndPlay() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53644, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        eachEndPlayTime = System.currentTimeMillis() / 1000;
        // Uses the same guard as recordEndPlay, applied to the segment start.
        if (eachStartPlayTime > 0 && eachEndPlayTime > eachStartPlayTime) {
            return eachEndPlayTime - eachStartPlayTime;
        } else {
            return 0L;
        }
    }


    public static String stringForTime(int timeMs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(timeMs)}, null, changeQuickRedirect, true, 53645, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder formatBuilder = new StringBuilder();
        Formatter sFormatter = new Formatter(formatBuilder, Locale.getDefault());
        // The input is treated as seconds despite its name: 125 gives m=2 and s=5, so the result
        // is "02:05". Minutes are not wrapped into hours, so 3725 gives "62:05".
        long s = timeMs % 60;
        long m = timeMs / 60;
        return sFormatter.format("%02d:%02d", m, s).toString();
    }

    public static void saveLastPosById(String id, long pos) {
        if (PatchProxy.proxy(new Object[]{id, Long.valueOf(pos)}, null, changeQuickRedirect, true, 53646, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PlayTimeHelper.addTimeInfo(id, pos);
    }

    public static long getLastPosById(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 53647, new Class[]{String.class}, Long.TYPE);
        // A patched result takes precedence; otherwise the stored position comes from
        // PlayTimeHelper.
        return result.isSupported ? ((Long) result.result).longValue() : PlayTimeHelper.getLastPosById(id);
    }

    public static void addLogInfo(String... str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 53640, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sbLog = new StringBuilder();
        sbLog.append("Playback log:");
        for (String s : str) {
            sbLog.append(s);
            sbLog.append(", ");
        }
        // Drops the trailing ", " that was appended after the last item.
        sbLog.delete(sbLog.length() - 2, sbLog.length());
    }
}
