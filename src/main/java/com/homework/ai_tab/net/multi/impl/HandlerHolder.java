/*
 * Wraps one Android Handler, fixed at construction, so it can be passed around as a single
 * non-null field.
 */
package com.homework.ai_tab.net.multi.impl;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class HandlerHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public final Handler handler;

    public HandlerHolder(@NotNull Handler handler) {
        this.handler = handler;
    }
}
