package com.baidu.homework.common.utils;

import android.content.Context;

/**
 * The process helpers under the name these callers use; see ProcessNameUtils.
 */
public class ProcessUtils extends ProcessNameUtils {
    public static String getCurrentProcessName(Context context) { return getProcessName(context); }

    /** Whether processName is the app's main process (named after the package). */
    public static boolean isMainProcess(Context context, String processName) {
        return processName == null ? isMainProcess(context) : context.getPackageName().equals(processName);
    }
}
