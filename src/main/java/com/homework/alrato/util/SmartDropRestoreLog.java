/*
 * Formats a log message for one code position restored from saved data, together with its
 * CoolState. The state is printed through CoolState's own string form, and a null state prints as
 * "null".
 */
package com.homework.alrato.util;

import com.homework.alrato.model.local.CoolState;

import kotlin.jvm.functions.Function0;

public final class SmartDropRestoreLog implements Function0 {
    public final String codePosId;
    public final CoolState coolState;

    public SmartDropRestoreLog(String codePosId, CoolState coolState) {
        this.codePosId = codePosId;
        this.coolState = coolState;
    }

    @Override
    public final Object invoke() {
        return "SmartDrop SP恢复 codePosId=" + this.codePosId + ", state=" + this.coolState;
    }
}
