package com.syronix.router;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable pair of a cache key and its timestamp. Neither field can change after construction.
 */
public final class HybridCacheKey {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public final String key;
    public final long timestamp;

    public HybridCacheKey(@NotNull String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }
}
