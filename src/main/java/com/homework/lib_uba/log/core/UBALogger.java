package com.homework.lib_uba.log.core;

import android.util.Log;

import com.homework.lib_datareport.store.EventLoader;
import com.homework.lib_datareport.store.ReportEvent;

/**
 * The behaviour log: each message goes to logcat under its category and into the store of events
 * that UbaReporter sends.
 */
public final class UBALogger {
    private static final UBALogger INSTANCE = new UBALogger();

    private UBALogger() {
    }

    public static UBALogger getInstance() {
        return INSTANCE;
    }

    public void log(String category, int level, String message) {
        String tag = category == null ? "UBA" : category;
        Log.println(Math.max(Log.VERBOSE, Math.min(level, Log.ASSERT)), tag, message == null ? "" : message);
        EventLoader.add(new ReportEvent(tag, level, message == null ? "" : message, System.currentTimeMillis()));
    }
}
