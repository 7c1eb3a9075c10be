/*
 * Eagerly created singleton with a private constructor; its static changeQuickRedirect is the one
 * ClickDispatchListener's patch check reads.
 */
package com.baidu.homework.activity.index.compliance_mode;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class SingletonHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }
}
