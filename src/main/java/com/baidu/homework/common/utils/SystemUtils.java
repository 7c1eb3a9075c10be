package com.baidu.homework.common.utils;

import android.app.Activity;
import android.view.View;

/**
 * The keyboard and install helpers under the name these callers use; see ActivityUtil.
 */
public class SystemUtils extends ActivityUtil {
    public static void focusAndShowKeyboard(Activity activity, View view) { showSoftInput(activity, view); }
    public static void hideKeyboard(Activity activity) { hideSoftInputFromWindow(activity); }
}
