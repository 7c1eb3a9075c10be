package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Window set-up of the full-screen pages that draw under a translucent status bar: init reads the
 * status bar height once (StatusBarHelper keeps it), setup turns the status bar text dark on the
 * page's light background.
 */
public final class UiUtils {

    public static void init(Context context) {
        if (context != null) {
            StatusBarHelper.getStatusBarHeight(context);
        }
    }

    public static void setup(Activity activity) {
        StatusBarHelper.setStatusBarDarkMode(activity);
    }
}
