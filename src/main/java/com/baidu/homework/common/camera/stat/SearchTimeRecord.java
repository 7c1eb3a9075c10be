package com.baidu.homework.common.camera.stat;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Times (epoch milliseconds) of the current search's result page: when the page started loading and
 * when its data was handed to it.
 */
public final class SearchTimeRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static long pageLoadStartTime;
    public static long dataInjectTime;

    private SearchTimeRecord() {
    }
}
