/*
 * Logging helper gated by PrintUiConfig's canShowLog flag. generateTag formats the caller's simple
 * class name, method and line as "Class.method(L:n)", and prefixes customTagPrefix plus a colon
 * when that prefix is non-empty.
 */
package com.lanlavo.libprint.ui.utils;

import android.text.TextUtils;

import androidx.constraintlayout.core.motion.utils.UrlStackHelper;

import com.lanlavo.libprint.ui.config.PrintUiConfig;

import java.util.Locale;

public class PrintLogUtil {
    private static String customTagPrefix = "PrintLogUtil";

    private static String generateTag() {
        StackTraceElement caller = UrlStackHelper.c()[2];
        String tag = "%s.%s(L:%d)";

        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(Locale.getDefault(), tag, callerClazzName, caller.getMethodName(), caller.getLineNumber());
        tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":" + tag;
        return tag;
    }

    private static boolean canShowLog() {
        return PrintUiConfig.getInstance().canShowLog();
    }

    public static void i(String msg) {
        if (canShowLog()) {
            // The tag is built only when canShowLog returns true.
            generateTag();
        }
    }
}
