package com.alrato.api.express;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Deferred SmartDrop log text for a result report that is skipped (no results, or an ad type
 * SmartDrop does not handle). kind 1 is the only form callers build.
 */
public final class SmartDropSkipSupplier implements Function0 {
    public final int kind;
    public final Integer adType;
    public final Map<String, ?> data;

    public SmartDropSkipSupplier(int kind, Integer adType, Map<String, ?> data) {
        this.kind = kind;
        this.adType = adType;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        return "SmartDrop \u7ed3\u679c\u8df3\u8fc7 adType=" + adType + ", count=" + (data == null ? 0 : data.size());
    }
}
