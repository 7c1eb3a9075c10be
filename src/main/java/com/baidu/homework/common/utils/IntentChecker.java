package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Intent;

public final class IntentChecker {

    /**
     * Always returns true; neither argument is read.
     */
    public static boolean canHandleIntent(Activity activity, Intent appUpdateIntent) {
        return true;
    }
}
