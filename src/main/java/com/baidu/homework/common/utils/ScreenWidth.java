/*
 * Holds the screen width in pixels, read once from DisplayUtils when the class initializes.
 */
package com.baidu.homework.common.utils;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;

public final class ScreenWidth {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int width = DisplayUtils.getScreenMetrics().widthPixels;
}
