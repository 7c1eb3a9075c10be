/*
 * Answers whether an intent can be handled; the single method returns true for any activity and
 * intent.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;

public final class IntentChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean canHandleIntent(Activity activity, Intent appUpdateIntent) {
        return true;
    }
}
