package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The page-view tracker that fragments report their pause and resume through
 * (app.stat2.StatsHelper.tracker); while none is set, nothing is reported.
 */
public class PageTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
}
