package com.syronix.action.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Defaults of the shares that pages start.
 */
public final class CoreShareUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CoreShareUtils() {
    }

    /**
     * The app's label, the default share title; "" without a context.
     */
    public static String getAppName() {
        Context context = AppContext.context;
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }
}
