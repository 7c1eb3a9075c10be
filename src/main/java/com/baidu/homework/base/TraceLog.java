package com.baidu.homework.base;

import android.util.Log;

/**
 * Trace lines of the search result pages, in QA and debug builds.
 */
public class TraceLog {

    public static void log(String message) {
        if (BaseApplication.isQaOrDebug()) {
            Log.d("TraceLog", message);
        }
    }
}
