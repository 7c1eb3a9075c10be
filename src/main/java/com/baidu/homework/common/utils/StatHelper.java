/*
 * The search-result context is held in static fields shared by every caller in the process, and
 * each report reads whatever was last set. clear() puts every field back to its start value and
 * replaces tids with a new list rather than emptying the caller's list.
 */
package com.baidu.homework.common.utils;

import androidx.viewpager.widget.ViewPager;

import app.stat2.StatisticsLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Result-page statistics of the single-question and whole-page searches. The caller sets the
 * source (from) and action fields, then reports the page at an index; the result's sid and tids
 * (setResultInfo) and whether collect was clicked travel with every report until clear().
 */
public final class StatHelper {

    public static int singleFrom;
    public static int singleAction;

    public static int wholeFrom;
    public static int wholeAction;
    public static long wholeTime;

    static boolean whole;
    static String sid = "";
    static List<String> tids = new ArrayList<>();
    static boolean collectClicked;

    /**
     * Null sid becomes "" and null tids an empty list, so reports never send null; the given list
     * is kept by reference, not copied.
     */
    public static void setResultInfo(boolean isWhole, String resultSid, List<String> resultTids) {
        whole = isWhole;
        sid = resultSid == null ? "" : resultSid;
        tids = resultTids == null ? new ArrayList<>() : resultTids;
    }

    public static void onCollectClick() {
        collectClicked = true;
    }

    public static void reportSingle(int index, ViewPager pager) {
        // Once onCollectClick has run, collect stays "1" on every later single report until
        // clear().
        StatisticsLogger.logEvent("SEARCH_RESULT_SINGLE_STAT", "from", String.valueOf(singleFrom),
                "action", String.valueOf(singleAction), "sid", sid, "tid", tidAt(index),
                "index", String.valueOf(index), "total", String.valueOf(pageCount(pager)),
                "collect", collectClicked ? "1" : "0");
    }

    /**
     * Unlike the single report, this one adds wholeTime and leaves out the collect flag.
     */
    public static void reportWhole(int index, ViewPager pager) {
        StatisticsLogger.logEvent("SEARCH_RESULT_WHOLE_STAT", "from", String.valueOf(wholeFrom),
                "action", String.valueOf(wholeAction), "time", String.valueOf(wholeTime), "sid", sid,
                "tid", tidAt(index), "index", String.valueOf(index), "total", String.valueOf(pageCount(pager)));
    }

    /**
     * Sends only the sid and the whole flag from the stored context, with whole as "1" or "0".
     */
    public static void reportFeedback(int scene, int feedbackType) {
        StatisticsLogger.logEvent("SEARCH_RESULT_FEEDBACK_STAT", "scene", String.valueOf(scene),
                "type", String.valueOf(feedbackType), "sid", sid, "whole", whole ? "1" : "0");
    }

    public static void clear() {
        singleFrom = 0;
        singleAction = 0;
        wholeFrom = 0;
        wholeAction = 0;
        wholeTime = 0;
        whole = false;
        sid = "";
        tids = new ArrayList<>();
        collectClicked = false;
    }

    /**
     * An index outside the list, e.g. 3 with two tids or -1, gives an empty tid rather than
     * throwing.
     */
    private static String tidAt(int index) {
        return index >= 0 && index < tids.size() ? tids.get(index) : "";
    }

    /**
     * A missing pager or adapter reports a total of 0.
     */
    private static int pageCount(ViewPager pager) {
        return pager != null && pager.getAdapter() != null ? pager.getAdapter().getCount() : 0;
    }
}
