package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * The install helpers under the name these callers use, beside ActivityUtil's keyboard helpers.
 */
public class SystemUtils extends ActivityUtil {
    /** Starts the app again from its launcher screen on a fresh task and closes this page. */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
