/*
 * Holds ad settings copied field by field from a mutable Builder. Every field except source may be
 * null, and source defaults to an empty string. build() returns a patched AdConfig when a Robust
 * patch supports it; otherwise it returns a new AdConfig made from the builder's current values.
 */
package com.baidu.homework.ads.advertise;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Triple;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 广告配置, 由 {@link Builder} 构建.
 */
public final class AdConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public final Triple<String, Integer, Boolean> filter;

    @Nullable
    public final Integer type;

    @Nullable
    public final Integer position;

    @Nullable
    public final Integer priority;

    @NotNull
    public final String source;


    /**
     * Copies the values, so later changes to the Builder do not alter this config, though the
     * Triple object itself is shared.
     */
    public AdConfig(Builder builder) {
        this.filter = builder.filter;
        this.type = builder.type;
        this.position = builder.position;
        this.priority = builder.priority;
        this.source = builder.source;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        public Triple<String, Integer, Boolean> filter;

        @Nullable
        public Integer type;

        @Nullable
        public Integer position;

        @Nullable
        public Integer priority;

        /**
         * The default keeps source non-null when the caller never sets it.
         */
        @NotNull
        public String source = "";

        @NotNull
        public final AdConfig build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15307, new Class[0], AdConfig.class);
            // Each unpatched call creates a new instance.
            return proxyResult.isSupported ? (AdConfig) proxyResult.result : new AdConfig(this);
        }
    }
}
