/*
 * Holds fixed pixel sizes for the correction bubble, each converted once with DisplayUtils.dpToPx
 * when the class loads, so callers read float fields instead of converting dp values themselves.
 */
package com.baidu.homework.activity.search.correct;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;

public final class CorrectBubbleDimens {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final float marginLarge = DisplayUtils.dpToPx(14.0f);
    public static final float marginMedium = DisplayUtils.dpToPx(8.5f);
    public static final float maxWidth = DisplayUtils.dpToPx(150.0f);
    public static final float minHeight = DisplayUtils.dpToPx(60.0f);
    /**
     * These three finals are not set where they are declared; the static block below assigns each
     * exactly once, after the fields initialized inline above.
     */
    public static final float marginSmall;
    public static final float arrowWidth;
    public static final float marginNormal;

    static {
        DisplayUtils.dpToPx(1.5f);
        DisplayUtils.dpToPx(1.0f);
        marginSmall = DisplayUtils.dpToPx(5.0f);
        arrowWidth = DisplayUtils.dpToPx(30.0f);
        marginNormal = DisplayUtils.dpToPx(16.0f);
    }
}
