/*
 * Holds the lookup from performance event names to business and step pairs, which
 * PerfMonitor.reportDuration fills once from the steps and bizNames arrays.
 */
package com.baidu.homework.common;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

public final class PerfEventMap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int[] steps;
    public String[] bizNames;

    public static final class UbaEvent {
        public String biz;
        public int step;
    }
    public final static HashMap<String, UbaEvent> eventMap = new HashMap<>();
}
