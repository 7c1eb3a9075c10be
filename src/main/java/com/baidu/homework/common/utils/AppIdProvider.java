package com.baidu.homework.common.utils;

import android.content.Context;

/**
 * The app id (its package name) and the process helpers under the name these callers use.
 */
public class AppIdProvider extends ProcessUtils {
    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
