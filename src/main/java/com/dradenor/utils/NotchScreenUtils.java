package com.dradenor.utils;

import android.app.Activity;

import com.baidu.homework.common.utils.NotchScreenUtils2;
import com.baidu.homework.common.utils.StatusBarHelper;

/**
 * How far content drawn from the top edge must move down to clear a notch.
 */
public final class NotchScreenUtils {
    private NotchScreenUtils() {
    }

    /** The status bar height on a notch screen (the notch lies within it), else 0. */
    public static int getNotchOffset(Activity activity) {
        return NotchScreenUtils2.isNotchScreen(activity) ? StatusBarHelper.getStatusBarHeight(activity) : 0;
    }
}
