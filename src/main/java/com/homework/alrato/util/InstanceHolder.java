package com.homework.alrato.util;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one shared instance, created when the class initializes.
 */
public final class InstanceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final InstanceHolder instance = new InstanceHolder();
}
