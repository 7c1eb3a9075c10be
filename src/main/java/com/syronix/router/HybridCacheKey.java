package com.syronix.router;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable pair of a cache folder's description (its name and the sizes of its files) and its
 * size in bytes. Neither field can change after construction.
 */
public final class HybridCacheKey {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public final String info;
    public final long size;

    public HybridCacheKey(@NotNull String info, long size) {
        this.info = info;
        this.size = size;
    }
}
