package com.baidu.homework.common.camera;

import com.baidu.homework.activity.search.core.FuseResult;
import com.baidu.homework.common.stat.StatsManager;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Times of one camera search (click, start, retake, result; epoch milliseconds) and the event
 * names and logging of the result pages.
 */
public final class CameraStatistics {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String F1P_029 = "F1P_029";
    public static final String F1P_030 = "F1P_030";
    public static final String F1P_032 = "F1P_032";
    public static final String pageSwitchEvent = "pageSwitchEvent";
    public static final String indicatorClickEvent = "indicatorClickEvent";
    /** Where the current search came from; "3" for a retake from the result page. */
    public static String sourceType = "";
    private static final CameraStatistics INSTANCE = new CameraStatistics();

    public volatile long clickTime;
    public volatile long startTime;
    public volatile long retakeTime;
    public volatile long resultTime;

    private CameraStatistics() {
    }

    public static CameraStatistics getInstance() {
        return INSTANCE;
    }

    public void recordClickTime(long time) {
        clickTime = time;
    }

    public void setStartTime(long time) {
        startTime = time;
    }

    public void setRetakeTime(long time) {
        retakeTime = time;
    }

    public void setResultTime(long time) {
        resultTime = time;
    }

    /** Logs event with the result's page index and count, the source type and the given values. */
    public static void logResultEvent(String event, FuseResult result, int index, String... values) {
        String[] params = new String[6 + values.length * 2];
        params[0] = "index";
        params[1] = String.valueOf(index);
        params[2] = "count";
        params[3] = String.valueOf(result != null ? result.count : 0);
        params[4] = "sourceType";
        params[5] = sourceType;
        for (int i = 0; i < values.length; i++) {
            params[6 + i * 2] = "p" + i;
            params[7 + i * 2] = values[i];
        }
        StatsManager.logParamsEvent(event, params);
    }
}
