package com.baidu.homework.activity.midario.utils;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class MidaRioHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final MidaRioHelper INSTANCE = new MidaRioHelper();

    /** An activity counts as alive while it is neither finishing nor destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
