package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The keyboard and install helpers under the name these callers use; see ActivityUtil.
 */
public class SystemUtils extends ActivityUtil {
    public static void focusAndShowKeyboard(Activity activity, View view) { showSoftInput(activity, view); }
    public static void hideKeyboard(Activity activity) { hideSoftInputFromWindow(activity); }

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
