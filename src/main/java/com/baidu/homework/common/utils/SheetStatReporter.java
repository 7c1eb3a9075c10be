package com.baidu.homework.common.utils;

import androidx.viewpager.widget.ViewPager;

import app.stat2.StatisticsLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Statistics of the whole-page search's answer sheet. The caller sets the move (pageFrom to
 * pageTo), whether the sheet is expanded and the time, then report() keeps the move with the
 * question index and page count; flush() sends the kept moves (when the page stops or leaves for
 * the camera) and empties the list.
 */
public final class SheetStatReporter {

    public static int pageFrom;
    public static int pageTo;
    public static int isExpanded;
    public static long eventTime;

    static final List<String[]> pending = new ArrayList<>();

    public static void report(int index, ViewPager pager) {
        int total = pager != null && pager.getAdapter() != null ? pager.getAdapter().getCount() : 0;
        synchronized (pending) {
            pending.add(new String[]{"pageFrom", String.valueOf(pageFrom), "pageTo", String.valueOf(pageTo),
                    "isExpanded", String.valueOf(isExpanded), "time", String.valueOf(eventTime),
                    "index", String.valueOf(index), "total", String.valueOf(total)});
        }
    }

    public static void flush() {
        List<String[]> sent;
        synchronized (pending) {
            sent = new ArrayList<>(pending);
            pending.clear();
        }
        for (String[] params : sent) {
            StatisticsLogger.logEvent("SEARCH_SHEET_STATE_STAT", params);
        }
    }
}
