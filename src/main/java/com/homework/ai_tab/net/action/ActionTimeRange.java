package com.homework.ai_tab.net.action;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Plain start/end pair. No ordering between the two is enforced.
 */
public final class ActionTimeRange {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long startTime;
    public long endTime;
}
