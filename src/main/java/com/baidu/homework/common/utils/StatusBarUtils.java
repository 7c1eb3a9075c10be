package com.baidu.homework.common.utils;

import android.content.Context;

/**
 * The status bar helpers under the name these callers use (see StatusBarHelper).
 */
public class StatusBarUtils extends StatusBarUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
