/*
 * Holds one shared instance in INSTANCE and the static redirect hook; it has no behaviour.
 */
package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class CommonUtilsSingleton {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final CommonUtilsSingleton INSTANCE = new CommonUtilsSingleton();
}
