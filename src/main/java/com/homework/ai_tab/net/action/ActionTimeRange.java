package com.homework.ai_tab.net.action;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The timing of one stream request: when it started and how long the response took to begin.
 */
public final class ActionTimeRange {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long startTime;
    public long responseCost;
}
