/*
 * Holds only a static ChangeQuickRedirect field, which stays null unless something assigns it.
 */
package com.homework.fastad.strategy;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * robust 用于记录patch值的
 */
public final class StrategyPatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
