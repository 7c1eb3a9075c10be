/*
 * Holds only a shared instance and a Robust patch hook, with no behaviour.
 */
package com.homework.fastad.common.tool;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class EmptyHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
