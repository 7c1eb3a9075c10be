/*
 * Reads the screen height in pixels from the application context once and keeps it in a static
 * field, so later calls return the stored value without querying the display again.
 */
package com.homework.handwriting.screen;

import app.display2.DisplayUtils;
import com.baidu.homework.base.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 获取并缓存屏幕高度的工具类
 */
public class ScreenHeightHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int cachedHeight;
    private static int cachedWidth;
    private static int cachedStatusBarHeight;
    private static float density;

    /**
     * 获取屏幕高度，获取失败时退回到 DisplayMetrics 的高度，结果会被缓存。
     */
    public static int getScreenHeight() {
        // When the Robust patch proxy reports this call as supported, its result is returned in
        // place of the whole method body.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21096, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Zero means the height is not yet known, so a stored height of zero is queried again on
        // every call.
        if (cachedHeight > 0)
            return cachedHeight;
        int i = 0;
        try {
            i = DisplayUtils.getScreenMetrics(AppContextHolder.getContext()).heightPixels;
        } catch (Exception ex) {
            i = AppContextHolder.getContext().getResources().getDisplayMetrics().heightPixels;
        }
        cachedHeight = i;
        return cachedHeight;
    }
}
