/*
 * Holds one eagerly created shared instance and a static ChangeQuickRedirect slot, with no other
 * state or behaviour.
 */
package com.baidu.homework.activity.midario;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class MidaRioInstanceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final MidaRioInstanceHolder INSTANCE = new MidaRioInstanceHolder();
}
