/*
 * Formats a log message for one ignored entry from its code position id, ad type and filled flag.
 * A null adType prints as "null".
 */
package com.homework.alrato.util;

import kotlin.jvm.functions.Function0;

public final class SmartDropIgnoreLog implements Function0 {
    public final String codePosId;
    public final Integer adType;
    public final boolean filled;

    public SmartDropIgnoreLog(String codePosId, Integer adType, boolean filled) {
        this.codePosId = codePosId;
        this.adType = adType;
        this.filled = filled;
    }

    @Override
    public final Object invoke() {
        return "SmartDrop 单条忽略 codePosId=" + this.codePosId + ", adType=" + this.adType + ", filled=" + this.filled;
    }
}
