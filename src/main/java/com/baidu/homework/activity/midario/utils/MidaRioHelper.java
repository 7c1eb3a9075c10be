package com.baidu.homework.activity.midario.utils;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class MidaRioHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final MidaRioHelper INSTANCE = new MidaRioHelper();
}
