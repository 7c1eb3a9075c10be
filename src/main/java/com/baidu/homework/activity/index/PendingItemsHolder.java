/*
 * Holds two process-wide mutable lists of Long values, history and pending, as static fields that
 * every user of this class shares.
 */
package com.baidu.homework.activity.index;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class PendingItemsHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final ArrayList<Long> historyItems = new ArrayList<>();
    @NotNull
    public static final ArrayList<Long> pendingItems = new ArrayList<>();
}
